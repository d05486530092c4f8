/*
 * Starts WeChat authorization as soon as the screen is created, with no agreement checkbox or
 * buttons, and signs in with the returned code. loginWechat receives WeChatCodeEvent at priority
 * 2, ahead of default-priority subscribers such as LoginWechatActivity. It hands the code, device
 * id and open id to LoginPresent, then cancels further delivery. On a 2000 result,
 * getWechatLoginSuccess stores the same token and profile fields as the full WeChat screen, posts
 * UpdatePushEvent and finishes. The presenter is detached in onDestroy.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.event.WeChatCodeEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.present.LoginPresent;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.LoginView;
import com.pribevan.www.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginWechat_OneloginActivity extends BaseActivity implements LoginView {
    Intent intent;


    /**
     * Created in initView before authorization starts, so it exists when the code event arrives.
     */
    private LoginPresent mvpPresenter;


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
        return R.layout.activity_custom_onelogin_wxlogin;
    }

    @Override
    protected void initView() {
        mvpPresenter = new LoginPresent(this);
        // Set whether or not WeChat turns out to be installed.
        MainActivity.isWechatLogin = true;
        // When WeChat is missing, only a toast is shown. Nothing else on this screen starts
        // authorization again.
        if (FishKingApp.isWeixinAvilible(this)) {
            WXEntryActivity.loginWeixin(this, FishKingApp.mWxApi);
        } else {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void getOneLoginSuccess(LoginModel mobileModel, String msg, int code) {
        // Only a non-2000 code has an effect: its message is toasted.
        if (code != 2000) {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public void getDataSuccess(LoginModel userInfo, String desc, int errorCode) {
        // On 2000, only the token is saved. Otherwise desc is toasted.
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
        // Example: with errorCode 2000, the token and profile are stored and the screen closes.
        // With any other code, desc is toasted and the screen stays.
        if (errorCode == 2000) {
            SharedPreferencesManager.putSignIn(true);
            SharedPreferencesManager.putToken(userInfo.getToken());
            SharedPreferencesManager.putAccountUid(userInfo.getId() + "");

            SharedPreferencesManager.putAccountAvatar(userInfo.getAvatar());
            SharedPreferencesManager.putAccountNickname(userInfo.getNickname());
            // Empty optional fields are skipped, so previously stored values remain.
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
           // Unlike LoginWechatActivity, this path neither starts MainActivity nor posts
           // MainEvent. Finishing returns to whichever activity is underneath.
           EventBus.getDefault().post(new UpdatePushEvent("0"));
            finish();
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
        // Runs after the base teardown, so the presenter stops using this view once the screen is
        // gone.
        mvpPresenter.detachView();

    }

    /**
     * Priority 2 makes EventBus deliver here before default-priority subscribers in the same
     * thread mode. POSTING mode is what allows the cancellation below.
     */
    @Subscribe(priority = 2,threadMode = ThreadMode.POSTING)
    public void loginWechat(WeChatCodeEvent weChatCodeEvent) {
        // An empty code toasts and returns without cancelling, so lower-priority subscribers still
        // get the event.
        if (EmptyUtil.isEmpty(weChatCodeEvent.getCode())) {
            ToastUtil.showShortToast("授权失败");
            return;
        }
        mvpPresenter.loginWechat(weChatCodeEvent.getCode(), DeviceUuidFactory.id(this), weChatCodeEvent.getOpen_id());
        // Stops a default-priority subscriber from also sending this code.
        EventBus.getDefault().cancelEventDelivery(weChatCodeEvent);

        Log.e("weChatCodeEvent", "----LoginWechat_OneloginActivity===");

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
        // The back key is consumed. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            return true;
        }
        return false;
    }
}
