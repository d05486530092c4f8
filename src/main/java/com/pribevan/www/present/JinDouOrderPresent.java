/*
 * Loads one page of points mall orders for JinDouOrderView. type and page go into a fresh map,
 * DataRepository posts it, and the parsed JinDouOrderModel or the failure message is passed on
 * while the view check passes.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.model.JinDouOrderModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.JinDouOrderView;

import java.util.HashMap;
import java.util.Map;

//金豆商城的订单
public class JinDouOrderPresent extends BasePresenter<JinDouOrderView> {

    private final DataRepository mDataRepository;

    public JinDouOrderPresent(JinDouOrderView mvpView) {
        super(mvpView);
        mDataRepository = DataRepository.getInstance();
    }

    //获取金豆订单
    public void getJinDouOrder(int type, int page) {
        Map<String, Object> map = new HashMap<>();
        // Both ints are sent as given, so the caller chooses the order type and page; this
        // presenter adds no uid or token.
        map.put("type", type);
        map.put("page", page);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralOrderList", map, new GetDataCallBack<JinDouOrderModel>() {
            @Override
            public void onResult(JinDouOrderModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getJinDouOrderSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getJinDouOrderFail(msg);
                }
            }
        });
    }


}
