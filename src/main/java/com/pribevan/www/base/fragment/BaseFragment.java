package com.pribevan.www.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类, the fragment counterpart of BaseActivity.
 * <p>
 * Each time the view is created: the layout of getLayoutID() is inflated into mRootView, bound
 * with ButterKnife, the fragment registers with EventBus if useEventBus() says so, and then
 * initView, initListener and initData run in that order. With needLazyLoad() true, initData is
 * held back until the page is first shown to the user. onVisible runs each time the page becomes
 * visible (resumed, not hidden, and the current page of a ViewPager).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting Activity, set in onAttach.
     */
    protected Context mActivity;
    /**
     * Root view inflated from getLayoutID(); subclasses look their views up in it.
     */
    protected View mRootView;

    private Unbinder unbinder;
    /**
     * True once initData ran for the current view (lazy loading only).
     */
    private boolean mDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bind
        unbinder = ButterKnife.bind(this, view);
        //是否使用EventBus
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDataLoaded = false;
        // Views first, then listeners, then data, as in BaseActivity.
        initView();
        initListener();
        if (!needLazyLoad()) {
            mDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager page becomes the current one. Before the fragment is resumed onResume takes
        // care of it.
        if (isVisibleToUser && isResumed() && isVisibleToUser()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again with FragmentTransaction.show.
        if (!hidden && isResumed() && isVisibleToUser()) {
            onVisible();
        }
    }

    private boolean isVisibleToUser() {
        return mRootView != null && !isHidden() && getUserVisibleHint();
    }

    /**
     * 获取布局资源
     */
    protected abstract int getLayoutID();

    /**
     * true 使用 false 不使用
     */
    protected abstract boolean useEventBus();

    /**
     * true: initData waits until the page is first visible; false: it runs right after initView.
     */
    protected abstract boolean needLazyLoad();

    /**
     * 此方法用于初始化视图, after mRootView is inflated
     */
    protected abstract void initView();

    /**
     * 此方法用于初始化监听
     */
    protected void initListener() {
    }

    /**
     * 此方法用于初始化数据等操作
     */
    protected void initData() {
    }

    /**
     * Called each time the page becomes visible to the user. Subclasses that override it must
     * call super, which performs the lazy load.
     */
    protected void onVisible() {
        if (needLazyLoad() && !mDataLoaded && mRootView != null) {
            mDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if registered, so a fragment that never registered does not throw.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
