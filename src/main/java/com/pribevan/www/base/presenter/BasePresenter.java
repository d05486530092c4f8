package com.pribevan.www.base.presenter;

/**
 * Holds the view a presenter reports to until the screen detaches it.
 */
public class BasePresenter<V> {
    public V mMvpView;

    public BasePresenter(V mvpView) {
        this.mMvpView = mvpView;
    }

    public void detachView() {
        this.mMvpView = null;
    }
}
