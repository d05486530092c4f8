/*
 * Receives a feedback result with message and code, or only a message on failure.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.FeedBackModel;

public interface FeedBackView extends BaseMvpView {

    void getFeedBackSuccess(FeedBackModel data, String msg, int code);

    void getFeedBackFail(String msg);
}
