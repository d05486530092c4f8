package com.pribevan.www.account;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.account.Steps.click;
import static com.pribevan.www.account.Steps.signIn;
import static com.pribevan.www.account.Steps.wechatAuthorizes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.LoginMobileActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.LoginWechat_OneloginActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Jobs B1-B6: logging in with WeChat, the one-tap login and its fall-back to the SMS code, the WeChat button of
 * the one-tap page, an expired session and the push id.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;

    @Before
    public void setUp() {
        Steps.cleanApp();
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private void assertSignedInAs(ShopState.User user) {
        assertTrue(SharedPreferencesManager.isSignIn());
        assertEquals(user.id + "", SharedPreferencesManager.getAccountUid());
        assertEquals(user.token, SharedPreferencesManager.getToken());
        assertEquals(user.nickname, SharedPreferencesManager.getAccountNickName());
    }

    /** B1, and B6 after a login: the Me tab asks for a login, WeChat answers, the account is the server's. */
    @Test
    public void wechatLoginFromTheMeTab() {
        Steps.installWechat();
        MainActivity main = start(MainActivity.class);
        Steps.tab(main, 3);
        Activity login = next(main);
        click(login, R.id.rl_wechatlogin);
        assertTrue(ShadowToast.showedToast("请您勾选下方同意按钮"));

        ((CheckBox) login.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(login, R.id.rl_wechatlogin);
        wechatAuthorizes("wx-code-1");
        idleUntil(login::isFinishing);
        ShopState.User user = server.state().users().get(0);
        assertTrue(user.wechatName.startsWith("微信用户"));
        assertSignedInAs(user);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> user.pushToken != null);
    }

    /** B2: there is no SIM card, so the one-tap login hands over to the SMS login, and closes when that does. */
    @Test
    public void oneTapLoginFallsBackToTheSmsLogin() {
        LoginWechatActivity login = start(LoginWechatActivity.class);
        click(login, R.id.tv_mobile_login);
        idleUntil(() -> server.state().clicks.containsKey("phone_login_click"));
        assertTrue(login.isFinishing());
        Activity oneTap = next(login);
        ShadowActivity.IntentForResult sms = shadowOf(oneTap).getNextStartedActivityForResult();
        assertEquals(LoginMobileActivity.class.getName(), sms.intent.getComponent().getClassName());

        shadowOf(oneTap).receiveResult(sms.intent, Activity.RESULT_CANCELED, null);
        assertTrue(oneTap.isFinishing());
    }

    /** B3: a code for the phone is sent, a wrong one is refused, the right one logs in. */
    @Test
    public void smsLogin() {
        LoginWechatActivity login = start(LoginWechatActivity.class);
        click(login, R.id.tv_mobile_login);
        Activity mobile = next(next(login));
        EditText phone = mobile.findViewById(R.id.et_mobile_phone);
        phone.setText("1380000111");
        click(mobile, R.id.tvSendCode);
        assertTrue(ShadowToast.showedToast(mobile.getString(R.string.text_input_correct_phone)));

        phone.setText("13800001111");
        click(mobile, R.id.tvSendCode);
        TextView sendCode = mobile.findViewById(R.id.tvSendCode);
        idleUntil(() -> sendCode.getText().toString().equals("60s后重新获取"));
        assertFalse(sendCode.isEnabled());
        String code = server.state().smsCode("13800001111");
        EditText codeField = mobile.findViewById(R.id.mobile_code);
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) mobile.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(mobile, R.id.tv_mobile_login);
        idleUntil(() -> ShadowToast.showedToast("验证码错误或已过期"));

        codeField.setText(code);
        click(mobile, R.id.tv_mobile_login);
        idleUntil(mobile::isFinishing);
        assertSignedInAs(server.state().byPhone("13800001111"));
        assertEquals("13800001111", SharedPreferencesManager.getAccountPhone());
    }

    /** B4: the one-tap page's WeChat screen asks WeChat at once and logs in with its answer. */
    @Test
    public void wechatLoginFromTheOneTapPage() {
        Steps.installWechat();
        Activity page = start(LoginWechat_OneloginActivity.class);
        wechatAuthorizes("wx-code-4");
        idleUntil(page::isFinishing);
        assertSignedInAs(server.state().users().get(0));
    }

    /** A cancelled WeChat authorization is told and sends nothing. */
    @Test
    public void cancelledWechatAuthorizationLogsNobodyIn() {
        LoginWechatActivity login = start(LoginWechatActivity.class);
        Steps.wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        settle(100);
        assertTrue(ShadowToast.showedToast("已取消授权"));
        assertTrue(server.state().users().isEmpty());
        assertFalse(login.isFinishing());
    }

    /** B5: a token the server no longer knows signs the app out and opens the login, once for all refusals. */
    @Test
    public void expiredSessionSendsBackToLoginOnce() {
        ShopState.User user = signIn(server, "老用户");
        server.state().newToken(user);
        MainActivity main = start(MainActivity.class);
        idleUntil(() -> !SharedPreferencesManager.isSignIn());
        settle(300);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals("", SharedPreferencesManager.getToken());
        int logins = 0;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            logins += LoginWechatActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    /** B6: a signed-in start sends the phone's push id and channel. */
    @Test
    public void pushIdGoesToTheServer() {
        ShopState.User user = signIn(server, "推送");
        start(MainActivity.class);
        idleUntil(() -> user.pushToken != null);
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), user.pushToken);
        assertEquals(FishKingApp.CHANNEL, user.pushChannel);
        assertNull(user.chatPushToken);
    }
}
