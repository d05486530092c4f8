package com.pribevan.www.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.ViewGroup;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PreferencesUtil;
import com.pribevan.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * What the login and account tests share: a clean app, WeChat on the phone and its answers, a session as the
 * login screens store it, tapping the main tabs.
 */
final class Steps {

    private Steps() {
    }

    /**
     * Robolectric keeps the app's static state between tests: the cached preferences of an earlier test's app
     * (this test's app only wrote its push id there when it started) and the screens still on the event bus.
     */
    static void cleanApp() {
        String pushId = SharedPreferencesManager.getPhonePushId();
        PreferencesUtil.getInstance("");
        SharedPreferencesManager.putPhonePushId(pushId);
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(s);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** WeChat installed on the phone (not the real one: its signature doesn't match, so it gets no request). */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat opening the app's callback screen with the answer to the authorization request. */
    static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    static void wechatAuthorizes(String code) {
        wechatAnswers(BaseResp.ErrCode.ERR_OK, code);
    }

    /** A user of the server signed in on the app, with what a login stores besides the session. */
    static ShopState.User signIn(ShopServer server, String nickname) {
        ShopState.User user = TestApp.signIn(server);
        user.nickname = nickname;
        SharedPreferencesManager.putAccountNickname(nickname);
        SharedPreferencesManager.putUserSpecialId(user.specialId);
        return user;
    }

    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(index).performClick();
        TestApp.settle(50);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle(50);
    }
}
