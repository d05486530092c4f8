/*
 * Receives a list of GoodsLikeMoreModel with message and code on success, or just the message on
 * failure.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.GoodsLikeMoreModel;

import java.util.List;

public interface GoodsLikeMoreView extends BaseMvpView {

    void getGoodsLikeMoreSuccess(List<GoodsLikeMoreModel> data, String msg, int code );

    void getGoodsLikeMoreFail(String msg );
}
