package com.pribevan.www.base.view;

/**
 * Marker of the screens that a presenter reports to.
 */
public interface BaseMvpView {
}
