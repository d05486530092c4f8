package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.WinnLogModel;

import java.util.List;

/**
 * Callbacks for the prize log list, one page per success.
 */
public interface WinnLogView extends BaseMvpView {

    void getWinnLogSuccess(List<WinnLogModel> data, String msg, int code);

    void getWinnLogFail(String msg);
}
