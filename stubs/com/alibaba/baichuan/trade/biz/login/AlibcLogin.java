package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * the Taobao account login. Logging in goes through the Taobao app, which is not here, so no
 * account is ever signed in: showLogin answers onFailure, there is no session, and logout
 * succeeds at once. Answers come on the main thread.
 */
public class AlibcLogin {

    /**
     * Failure code of a login that could not be made.
     */
    public static final int CODE_NOT_AVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the user to sign in to Taobao.
     */
    public void showLogin(final AlibcLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, "未安装手机淘宝，无法登录");
            }
        });
    }

    /**
     * The signed-in account's session: null, since nobody is signed in.
     */
    public Object getSession() {
        return null;
    }

    /**
     * Signs the account out; with nobody signed in that is done at once.
     */
    public void logout(final AlibcLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, "", "");
            }
        });
    }
}
