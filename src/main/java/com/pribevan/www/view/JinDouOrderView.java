/*
 * Receives a JinDouOrderModel with message and code on success; failure carries only the message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.JinDouOrderModel;

public interface JinDouOrderView extends BaseMvpView {

    void getJinDouOrderSuccess(JinDouOrderModel data, String msg, int code);

    void getJinDouOrderFail(String msg);
}
