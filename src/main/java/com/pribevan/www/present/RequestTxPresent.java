/*
 * Drives the withdrawal flow for a RequestTxView: checking withdrawal status, binding the alipay
 * and alipay_name fields, submitting a withdrawal amount, and paging through past withdrawals.
 * Every call builds its own map with the stored uid and token and posts it through the shared
 * DataRepository. Results are reported back only while EmptyUtil.isNotEmpty accepts the view.
 * Failure callbacks are shared: the status check and the binding both report to getBindAlipayFail,
 * and the withdrawal and the log both report to getTxFail. The view must track which request it
 * last sent if it needs to tell them apart.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.CheckWithdrawalModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TxLogListModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.RequestTxView;

import java.util.HashMap;
import java.util.Map;

public class RequestTxPresent extends BasePresenter<RequestTxView> {

    private final DataRepository mDataRepository = DataRepository.getInstance();

    public RequestTxPresent(RequestTxView view) {
        super(view);
    }

    /**
     * Delivers a CheckWithdrawalModel on success, and on failure uses getBindAlipayFail, the same
     * callback as getBindAlipay.
     */
    public void getCheckWithdrawal() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/auth/Withdrawal/checkWithdrawal", map, new GetDataCallBack<CheckWithdrawalModel>() {
            @Override
            public void onResult(CheckWithdrawalModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getCheckWithdrawalSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getBindAlipayFail(msg);
                }
            }
        });
    }

    /**
     * Both strings go into the map as given, with no trimming or empty check, so any validation
     * happens before this call or on the server.
     */
    public void getBindAlipay(String alipay, String alipay_name) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("alipay", alipay);
        map.put("alipay_name", alipay_name);
        mDataRepository.post("https://api.shop.example/auth/Withdrawal/bindAlipay", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getBindAlipaySuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getBindAlipayFail(msg);
                }
            }
        });
    }

    /**
     * withdrawal_money is a String sent as typed, with no parsing or range check here, so an entry
     * like "0" or "abc" reaches the server unchanged.
     */
    public void getTx(String withdrawal_money) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("withdrawal_money", withdrawal_money);
        mDataRepository.post("https://api.shop.example/auth/Withdrawal/userWithdrawal", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Success yields a PersionInfoModel, the same type the binding call returns,
                    // but it goes to getTxSuccess.
                    mMvpView.getTxSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getTxFail(msg);
                }
            }
        });
    }

    /**
     * page goes straight into the map and the presenter keeps no cursor, so repeated calls with
     * the same page fetch that same page again.
     */
    public void getTxLog(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        mDataRepository.post("https://api.shop.example/auth/Withdrawal/getUserWithdrawalLog", map, new GetDataCallBack<TxLogListModel>() {
            @Override
            public void onResult(TxLogListModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getTxLogSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Log failures share getTxFail with the withdrawal request itself.
                    mMvpView.getTxFail(msg);
                }
            }
        });
    }
}
