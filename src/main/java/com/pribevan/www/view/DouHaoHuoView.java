/*
 * Receives DouHaoHuo results: each success method gets the data with its message and code.
 * getDouHaohuoCateFail is the only failure callback and takes just the message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.DouHaoHuoListModel;

import java.util.List;

public interface DouHaoHuoView extends BaseMvpView {

    void getGoodsCollectionSuccess(Boolean data, String msg, int code);

    void getGoodsCancleCollectionSuccess(Boolean data, String msg, int code);

    void getDouHaohuoListSuccess(DouHaoHuoListModel data, String msg, int code);

    void getDouHaohuoCateSuccess(List<DouHaoHuoCateModel> data, String msg, int code);

    void getDouHaohuoCateFail(String msg);
}
