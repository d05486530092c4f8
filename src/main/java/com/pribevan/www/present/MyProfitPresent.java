/*
 * Loads two income summaries for a MyProfitView: a cumulative-income MyProfitModel and a
 * MyNewProfitModel, each from its own endpoint. Both requests send only the uid and token, read
 * fresh from SharedPreferencesManager at call time. Success goes to separate view methods, but
 * both requests report failure through the same getMyProfitFail callback.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyNewProfitModel;
import com.pribevan.www.model.MyProfitModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyProfitView;

import java.util.HashMap;
import java.util.Map;

public class MyProfitPresent extends BasePresenter<MyProfitView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyProfitPresent(MyProfitView view) {
        super(view);
    }

    /**
     * Takes no arguments, because the user is identified only by the uid and token stored at the
     * moment of the call.
     */
    public void getMyProfit() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/auth/Usercenter/getUserCumulativeIncome", map, new GetDataCallBack<MyProfitModel>() {
            @Override
            public void onResult(MyProfitModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyProfitSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                // error_code is not passed on, so the view receives only the message text.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyProfitFail(msg);
                }
            }
        });
    }

    /**
     * Unlike getMyProfit, this hands the result as a MyNewProfitModel to getMyNewProfitSuccess,
     * while failure still goes to getMyProfitFail.
     */
    public void getMyNewProfit() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/v2/auth/Usercenter/userStatIncome", map, new GetDataCallBack<MyNewProfitModel>() {
            @Override
            public void onResult(MyNewProfitModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyNewProfitSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyProfitFail(msg);
                }
            }
        });
    }
}
