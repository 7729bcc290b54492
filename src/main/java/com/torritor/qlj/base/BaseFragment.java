/*
 * One flag, shared by onResume, onHiddenChanged and setUserVisibleHint, decides when onLazyLoad
 * fires. All three callbacks recheck it because a fragment can come into view by resuming, by
 * being unhidden in a transaction or through a ViewPager hint. The flag is never reset, so one
 * instance loads at most once, even if its view is rebuilt.
 */
package com.torritor.qlj.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: the view comes from createView, then initData, initView and
 * initListener run in that order; onLazyLoad runs once, the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater);
        // Android throws if a view that already has a parent is added again, so a view that
        // createView returns still attached is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfShown();
    }

    private void lazyLoadIfShown() {
        // Each condition covers one way of being out of sight. For example, a hint of true that
        // arrives before onResume fails isResumed, and the later onResume call does the load.
        if (!lazyLoaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public abstract View createView(LayoutInflater inflater);

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void onLazyLoad() {
    }

    public void onNetworkRestored() {
    }
}
