/*
 * Base for fragments, also used as ViewPager pages. onCreateView inflates findViewByLayout, binds
 * ButterKnife, runs initView, initData and addListener, and then marks the view as created.
 * isViewCreated and the user-visible hint together decide when onFragmentVisibleChange fires: once
 * after creation if the page is already visible, and on each later change of the hint while a view
 * exists. The binding lives until onDestroy, while onDestroyView only clears the view flag and
 * closes the loading dialog.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.myapplibrary.utils.ImmerseUtils;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment的基类：加载布局，绑定ButterKnife，然后依次调用initView、initData、addListener；
 * 在ViewPager中每次页面变为可见时调用onFragmentVisibleChange(true)
 */
public abstract class BaseFrament extends Fragment {

    private Unbinder unbinder;
    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint ignores changes while it is
     * false.
     */
    private boolean isViewCreated = false;
    private Wating wating = new Wating();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(findViewByLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        addListener();
        isViewCreated = true;
        // A page that is already visible when its view is built gets the callback here, since
        // setUserVisibleHint may have run before the view existed.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before the super call, which updates getUserVisibleHint. For example, a current
        // hint of true and an argument of true gives no callback.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && changed) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    /**
     * ViewPager中离开的页面只销毁视图；绑定的控件保留到Fragment销毁，之后到达的请求结果不会遇到空控件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        wating.stopProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int findViewByLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void addListener() {
    }

    /**
     * 页面可见性变化，在initData之后调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void setImmerseLayout() {
        // getActivity() must be non-null, so call this only while the fragment is attached.
        ImmerseUtils.setImmerseLayout(getActivity().getWindow());
    }

    public void setImmerseLayout(View view) {
        ImmerseUtils.setImmerseLayout(getActivity().getWindow(), view);
    }

    public void startLoading() {
        // The dialog uses the host activity as its context.
        wating.startProgressDialog(getActivity());
    }

    public void stopLoading() {
        wating.stopProgressDialog();
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
