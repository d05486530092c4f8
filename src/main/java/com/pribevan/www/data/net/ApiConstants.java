/*
 * Endpoint URLs, built by appending paths to per-module base addresses, plus the OkHttp timeout in
 * seconds and two negative codes that DefaultObserver passes to onError when a request or its
 * response fails on the client side.
 */
package com.pribevan.www.data.net;

public interface ApiConstants {

    String BASE_URL = "http://192.168.0.115:8080/";
    //教师
    String ACCOUNT_TEACHER = "http://192.168.0.115:8080/account_teacher/";
    //问题
    String ACCOUNT_QUESTIONS = "http://192.168.0.115:8080/questions/";
    //用户
    String ACCOUNT = "http://192.168.0.115:8080/account/";
    //系统
    String ACCOUNT_SYM = "http://192.168.0.115:8080/system/";
    //登录
    String LOGIN = ACCOUNT_TEACHER + "login_mobile";
    //超时时间(秒)
    int TIME_OUT = 15;
    String EDIT_USER_INFO = ACCOUNT_TEACHER + "update_account_intro";    //编辑教师详情
    //获取验证码
     String GET_CODE = ACCOUNT + "send_sms";  //发送验证码


    int DATA_NOT_AVAILABLE = -404;

    int DATA_CAST_EXCEPTION = -8;
}
