/*
 * Fetches the signed-in user's own order list and their team's order list for a MyOrderView. Each
 * method builds a fresh parameter map from the uid and token stored in SharedPreferencesManager,
 * adds the caller's page, type and order_type, and posts it through the shared DataRepository
 * instance. The outcome is then forwarded to the view held by BasePresenter. Both requests share
 * one failure callback on the view, getMyOrderFail, so the callback alone does not tell the view
 * which list failed.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyOrderModel;
import com.pribevan.www.model.MyTeamOrderModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderPresent extends BasePresenter<MyOrderView> {
    /**
     * Obtained once per presenter from DataRepository.getInstance(), and every request in this
     * class goes through it.
     */
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyOrderPresent(MyOrderView view) {
        super(view);
    }

    /**
     * page, type and order_type are sent unchanged with no range checks, so the server decides
     * what a value like 0 or a negative page means.
     */
    public void getMyOrderList(int page, int type,int order_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        map.put("type", type);
        map.put("order_type", order_type);
        mDataRepository.post("https://api.shop.example/v2/auth/Order/getMyOrderList", map, new GetDataCallBack<List<MyOrderModel>>() {
            @Override
            public void onResult(List<MyOrderModel> data, String msg, int code) {
                // The view is called only when EmptyUtil.isNotEmpty reports it present, so a
                // result that arrives with no view is dropped without notice.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyOrderSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyOrderFail(msg);
                }
            }
        });
    }

    /**
     * Takes the same parameters as getMyOrderList but uses a different endpoint and result type.
     * Results go to getMyTeamOrderSuccess and failures to the shared getMyOrderFail.
     */
    public void getMyTeamOrderList(int page, int type,int order_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        map.put("type", type);
        map.put("order_type", order_type);
        mDataRepository.post("https://api.shop.example/v2/auth/Order/getTeamOrderList", map, new GetDataCallBack<List<MyTeamOrderModel>>() {
            @Override
            public void onResult(List<MyTeamOrderModel> data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyTeamOrderSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyOrderFail(msg);
                }
            }
        });
    }
}
