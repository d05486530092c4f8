/*
 * Serves a WaiMaiView with three user requests and a click counter. The requests fetch a
 * WaimaiModel, report a share through the share parameter, and update the ordering push setting.
 * getWaiMai sends only the uid, while the share and push calls also add the token. Every success
 * goes to its own view method, but all three failures go to getWaimaiUrlFail. getCountClick posts
 * a map supplied by the caller unchanged and discards the result, just like the counter in
 * TaskPresent.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.WaimaiModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.WaiMaiView;

import java.util.HashMap;
import java.util.Map;

public class WaiMaiPresent extends BasePresenter<WaiMaiView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public WaiMaiPresent(WaiMaiView view) {
        super(view);
    }

    /**
     * Unlike the other requests here, this puts only uid into the map and no token.
     */
    public void getWaiMai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        mDataRepository.post("https://api.shop.example/v2/pub/Index/waimai", map, new GetDataCallBack<WaimaiModel>() {
            @Override
            public void onResult(WaimaiModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWaimaiUrlSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWaimaiUrlFail(msg);
                }
            }
        });
    }

    /**
     * The share string is sent as given, and the reply is typed as a WaimaiModel, the same type
     * getWaiMai returns, but it is delivered to getShareSuccess.
     */
    public void getShareTask(String share) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("share", share);
        mDataRepository.post("https://api.shop.example/v2/auth/Integral/shareDaily", map, new GetDataCallBack<WaimaiModel>() {
            @Override
            public void onResult(WaimaiModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getShareSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWaimaiUrlFail(msg);
                }
            }
        });
    }

    /**
     * ordering_message is sent under the key ordering_message_push and passed unchecked, like the
     * sign-in push toggle in TaskPresent.
     */
    public void getUpdateWaiMaiPush(int ordering_message) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("ordering_message_push", ordering_message);
        mDataRepository.post("https://api.shop.example/v2/auth/Usercenter/updateUserOrderingMessagePush", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getUpdateWaiMaiPushSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Shares getWaimaiUrlFail with the other two requests, so the view gets only
                    // the message text and cannot see which call failed.
                    mMvpView.getWaimaiUrlFail(msg);
                }
            }
        });
    }
    /**
     * Posts the caller's raw Map without adding uid or token. Both callbacks are empty, so the
     * result and any failure are discarded.
     */
    public void getCountClick(Map map) {
        mDataRepository.post("https://api.shop.example/pub/Count/index", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {
            }

            @Override
            public void onError(String msg, int error_code) {

            }
        });
    }
}
