/*
 * Receives one WxAccTokenModel result and three LoginModel results (getDataSuccess,
 * getOneLoginSuccess, getWechatLoginSuccess), each with message and code. Four failure callbacks
 * take only the message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;

public interface LoginView extends BaseMvpView {

    void getAccTokenSuccess(WxAccTokenModel data, String msg, int code);

    void getDataSuccess(LoginModel data, String msg, int code);

    void getOneLoginSuccess(LoginModel data, String msg, int code);

    void getWechatLoginSuccess(LoginModel data, String msg, int code);

    void getWechatLoginFail(String msg);

    void getOneLoginFail(String msg);

    void getDataFail(String msg);

    void getSmsCodeFail(String msg);
}
