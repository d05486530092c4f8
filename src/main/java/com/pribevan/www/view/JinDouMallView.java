/*
 * Receives JinDou mall results: free goods, goods change, money change, two detail results and
 * change-money data, each with message and code.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;

public interface JinDouMallView extends BaseMvpView {

    void getFreeGoodsDateSuccess(JinDouFreeGoodsModel data, String msg, int code);

    void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel data, String msg, int code);

    /**
     * Uses JinDouGoodsChangeModel, like getFreeGoodsChangeSuccess.
     */
    void getMoneyChangeSuccess(JinDouGoodsChangeModel data, String msg, int code);

    void getGoodsDetailSuccess(GoodsDetailModel data, String msg, int code);

    /**
     * Shares GoodsDetailModel with getGoodsDetailSuccess.
     */
    void getMoneyChangeDetailSuccess(GoodsDetailModel data, String msg, int code);

    void getChangeMoneyDateSuccess(JinDouChangeMoneyModel data, String msg, int code);

    /**
     * The only failure callback declared here, taking just the message.
     */
    void getFreeGoodsDateFail(String msg);
}
