package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;

import java.util.List;

/**
 * Receives FirstActive data: shop recommendations, DaPai and DaPai PinPai data, the Baoyou lists,
 * hot sells and converted search links. Each success method gets its data with message and code.
 */
public interface FirstActiveView extends BaseMvpView {

    /**
     * Gets only the ListBean entries of FirstTypeDateModel, not the whole model.
     */
    void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> data, String msg, int code);

    void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel data, String msg, int code);

    void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel data, String msg, int code);

    void getSearchGoodsConverLinkSuccess(PddDateModel data, String msg, int code);

    void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel data, String msg, int code);

    void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> data, String msg, int code);

    void getHotSellSuccess(FirstHotSellModel data, String msg, int code);

    /**
     * Reuses FirstTaobaoBaoyouModel, the same type as getFirstTaobaoBaoyouSuccess.
     */
    void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel data, String msg, int code);

    /**
     * The only failure method declared here, carrying just the message.
     */
    void getFirstActiveDateFail(String msg);
}
