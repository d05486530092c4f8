package com.pribevan.www.utils;

import android.app.Activity;
import android.util.Log;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的界面配置
 * <p>
 * Ties a UI type (the "theme" extra of the login screen) to the activity that shows the carrier
 * login page and to the SDK helper that draws it. The stand-in SDK on the build path
 * (stubs/com/mobile/auth/gatewayauth) draws no page and offers no styling calls, so
 * configAuthPage has nothing to hand over yet: it only checks that a helper is present and
 * logs which type was asked for.
 */
public class BaseUIConfig {

    private static final String TAG = "BaseUIConfig";

    protected final int mUIType;
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;

    protected BaseUIConfig(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        mUIType = uiType;
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * 创建授权页配置
     *
     * @param type       界面类型
     * @param activity   承载授权页的页面
     * @param authHelper 已初始化的SDK
     */
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(type, activity, authHelper);
    }

    /**
     * 配置授权页. Must run before getLoginToken, which shows the page.
     */
    public void configAuthPage() {
        if (mAuthHelper == null) {
            Log.e(TAG, "configAuthPage: no auth helper");
            return;
        }
        Log.i(TAG, "configAuthPage: type " + mUIType + " for " + mActivity.getClass().getSimpleName());
    }

    /**
     * 授权页所在页面回到前台时调用. The plain page has nothing to resume (no video or animation).
     */
    public void onResume() {
    }
}
