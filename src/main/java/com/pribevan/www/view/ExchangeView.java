/*
 * Receives exchange results as a model with message and code. getChangeListFail is the only
 * failure callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.ChangeInfoModel;
import com.pribevan.www.model.ChangeModel;
import com.pribevan.www.model.ChangeMoneyInfoModel;

public interface ExchangeView extends BaseMvpView {

    void getExchangeInfoSuccess(ChangeInfoModel data, String msg, int code);

    void getExchangeMoneyInfoSuccess(ChangeMoneyInfoModel data, String msg, int code);

    void getChangeListSuccess(ChangeModel data, String msg, int code);

    /**
     * Delivers a ChangeModel, the same type as getChangeListSuccess.
     */
    void getExchangeMoneySuccess(ChangeModel data, String msg, int code);

    void getChangeListFail(String msg);
}
