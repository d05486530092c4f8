/*
 * Shows a WeChat sign-in screen. WeChat authorization starts only after the user ticks the
 * agreement box, or at once when the screen is started with the "Onelogin" extra set to 1. WeChat
 * sends its result back as a WeChatCodeEvent on EventBus. loginWechat passes the code, device id
 * and open id to LoginPresent, which answers through the LoginView callbacks. On a 2000 result,
 * getWechatLoginSuccess saves the token and profile to SharedPreferencesManager, opens
 * MainActivity, posts MainEvent and UpdatePushEvent, and finishes this screen. The other buttons
 * open the policy pages or switch to OneLoginActivity, and the back key is swallowed, so the close
 * icon is the way out.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.ActivityManager;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.event.WeChatCodeEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.present.LoginPresent;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Util;
import com.pribevan.www.view.LoginView;
import com.pribevan.www.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:微信登录
 */
public class LoginWechatActivity extends BaseActivity implements LoginView {
    private String TAG = "LoginActivity";


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_mobile_login_text)
    TextView tvMobileLoginText;
    @BindView(R.id.rl_wechatlogin)
    RelativeLayout rl_wechatlogin;
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    @BindView(R.id.mobile_privacy)
    TextView mobilePrivacy;
    @BindView(R.id.tv_mobile_login)//手机登陆
            TextView tvMobileLogin;
    @BindView(R.id.mobile_agreement)
    TextView mobileAgreement;
    /**
     * Created in initView. Every click handler and login request goes through it, so it must exist
     * before any of them run.
     */
    private LoginPresent mvpPresenter;
    private int postIndex;
    /**
     * Mirrors the agreement checkbox and starts as false. The WeChat button reads this field, not
     * the checkbox itself.
     */
    private boolean isAgree;
    /**
     * Read from the launching intent. A value of 1 starts authorization during initData.
     */
    private int Onelogin = 0;

    Intent intent;

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechatlogin;
    }

    @Override
    protected void initView() {
        mvpPresenter = new LoginPresent(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps isAgree in step with every check change, because onViewClicked reads only the
        // field.
        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree=isChecked;

            }
        });
        // Defaults to 0 when the extra is absent, so a normal launch waits for the WeChat button.
        Onelogin = getIntent().getIntExtra("Onelogin",0);
        if (Onelogin==1){
            // This path starts authorization without reading isAgree, unlike the button path in
            // onViewClicked.
            if (FishKingApp.isWeixinAvilible(this)) {
                WXEntryActivity.loginWeixin(this, FishKingApp.mWxApi);
            } else {
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getOneLoginSuccess(LoginModel mobileModel, String msg, int code) {
        // Only a non-2000 code has any effect here: its message is shown as a toast.
        if (code != 2000) {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public void getDataSuccess(LoginModel userInfo, String desc, int errorCode) {
        // On 2000, only the token is stored and the screen stays open. Any other code shows desc.
        if (errorCode == 2000) {
            SharedPreferencesManager.putToken(userInfo.getToken());
        } else {
            ToastUtil.showShortToast(desc);
        }
    }

    @Override
    public void getSmsCodeFail(String message) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    public void getWechatLoginSuccess(LoginModel userInfo, String desc, int errorCode) {
        Log.e("LoginModel", "LoginModel");
        // Example: with errorCode 2000, the sign-in flag, token, id, avatar and nickname are all
        // written before navigation. With any other code, desc is toasted and the user stays on
        // this screen.
        if (errorCode == 2000) {
            SharedPreferencesManager.putSignIn(true);
            SharedPreferencesManager.putToken(userInfo.getToken());
            // The numeric id is concatenated with an empty string so it is stored as text.
            SharedPreferencesManager.putAccountUid(userInfo.getId() + "");

            SharedPreferencesManager.putAccountAvatar(userInfo.getAvatar());
            SharedPreferencesManager.putAccountNickname(userInfo.getNickname());
            // Optional fields are written only when non-empty. A missing phone, special id or push
            // flag therefore leaves any value stored earlier in place.
            if (EmptyUtil.isNotEmpty(userInfo.getPhone())) {
                SharedPreferencesManager.putAccountPhone(userInfo.getPhone());

            }
            if (EmptyUtil.isNotEmpty(userInfo.getSpecial_id())) {
                SharedPreferencesManager.putUserSpecialId(userInfo.getSpecial_id());

            }
            if (EmptyUtil.isNotEmpty(userInfo.getSign_in_message_push())) {
                SharedPreferencesManager.putPushSign(userInfo.getSign_in_message_push() + "");
            }
            if (EmptyUtil.isNotEmpty(userInfo.getOrdering_message_push())) {
                SharedPreferencesManager.putPushWaiMai(userInfo.getOrdering_message_push() + "");
            }
            // MainActivity is started and the events are posted before this activity is finished
            // through ActivityManager.
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
           EventBus.getDefault().post(new UpdatePushEvent("0"));
            ActivityManager.getInstance().finishActivity(this);
        } else {
            ToastUtil.showShortToast(desc);
        }
    }

    @Override
    public void getOneLoginFail(String msg) {

    }

    @Override
    public void getAccTokenSuccess(WxAccTokenModel wxAccTokenModel, String msg, int code) {

    }


    @Override
    public void getWechatLoginFail(String message) {
        ToastUtil.showShortToast(message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.iv_back, R.id.mobile_privacy, R.id.mobile_agreement, R.id.rl_wechatlogin, R.id.tv_mobile_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing posts the same MainEvent ONE as a successful login, reports the
            // "login_close_btn" click through the presenter, and finishes without signing in.
            case R.id.iv_back: //关闭弹框
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                Map<String, String> map1 = new HashMap<>();
                map1.put("action", "login_close_btn");//登录关闭按钮点击数
                mvpPresenter.getCountClickPhone(map1);
                finish();
                break;
            case R.id.mobile_privacy: //隐私政策
                // Both policy links reuse the intent field and differ only in the pageType extra
                // handed to WebViewTitleBarActivity.
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "隐私政策");
                startActivity(intent);
                break;
            case R.id.mobile_agreement: //用户协议
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "用户协议");
                startActivity(intent);
                break;
            // Reports the click, then replaces this screen with OneLoginActivity by finishing it.
            case R.id.tv_mobile_login:
                Map<String, String> map = new HashMap<>();
                map.put("action", "phone_login_click");//手机号登录点击数
                mvpPresenter.getCountClickPhone(map);
                startActivity(new Intent(mActivity, OneLoginActivity.class));
                finish();
                break;
            case R.id.rl_wechatlogin: //微信登录
                Log.e("UUID", DeviceUuidFactory.id(this) + "设备UUID");
                Log.e("getUniquePsuedoID", Util.getUniquePsuedoID()+"----设备id===");

                // Set before the agreement check, so it becomes true even when authorization does
                // not start.
                MainActivity.isWechatLogin = true;

                // Agreement is checked first, then whether WeChat is installed. Each failure gives
                // its own toast.
                if (isAgree){
                    if (FishKingApp.isWeixinAvilible(this)) {
                        WXEntryActivity.loginWeixin(this, FishKingApp.mWxApi);
                    } else {
                        Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    ToastUtil.showShortToast("请您勾选下方同意按钮");
                }
                break;

        }
    }

    /**
     * POSTING mode is required here because EventBus permits cancelEventDelivery only from a
     * subscriber running in the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void loginWechat(WeChatCodeEvent weChatCodeEvent) {
        // An empty code returns before cancellation, so other subscribers still receive the event.
        if (EmptyUtil.isEmpty(weChatCodeEvent.getCode())) {
            ToastUtil.showShortToast("授权失败");
            return;
        }
        mvpPresenter.loginWechat(weChatCodeEvent.getCode(), DeviceUuidFactory.id(this), weChatCodeEvent.getOpen_id());
        // Stops lower-priority subscribers from sending the same code to the server a second time.
        EventBus.getDefault().cancelEventDelivery(weChatCodeEvent);

        Log.e("weChatCodeEvent", "----LoginWechat===");

    }

    /**
     * 重写按返回键的功能
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and does nothing. Every other key returns false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            return true;
        }
        return false;
    }
}
