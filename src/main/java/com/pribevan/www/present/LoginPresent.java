/*
 * Presenter for the login screen. Each public method builds a new parameter map and posts it
 * through the DataRepository singleton, then forwards the reply to the LoginView callback for that
 * flow: SMS code, phone login, phone binding, one-tap token login or WeChat login. WeChat sign-in
 * uses two methods, getAccessToken against WeChat's OAuth endpoint and loginWechat against the app
 * server, and both report failure through getWechatLoginFail. Every view callback is guarded by an
 * EmptyUtil.isNotEmpty check on mMvpView, except getCode's result path, which acts on the button
 * passed in and shows toasts.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.LoginView;
import com.pribevan.www.widget.SendValidateButton;

import java.util.HashMap;
import java.util.Map;

/**
 * loginPresent
 */
public class LoginPresent extends BasePresenter<LoginView> {
    /**
     * Each presenter in this package takes the same DataRepository.getInstance() result, and every
     * request below goes through it.
     */
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public LoginPresent(LoginView homeView) {
        super(homeView);
    }

    /**
     * 获取验证码
     *
     * @param phon
     */
    public void getCode(String phon, SendValidateButton tvSendCode) {
        Map map = new HashMap();
        map.put("phone", phon);
        // Only code 2000 starts the countdown. Any other code leaves the button untouched and only
        // shows a toast; the view is not notified.
        mDataRepository.post("http://api.shop.example/pub/Login/smsCode", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object mHorizontalModel, String msg, int code) {
                if (code == 2000) {
                    // The 60 disable time is set first, then the tick is started, on the same
                    // button the caller passed to getCode.
                    tvSendCode.setmDisableTime(60);
                    tvSendCode.startTickWork();
                } else {
                    // The server's message is preferred, with a fixed text as the fallback when
                    // msg is empty.
                    if (EmptyUtil.isNotEmpty(msg)) {
                        ToastUtil.showShortToast(msg);
                    } else {
                        ToastUtil.showShortToast("距离上次验证码未超过60秒");
                    }

                }
            }

            @Override
            public void onError(String msg, int code) {
                // A transport error always shows a toast, and it also reaches getSmsCodeFail when
                // mMvpView is non-empty.
                ToastUtil.showShortToast(msg);
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getSmsCodeFail(msg);
                }
            }
        });
    }

    /**
     * 手机号验证码登录
     *
     * @param phone
     * @param codeAndPass
     */
    public void loginYzm(String phone, String codeAndPass, String equiment_id) {
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("verify_code", codeAndPass);
        // The equiment_id parameter fills the equipment_id key, and codeAndPass is sent as
        // verify_code.
        map.put("equipment_id", equiment_id);
        mDataRepository.post("http://api.shop.example/pub/Login/phone", map, new GetDataCallBack<LoginModel>() {
            @Override
            public void onResult(LoginModel datas, String msg, int code) {
                // This presenter does not check code here, so a reply with a non-success code
                // still reaches getDataSuccess with its msg and code.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param codeAndPass
     */
    public void bindPhone(String phone, String codeAndPass) {
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("verify_code", codeAndPass);
        // The uid and token are read from SharedPreferencesManager at the moment the map is built,
        // not when the reply comes back.
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/auth/Usercenter/bindUserPhone", map, new GetDataCallBack<LoginModel>() {
            @Override
            public void onResult(LoginModel datas, String msg, int code) {
                // bindPhone uses the same getDataSuccess and getDataFail callbacks as loginYzm, so
                // the view gets both replies through one pair of methods.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 一键登录
     *
     * @param token
     * @param equipment_id
     */
    public void loginToken(String token, String equipment_id) {
        Map map = new HashMap();
        map.put("token", token);
        map.put("equipment_id", equipment_id);
        // The given token and equipment_id are posted to fastLogin. Replies go to the one-tap
        // callbacks, not to getDataSuccess.
        mDataRepository.post("http://api.shop.example/pub/Login/fastLogin", map, new GetDataCallBack<LoginModel>() {
            @Override
            public void onResult(LoginModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getOneLoginSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getOneLoginFail(msg);
                }
            }
        });
    }

    /**
     * 微信登录
     *
     * @param access_token
     * @param equipment_id
     * @param open_id
     */
    public void loginWechat(String access_token, String equipment_id, String open_id) {
        Map map = new HashMap();
        map.put("access_token", access_token);
        map.put("equipment_id", equipment_id);
        map.put("open_id", open_id);
        // The request goes to the v2 path, and its replies go to getWechatLoginSuccess and
        // getWechatLoginFail.
        mDataRepository.post("http://api.shop.example/v2/pub/Login/accessLogin", map, new GetDataCallBack<LoginModel>() {
            @Override
            public void onResult(LoginModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWechatLoginSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWechatLoginFail(msg);
                }
            }
        });
    }

    /**
     * accesstoken
     *
     * @param map
     */
    public void getAccessToken(Map map) {
        // The caller's map is posted unchanged to WeChat's OAuth access_token endpoint. Nothing is
        // added here, so the map must already hold every parameter.
        mDataRepository.post("https://api.weixin.qq.com/sns/oauth2/access_token", map, new GetDataCallBack<WxAccTokenModel>() {
            @Override
            public void onResult(WxAccTokenModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getAccTokenSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // This failure uses the same getWechatLoginFail as loginWechat, so the callback
                // name alone does not tell the view which of the two steps failed.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWechatLoginFail(msg);
                }
            }
        });
    }

    /**
     * 点击量统计
     *
     * @param map
     */
    public void getCountClickPhone(Map map) {
        // The caller's map is sent without adding uid or token. Both callbacks are empty, so
        // neither success nor failure reaches the view.
        mDataRepository.post("http://api.shop.example/pub/Count/index", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object datas, String msg, int code) {

            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }
}
