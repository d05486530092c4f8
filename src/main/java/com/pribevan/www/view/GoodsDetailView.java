/*
 * Receives goods detail, jump links, profile info and collection results, each with message and
 * code. getGoodsDetailFail is the only failure callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JumpTaoBaoModel;
import com.pribevan.www.model.PersionInfoModel;

public interface GoodsDetailView extends BaseMvpView {

    void getGoodsDetailSuccess(GoodsDetailModel data, String msg, int code);

    void getJumpTaoBaoSuccess(JumpTaoBaoModel data, String msg, int code);

    void getJumpTaoBaoShopSuccess(JumpTaoBaoModel data, String msg, int code);

    void getMyInfoSuccess(PersionInfoModel data, String msg, int code);

    /**
     * Collection results are a Boolean wrapper, so data may be null as well as true or false.
     */
    void getGoodsCollectionSuccess(Boolean data, String msg, int code);

    void getGoodsCancleCollectionSuccess(Boolean data, String msg, int code);

    void getGoodsDetailFail(String msg);

    void getJumpJDSuccess(String data, String msg, int code);
}
