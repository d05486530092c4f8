/*
 * Runs a one-tap phone-number login through the gateway auth SDK and falls back to an SMS-style
 * login screen when that fails. initView configures the SDK and its auth page, then asks for a
 * login token while a spinner shows. The token listener either hands the token to LoginPresent on
 * a background thread or, on failure, opens LoginMobileActivity or closes. LoginPresent reports
 * back through the LoginView callbacks. A successful response saves the session into
 * SharedPreferencesManager, posts EventBus events and closes the screen. mvpPresenter is set in
 * initData and mUIConfig in initView, and later callbacks and onDestroy use both.
 */
package com.pribevan.www.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.present.LoginPresent;
import com.pribevan.www.utils.BaseUIConfig;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ExecutorManager;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.LoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the LoginView for LoginPresent. Only the one-tap callbacks do real work; the others only
 * toast on failure.
 */
public class OneLoginActivity extends BaseActivity implements LoginView {

  private String TAG = "LoginActivity";

  private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
  private TokenResultListener mTokenResultListener;
  private BaseUIConfig mUIConfig;
  /**
   * Theme index read from the launching intent and passed to BaseUIConfig.init to choose the auth
   * page layout.
   */
  private int mUIType;
  private LoginPresent mvpPresenter;
  private ProgressDialog mProgressDialog;

  /**
   * Returns false so the base class does not register this screen on EventBus; it only posts
   * events here.
   */
  @Override
  protected boolean useEventBus() {
    return false;
  }

  @Override
  protected boolean isShowToolBar() {
    return false;
  }

