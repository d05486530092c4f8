package com.pribevan.www.account;

import static com.pribevan.www.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.*;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.fragment.MainMeFragment;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PreferencesUtil;
import com.pribevan.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.*;

import cn.jpush.android.api.JPushInterface;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Logging in (WeChat, the one-tap login and its fall-back to the SMS code, the one-tap page's WeChat),
 * an expired session, the push id; the Me tab, the level centre, the profile and its changes, bindings, the
 * inviter's code, logout and unregistering.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        cleanApp();
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
        cleanApp();
    }

    /** The Me tab of the signed-in user once the account has arrived. */
    private View meTab(ShopState.User user) {
        main = start(MainActivity.class);
        tab(main, 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                idleUntil(() -> texts(f.getView()).contains("邀请码：" + user.inviteCode));
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private PersionalInfoActivity profile() {
        PersionalInfoActivity profile = start(PersionalInfoActivity.class);
        idleUntil(() -> texts(profile).contains("未关联"));
        return profile;
    }

    private void assertSignedInAs(ShopState.User user) {
        assertTrue(SharedPreferencesManager.isSignIn());
        assertEquals(user.id + "", SharedPreferencesManager.getAccountUid());
        assertEquals(user.token, SharedPreferencesManager.getToken());
        assertEquals(user.nickname, SharedPreferencesManager.getAccountNickName());
    }

    /** The Me tab asks for a login, WeChat answers, the account is the server's. */
    @Test
    public void wechatLoginFromTheMeTab() {
        installWechat();
        main = start(MainActivity.class);
        tab(main, 3);
        LoginWechatActivity login = open(main, LoginWechatActivity.class);
        click(login, R.id.rl_wechatlogin);
        assertTrue(toasted("请您勾选下方同意按钮"));

        ((CheckBox) login.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(login, R.id.rl_wechatlogin);
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        idleUntil(login::isFinishing);
        ShopState.User user = server.state().users().get(0);
        assertSignedInAs(user);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> user.pushToken != null);
    }

    /** There is no SIM card, so the one-tap login hands over to the SMS login, and closes when that does. */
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

    /** A code for the phone is sent, a wrong one is refused, the right one logs in; the Me tab then has its figures. */
    @Test
    public void smsLogin() {
        LoginWechatActivity login = start(LoginWechatActivity.class);
        click(login, R.id.tv_mobile_login);
        Activity mobile = next(next(login));
        type(mobile, R.id.et_mobile_phone, "1380000111");
        click(mobile, R.id.tvSendCode);
        assertTrue(toasted(mobile.getString(R.string.text_input_correct_phone)));

        type(mobile, R.id.et_mobile_phone, "13800001111");
        click(mobile, R.id.tvSendCode);
        TextView sendCode = mobile.findViewById(R.id.tvSendCode);
        idleUntil(() -> sendCode.getText().toString().equals("60s后重新获取"));
        assertFalse(sendCode.isEnabled());
        String code = server.state().smsCode("13800001111");
        type(mobile, R.id.mobile_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) mobile.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(mobile, R.id.tv_mobile_login);
        idleUntil(() -> toasted("验证码错误或已过期"));

        type(mobile, R.id.mobile_code, code);
        click(mobile, R.id.tv_mobile_login);
        idleUntil(mobile::isFinishing);
        ShopState.User user = server.state().byPhone("13800001111");
        assertSignedInAs(user);
        assertEquals("13800001111", SharedPreferencesManager.getAccountPhone());

        // the Me tab tells of the account's orders from its first open, as the profit screen does
        String cumulative = ((TextView) meTab(user).findViewById(R.id.tv_leiji)).getText().toString();
        TextView profit = start(MyProfitActivity.class).findViewById(R.id.tv_allmoney);
        idleUntil(() -> !profit.getText().toString().equals("0.00"));
        assertEquals("¥" + profit.getText(), cumulative);
    }

    /** The one-tap page's WeChat screen asks WeChat at once; a cancel is told, an authorization logs in. */
    @Test
    public void wechatLoginFromTheOneTapPage() {
        installWechat();
        Activity page = start(LoginWechat_OneloginActivity.class);
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        settle(100);
        assertTrue(toasted("已取消授权") && server.state().users().isEmpty() && !page.isFinishing());
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-4");
        idleUntil(page::isFinishing);
        assertSignedInAs(server.state().users().get(0));
    }

    /** A token the server no longer knows signs the app out and opens the login, once for all refusals, and
     *  again when the session of the next login ends. */
    @Test
    public void expiredSessionSendsBackToLoginOncePerLogin() {
        ShopState.User user = signIn(server, "老用户");
        server.state().newToken(user);
        MainActivity main = start(MainActivity.class);
        idleUntil(() -> !SharedPreferencesManager.isSignIn());
        settle(300);
        assertTrue(toasted("登录已失效，请重新登录"));
        assertEquals("", SharedPreferencesManager.getToken());
        assertEquals(1, logins(main));

        // signed in again (each login screen then posts UpdatePushEvent "0"), that session ends too
        user = signIn(server, "老用户");
        EventBus.getDefault().post(new UpdatePushEvent("0"));
        server.state().newToken(user);
        tab(main, 3);
        idleUntil(() -> !SharedPreferencesManager.isSignIn());
        settle(300);
        assertEquals(1, logins(main));
    }

    private static int logins(MainActivity main) {
        int logins = 0;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            logins += LoginWechatActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        return logins;
    }

    /** A signed-in start sends the phone's push id and channel. */
    @Test
    public void pushIdGoesToTheServer() {
        ShopState.User user = signIn(server, "推送");
        start(MainActivity.class);
        idleUntil(() -> user.pushToken != null);
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), user.pushToken);
        assertEquals(FishKingApp.CHANNEL, user.pushChannel);
        assertNull(user.chatPushToken);
    }

    /** Nickname, invite code and money of the account; the code is copied. */
    @Test
    public void meTabShowsTheAccountAndCopiesTheInviteCode() {
        ShopState.User user = signIn(server, "小明同学");
        user.balance = new BigDecimal("12.5");
        user.incomes.add(new ShopState.Income(System.currentTimeMillis(), ShopState.Income.SELF, new BigDecimal("3.2"), false));
        View me = meTab(user);
        String shown = texts(me);
        assertTrue(shown.contains("小明同学") && shown.contains("¥12.50") && shown.contains("¥3.20"));
        assertEquals("1", SharedPreferencesManager.getAccountOverDate());
        click(me, R.id.tv_copycode);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasted("复制成功"));
    }

    /** The level page of this account. */
    @Test
    public void levelCentre() {
        ShopState.User user = signIn(server, "小明同学");
        click(meTab(user), R.id.tv_nickname);
        WebViewTitleBarMyGradeActivity grade = open(main, WebViewTitleBarMyGradeActivity.class);
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) grade.findViewById(R.id.ll_webview)).getChildAt(0)).getChildAt(0);
        assertEquals(server.url() + "/v2/pub/h5/MyLevel?token=" + user.token + "&uid=" + user.id,
                shadowOf(web).getLastLoadedUrl());
        idleUntil(() -> server.state().clicks.containsKey("user_center_grade_click"));
    }

    /** Me avatar, settings, profile. */
    @Test
    public void viewProfile() {
        ShopState.User user = signIn(server, "小明同学");
        user.sex = 1;
        user.phone = "13900002222";
        click(meTab(user), R.id.img_head);
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings, R.id.rl_persioninfo);
        PersionalInfoActivity profile = open(settings, PersionalInfoActivity.class);
        idleUntil(() -> texts(profile).contains("未关联"));
        assertEquals("小明同学", text(profile, R.id.tv_nickname));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("13900002222", text(profile, R.id.tv_phone));
        assertEquals("未绑定", text(profile, R.id.tv_bindwx));
    }

    /** The gallery needs the permissions first, then its picture goes up and becomes the avatar. */
    @Test
    public void changeAvatar() throws Exception {
        ShopState.User user = signIn(server, "小明同学");
        PersionalInfoActivity profile = profile();
        click(profile, R.id.img_head);
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        click(profile, R.id.img_head);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        // the gallery is a screen of the app's own
        assertNotNull(gallery.intent.resolveActivityInfo(profile.getPackageManager(), 0));

        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(profile.getCacheDir(), "picked.jpg").getPath());
        try (FileOutputStream out = new FileOutputStream(picked.getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picked.setCompressed(true);
        picked.setCompressPath(picked.getPath());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        idleUntil(() -> user.avatar != null && user.avatar.equals(SharedPreferencesManager.getAccountHead()));
        assertTrue(toasted("上传成功"));
    }

    /** A too short nickname is refused before anything is sent; one of 20 latin letters is saved. */
    @Test
    public void changeNickname() {
        ShopState.User user = signIn(server, "小明同学");
        PersionalInfoActivity profile = profile();
        click(profile, R.id.tv_nickname);
        UpdateNickNameActivity edit = open(profile, UpdateNickNameActivity.class);
        type(edit, R.id.et_nickname, "abc");
        click(edit, R.id.tv_finish);
        assertTrue(toasted("请输入4-20个字符之内的昵称"));
        // trailing spaces don't count, since the nickname is sent trimmed
        ShadowToast.reset();
        type(edit, R.id.et_nickname, "abc   ");
        click(edit, R.id.tv_finish);
        assertTrue(toasted("请输入4-20个字符之内的昵称"));
        // the longest latin nickname accepted goes whole
        type(edit, R.id.et_nickname, "abcdefghijKLMNOPQRST");
        click(edit, R.id.tv_finish);
        idleUntil(edit::isFinishing);
        assertEquals("abcdefghijKLMNOPQRST", user.nickname);
        assertEquals("abcdefghijKLMNOPQRST", SharedPreferencesManager.getAccountNickName());
    }

    /** The wheel's first entry is 女; the nickname goes along unchanged. */
    @Test
    public void changeGender() {
        ShopState.User user = signIn(server, "小明同学");
        PersionalInfoActivity profile = profile();
        click(profile, R.id.rl_sex);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_queren);
        idleUntil(() -> toasted("修改成功"));
        assertEquals(2, user.sex);
        assertEquals("小明同学", user.nickname);
        assertEquals("女", text(profile, R.id.tv_sex));
    }

    /** WeChat's answer binds the account's WeChat. */
    @Test
    public void bindWechat() {
        ShopState.User user = signIn(server, "小明同学");
        installWechat();
        PersionalInfoActivity profile = profile();
        click(profile, R.id.rl_bindwx);
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-bind-14");
        idleUntil(() -> toasted("绑定成功"));
        assertEquals(user.wechatName, text(profile, R.id.tv_bindwx));
    }

    /** With a number and the code sent to it. */
    @Test
    public void bindPhone() {
        ShopState.User user = signIn(server, "小明同学");
        PersionalInfoActivity profile = profile();
        click(profile, R.id.rl_phone);
        BindMobileActivity bind = open(profile, BindMobileActivity.class);
        click(bind, R.id.tv_mobile_login);
        assertTrue(toasted("请输入手机号码"));
        type(bind, R.id.et_mobile_phone, "13700003333");
        click(bind, R.id.tvSendCode);
        idleUntil(() -> server.state().smsCode("13700003333") != null);
        type(bind, R.id.mobile_code, server.state().smsCode("13700003333"));
        click(bind, R.id.tv_mobile_login);
        idleUntil(bind::isFinishing);
        assertEquals("13700003333", user.phone);
        assertEquals("13700003333", SharedPreferencesManager.getAccountPhone());
    }

    /** The server's authorization link is had, but logging in to Taobao needs the Taobao app. */
    @Test
    public void authorizeTaobao() {
        signIn(server, "小明同学");
        PersionalInfoActivity profile = profile();
        click(profile, R.id.rl_taobao);
        WebViewNoTitleBar_TaoBaoActivity taobao = open(profile, WebViewNoTitleBar_TaoBaoActivity.class);
        idleUntil(taobao::isFinishing);
        assertTrue(toasted("淘宝授权失败,请您稍后再试 "));
        assertEquals("0", SharedPreferencesManager.getUserSpecialId());
    }

    /** The inviter is looked up as the code is typed, then bound. */
    @Test
    public void bindInviterCode() {
        ShopState.User user = signIn(server, "小明同学");
        ShopState.User inviter = server.state().create("other-phone");
        inviter.nickname = "邀请人";
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.rl_invitecode);
        UpdateInviteCodeActivity bind = open(settings, UpdateInviteCodeActivity.class);
        click(bind, R.id.tv_submit);
        assertTrue(toasted("请输入邀请码"));
        type(bind, R.id.et_invitecode, inviter.inviteCode);
        idleUntil(() -> texts(bind).contains("邀请人"));
        click(bind, R.id.tv_submit);
        idleUntil(bind::isFinishing);
        assertEquals(inviter.id, user.parentId);
        assertEquals(inviter.inviteCode, SharedPreferencesManager.getAccountBindCode());
    }

    /** Both end the session on the phone only, back on the home tab; unregistering marks the uid. */
    @Test
    public void logoutAndUnregister() {
        ShopState.User user = signIn(server, "小明同学");
        click(meTab(user), R.id.img_setting);
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings, R.id.tvLogout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvw_dialog_determine);
        assertTrue(settings.isFinishing());
        assertFalse(SharedPreferencesManager.isSignIn());
        assertEquals("", SharedPreferencesManager.getToken());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertNull(SharedPreferencesManager.getUnregisterUid());

        ShopState.User again = signIn(server, "小明同学");
        settings = start(SettingActivity.class);
        click(settings, R.id.rl_unregister);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvw_dialog_determine);
        assertFalse(SharedPreferencesManager.isSignIn());
        assertEquals(again.id + "", SharedPreferencesManager.getUnregisterUid());
    }

    /** The server's refusals are shown: an unknown or own invite code, a phone bound to another account. */
    @Test
    public void refusalsAreShown() {
        ShopState.User user = signIn(server, "小明同学");
        UpdateInviteCodeActivity invite = start(UpdateInviteCodeActivity.class);
        type(invite, R.id.et_invitecode, "ZZZZ");
        idleUntil(() -> toasted("邀请码不存在"));
        type(invite, R.id.et_invitecode, user.inviteCode);
        click(invite, R.id.tv_submit);
        idleUntil(() -> toasted("不能填写自己的邀请码"));
        assertEquals(0, user.parentId);

        server.state().create("other-phone").phone = "13600004444";
        BindMobileActivity bind = start(BindMobileActivity.class);
        type(bind, R.id.et_mobile_phone, "13600004444");
        type(bind, R.id.mobile_code, "123456");
        click(bind, R.id.tv_mobile_login);
        idleUntil(() -> toasted("该手机号已被其他账号绑定"));
        assertFalse(bind.isFinishing());
    }

    /**
     * Robolectric keeps the app's static state between tests: the cached preferences of an earlier test's app
     * (where this test's app wrote its push id when it started) and screens still on the event bus.
     */
    private static void cleanApp() {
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
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat opening the app's callback screen with the answer to the authorization request. */
    private static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    /** A user of the server signed in on the app, with what a login stores besides the session. */
    private static ShopState.User signIn(ShopServer server, String nickname) {
        ShopState.User user = TestApp.signIn(server);
        user.nickname = nickname;
        SharedPreferencesManager.putAccountNickname(nickname);
        SharedPreferencesManager.putUserSpecialId(user.specialId);
        return user;
    }

    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(index).performClick();
        settle(50);
    }

    /** Starts the screen of this class that the activity asked for, skipping others it started. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return start(screen, intent);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started from " + from.getClass().getSimpleName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        settle(50);
    }
}
