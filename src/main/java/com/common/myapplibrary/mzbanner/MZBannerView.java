/*
 * Carousel built in code: a ViewPager fills the view and a row of dots sits at the bottom.
 * setPages installs an adapter over the data and one dot per item, and page changes recolor the
 * dots. Auto-play is a runnable on the main-thread handler that advances one page and reposts
 * itself. start, touches and window attach or detach schedule or cancel it, and mIsAutoPlay
 * decides whether it keeps going. Each page comes from a fresh MZViewHolder made by the creator.
 */
package com.common.myapplibrary.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：ViewPager + 圆点指示器，start() 后每 delayedTime 毫秒翻到下一页，最后一页之后回到第一页，
 * 手指按下时暂停。页面回调与点击回调中的 position 即数据下标；页面根布局的点击交给
 * BannerPageClickListener，holder 在 onBind 中为自己的控件设置的点击事件优先。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Horizontal placement of the dot row.
     */
    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * Auto-play interval in milliseconds.
     */
    private int mDelayedTime = 3000;
    /**
     * Set by start and cleared only by pause. Detaching cancels the pending step but keeps this
     * flag, so reattaching resumes.
     */
    private boolean mIsAutoPlay;
    private boolean mIndicatorVisible = true;

    /**
     * Advances one page and reposts itself. With 3 items and page 2 showing, (2 + 1) % 3 gives 0,
     * back to the first page. With one item or none it stops without reposting.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay && mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        int pad = dp(8);
        mIndicatorContainer.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Anchors the dots to the bottom, over the pages.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Converts dp to pixels, rounded: at density 2.75, dp(6) is 16.5, which rounds to 17.
     */
    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /**
     * Read when the next step is posted, so the new interval applies after the step already
     * waiting.
     */
    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // Also recorded so that setPages keeps the choice; setPages still hides the dots for fewer
        // than two items.
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        mIndicatorContainer.setGravity(align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER);
    }

    /**
     * 设置翻页动画时长（毫秒）
     */
    public void setDuration(final int duration) {
        // Replaces the ViewPager's private scroller through reflection so that page changes
        // animate for duration milliseconds. If the field can't be reached, the error is printed
        // and the default scroller stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Quintic ease-out f(t) = (t - 1)^5 + 1. It gives f(0) = 0, f(0.5) = 0.96875
                    // and f(1) = 1, so most of the motion happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    // Ignores the requested length and uses duration for every scroll.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /**
     * Adds a listener next to the one that moves the dots, rather than replacing it.
     */
    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        // Kept by reference; a null list gives an empty banner.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolderCreator = mzHolderCreator;
        // A new adapter each call, so pages built from earlier data are dropped.
        mViewPager.setAdapter(new BannerAdapter());
        mIndicatorContainer.removeAllViews();
        // One 6dp dot with 3dp on each side for each item.
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
        }
        mIndicatorContainer.setVisibility(mIndicatorVisible && mDatas.size() > 1 ? VISIBLE : GONE);
        // Dots start on page 0, where a new adapter begins.
        showIndicator(0);
    }

    /**
     * Recreates each dot's drawable: the selected dot opaque white, the rest translucent white.
     * Called from the page listener and from setPages.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicatorContainer.getChildAt(i).setBackground(dot);
        }
    }

    public void start() {
        // Cancelling first keeps repeated start calls from queuing more than one step.
        pause();
        mIsAutoPlay = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    private void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While auto-playing, every touch event cancels the pending step, and lifting or
        // cancelling the gesture schedules a full new interval. For example, with a 3000 ms
        // interval, a 5-second hold flips the page 3 seconds after release.
        if (mIsAutoPlay) {
            // 按下暂停，抬起后重新计时
            mHandler.removeCallbacks(mLoopRunnable);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mHandler.postDelayed(mLoopRunnable, mDelayedTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the interval when the view returns to a window, since detaching cancelled it.
        if (mIsAutoPlay) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen so the handler doesn't keep posting.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per item, so swiping stops at both ends and only auto-play wraps around.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Holders are not reused; each instantiation makes a new one.
            MZViewHolder holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            // 先设置页面点击，holder 在 onBind 里为自己控件设置的点击会覆盖它
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the data index, since page positions equal item indexes.
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            // Binds the item at position before the view is added to the pager.
            holder.onBind(container.getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
