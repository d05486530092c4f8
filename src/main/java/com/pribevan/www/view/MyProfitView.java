package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MyNewProfitModel;
import com.pribevan.www.model.MyProfitModel;

/**
 * Callbacks for the income figures. Both requests share getMyProfitFail.
 */
public interface MyProfitView extends BaseMvpView {

    void getMyProfitSuccess(MyProfitModel data, String msg, int code);

    void getMyNewProfitSuccess(MyNewProfitModel data, String msg, int code);

    void getMyProfitFail(String msg);
}
