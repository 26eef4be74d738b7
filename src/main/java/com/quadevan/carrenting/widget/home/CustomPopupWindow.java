/*
 * A popup built through its Builder that dims the host window while it is open. The showAsDropDown
 * override lowers the activity window's alpha to the builder's value, and the dismiss listener
 * sets it back to 1. All dimming goes through setWindowAlpha, which does nothing unless the
 * context is an Activity.
 */
package com.quadevan.carrenting.widget.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹窗：不抢焦点(输入框可继续输入)，显示时把界面背景调为设置的透明度，关闭时恢复
 */
public class CustomPopupWindow extends PopupWindow {
    private View contentView;
    private Context context;
    private float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView, builder.width, builder.height, false);
        contentView = builder.contentView;
        context = builder.context;
        backgroundAlpha = builder.backgroundAlpha;
        // A transparent background together with outside-touchable lets a tap outside dismiss the
        // popup, and that dismissal in turn restores the alpha.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Looks up a child of the inflated content, so the builder's setContentView must have been
     * called first.
     */
    public View getItemView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(backgroundAlpha);
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private int width;
        private int height;
        /**
         * The default of 1 means no dimming unless setBackgroundAlpha is called; 0.5f, for
         * example, halves the window's opacity while the popup is shown.
         */
        private float backgroundAlpha = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layout) {
            // The layout is inflated without a parent, so the root's size attributes are ignored.
            // The popup size comes from setwidth and setheight, which are 0 if never set.
            contentView = LayoutInflater.from(context).inflate(layout, null);
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            backgroundAlpha = alpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
