/*
 * Receives a list of FirstTypeDateNewModel with message and code on success, or just the message
 * on failure.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.FirstTypeDateNewModel;

import java.util.List;

public interface FirstHighCommissionView extends BaseMvpView {

    void getFirstTypeDataSuccess(List<FirstTypeDateNewModel> data, String msg, int code);

    void getFirstTypeDataFail(String msg);
}