  @Override
  protected boolean doubleBackExitApp() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_one_login_main;
  }

  @Override
  protected void initView() {
    // Falls back to theme 6 when the caller passes no "theme" extra.
    mUIType = getIntent().getIntExtra("theme", 6);
    String authInfo
        =
        "YOUR_AUTH_SDK_INFO";
    // The SDK must be initialised before BaseUIConfig.init, which receives the helper created
    // here, and before oneKeyLogin uses the listener.
    sdkInit(authInfo);
    mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
    oneKeyLogin();
  }

  /**
   * Builds the one listener that receives both token outcomes; it is passed again to getInstance
   * in oneKeyLogin.
   */
  public void sdkInit(String authInfo) {
    mTokenResultListener = new TokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        hideLoadingDialog();
        try {
          TokenRet tokenRet = TokenRet.fromJson(s);
          // Code 600001 only logs that the auth page opened; the spinner was already hidden above.
          if ("600001".equals(tokenRet.getCode())) {
            Log.i("TAG", "唤起授权页成功：" + s);
          }
          // On code 600000 the token is sent to the server and the listener is detached, so no
          // further SDK callbacks reach this activity.
          if ("600000".equals(tokenRet.getCode())) {
            Log.i("TAG", "获取token成功");
            getResultWithToken(tokenRet.getToken());
            mPhoneNumberAuthHelper.setAuthListener(null);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTokenFailed(String s) {
        Log.e(TAG, "获取token失败：" + s);
        hideLoadingDialog();
        try {
          TokenRet tokenRet = TokenRet.fromJson(s);
          // Code 700000 closes the screen without a fallback; every other failure code opens
          // LoginMobileActivity and waits for its result under request 1002.
          if ("700000".equals(tokenRet.getCode())) {
            finish();
          } else {
            Intent intent = new Intent(OneLoginActivity.this, LoginMobileActivity.class);
            startActivityForResult(intent, 1002);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Runs after either failure branch, including when parsing the JSON throws.
        mPhoneNumberAuthHelper.setAuthListener(null);
      }
    };
    mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
    mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
    mPhoneNumberAuthHelper.setAuthSDKInfo(authInfo);
  }

  //一键登录
  private void oneKeyLogin() {
    // Re-obtains the helper with the application context but the same listener, after BaseUIConfig
    // was built with the first instance.
    mPhoneNumberAuthHelper =
        PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
    mUIConfig.configAuthPage();
    // configAuthPage must run before the token request so the page opens with the chosen theme;
    // 5000 is passed as the SDK timeout.
    getLoginToken(5000);
  }

  public void getLoginToken(int timeOut) {
    mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    // The spinner is hidden again in both listener callbacks.
    showLoadingDialog("正在唤起授权页");
  }

  public void getResultWithToken(final String token) {
    // The server call runs off the main thread, while quitLoginPage is posted back to the UI
    // thread because it changes the visible auth page.
    ExecutorManager.run(new Runnable() {
      @Override
      public void run() {
        mvpPresenter.loginToken(token, DeviceUuidFactory.id(mActivity));
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mPhoneNumberAuthHelper.quitLoginPage();
          }
        });
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Either result from LoginMobileActivity closes this screen; only resultCode 1 reads and logs
    // the "result" extra first.
    if (requestCode == 1002) {
      if (resultCode == 1) {
        String result = data.getStringExtra("result");
        Log.e("result", "登陆成功：" + result);
        finish();
      } else {
        finish();
      }
    }
  }

  /**
   * Creates the dialog once and reuses it, updating only the message on later calls.
   */
  public void showLoadingDialog(String message) {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(this);
      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
    mProgressDialog.setMessage(message);
    mProgressDialog.setCancelable(true);
    mProgressDialog.show();

  }

  public void hideLoadingDialog() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Needs mUIConfig from initView; onDestroy sets it to null.
    mUIConfig.onResume();
  }

  @Override
  protected void initData() {
    super.initData();
    // The presenter exists only from here on, and getResultWithToken and onDestroy both depend on
    // it.
    mvpPresenter = new LoginPresent(this);
  }

  @Override
  public void getAccTokenSuccess(WxAccTokenModel model, String msg, int code) {

  }

  @Override
  public void getSmsCodeFail(String msg) {

  }

  @Override
  public void getOneLoginSuccess(LoginModel userInfoModel, String msg, int code) {
    // Only code 2000 stores the session and closes. Other codes toast the message and close.
    if (code == 2000) {
      //登陆成功后保存用户信息
      SharedPreferencesManager.putSignIn(true);
      SharedPreferencesManager.putToken(userInfoModel.getToken());
      SharedPreferencesManager.putAccountUid(userInfoModel.getId() + "");
      SharedPreferencesManager.putAccountAvatar(userInfoModel.getAvatar());
      SharedPreferencesManager.putAccountNickname(userInfoModel.getNickname());
      // Phone, special id and the two push flags are saved only when present, so earlier stored
      // values are kept otherwise.
      if (EmptyUtil.isNotEmpty(userInfoModel.getPhone())) {
        SharedPreferencesManager.putAccountPhone(userInfoModel.getPhone());
      }
      if (EmptyUtil.isNotEmpty(userInfoModel.getSpecial_id())) {
        SharedPreferencesManager.putUserSpecialId(userInfoModel.getSpecial_id());
      }
      if (EmptyUtil.isNotEmpty(userInfoModel.getSign_in_message_push())) {
        SharedPreferencesManager.putPushSign(userInfoModel.getSign_in_message_push() + "");
      }
      if (EmptyUtil.isNotEmpty(userInfoModel.getOrdering_message_push())) {
        SharedPreferencesManager.putPushWaiMai(userInfoModel.getOrdering_message_push() + "");
      }
      // Posts MainEvent and UpdatePushEvent("0") for other screens to refresh after the session
      // was saved.
      EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
      EventBus.getDefault().post(new UpdatePushEvent("0"));
      finish();
    } else {
      ToastUtil.showShortToast(msg);
      finish();
    }
  }

  @Override
  public void getOneLoginFail(String msg) {
    ToastUtil.showShortToast(msg);
    finish();
  }

  @Override
  public void getDataSuccess(LoginModel userInfoModel, String msg, int code) {
    // A non-2000 code only shows the message; success needs no action here.
    if (code != 2000) {
      ToastUtil.showShortToast(msg);
    }
  }

  @Override
  public void getDataFail(String msg) {
    ToastUtil.showShortToast(msg);
  }

  @Override
  public void getWechatLoginSuccess(LoginModel userInfoModel, String msg, int code) {
    if (code != 2000) {
      ToastUtil.showShortToast(msg);
    }
  }

  @Override
  public void getWechatLoginFail(String msg) {
    ToastUtil.showShortToast(msg);
  }

  /**
   * Detaching the presenter and the auth listener stops late callbacks from reaching the finished
   * activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mvpPresenter.detachView();
    mPhoneNumberAuthHelper.setAuthListener(null);
    mUIConfig = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so the user cannot leave this screen with it; other
    // keys return false without calling super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Log.e("onKeyDown", "KEYCODE_BACKonKeyDown");
      return true;
    }
    Log.e("onKeyDown", "onKeyDown");
    return false;
  }
}
