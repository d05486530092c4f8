package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MyOrderModel;
import com.pribevan.www.model.MyTeamOrderModel;

import java.util.List;

/**
 * Callbacks for the own and team order lists. Both lists share getMyOrderFail.
 */
public interface MyOrderView extends BaseMvpView {

    void getMyOrderSuccess(List<MyOrderModel> data, String msg, int code);

    void getMyTeamOrderSuccess(List<MyTeamOrderModel> data, String msg, int code);

    void getMyOrderFail(String msg);
}
