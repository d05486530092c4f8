/*
 * Runs a phone-number login screen. The user enters a mobile number and an SMS code, ticks an
 * agreement checkbox, and logs in through LoginPresent, either with the SMS code or with a WeChat
 * authorization code that arrives over EventBus. Results come back through the LoginView
 * callbacks. On flag 2000 the account data is written to SharedPreferencesManager, a MainEvent and
 * an UpdatePushEvent are posted, and the screen finishes. initData creates the presenter that the
 * click handlers and the event subscriber call, and onDestroy detaches it; the reward-video
 * listener methods are all empty.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.CloseOneLoginEvent;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.event.WeChatCodeEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.present.LoginPresent;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.KeybordUtil;
import com.pribevan.www.utils.RegexUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.LoginView;
import com.pribevan.www.widget.SendValidateButton;
import com.pribevan.www.wxapi.WXEntryActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginMobileActivity extends BaseActivity implements LoginView, RewardVideoADListener {

    private String TAG = "LoginActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_mobile_phone)
    EditText etMobilePhone;
    @BindView(R.id.mobile_code)
    EditText mobileCode;
    Intent intent;
    @BindView(R.id.mobile_agreement)
    TextView mobileAgreement;
    @BindView(R.id.mobile_privacy)
    TextView mobilePrivacy;
    SendValidateButton tvSendCode;
    @BindView(R.id.ll_mobile_login_agree)
    LinearLayout llMobileLoginAgree;
    @BindView(R.id.tv_mobile_login)
    TextView tvMobileLogin;
    @BindView(R.id.tv_mobile_wx_login)
    ImageView tvMobileWxLogin;
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;

    private int messageToIndex = 0;
    private int selectedIndex = 0;
    boolean isLoginSuccess = false;

    /**
     * Created in initData and detached in onDestroy; the two send-code handlers skip the request
     * while it is null.
     */
    private LoginPresent mvpPresenter;

    /**
     * Set only by the checkbox listener in initListener and false until that listener fires; both
     * login branches of onViewClicked require it to be true.
     */
    private boolean isAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobilelogin;
    }


    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Both handlers attached below run the same checks in order: an empty number shows the
        // phone hint, a number failing RegexUtil.isMobileExact shows the correct-phone prompt, and
        // only a number passing both reaches getCode together with the button.
        tvSendCode = (SendValidateButton) findViewById(R.id.tvSendCode);
        //短信验证码
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tvSendCode", "tvSendCodeonClick");
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_hint_phone));
                    return;
                } else if (!RegexUtil.isMobileExact(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_input_correct_phone));
                    return;
                } else {
                    if (mvpPresenter != null)
                        mvpPresenter.getCode(etMobilePhone.getText().toString(), tvSendCode);
                }
            }
        });

        // The button's own listener repeats the plain click handler's validation; onTick does
        // nothing.
        tvSendCode.setmListener(new SendValidateButton.SDSendValidateButtonListener() {
            @Override
            public void onTick() {
            }

            @Override
            public void onClickSendValidateButton() {
                Log.e("tvSendCode", "tvSendCode11111111111");
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_hint_phone));
                    return;
                } else if (!RegexUtil.isMobileExact(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_input_correct_phone));
                    return;
                } else {
                    if (mvpPresenter != null) {

                        mvpPresenter.getCode(etMobilePhone.getText().toString(), tvSendCode);


                    }
                }
            }
        });
        Log.e("CloseOneLoginEvent", "4444");
        // Posted with argument 3 each time initView runs, before the field listeners are attached.
        EventBus.getDefault().post(new CloseOneLoginEvent(3));
        initListener();
    }


    @Override
    public void initListener() {
        // Both watchers apply one rule, so the login button follows both fields:
        // text_color_catorybtn only when phone and code are both non-empty, password_login_button
        // otherwise. For example, typing a number while the code is still empty keeps
        // password_login_button. Only the background changes.
        etMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EmptyUtil.isNotEmpty(etMobilePhone.getText().toString()) && EmptyUtil.isNotEmpty(mobileCode.getText().toString())) {
                    tvMobileLogin.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvMobileLogin.setBackgroundResource(R.drawable.password_login_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mobileCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EmptyUtil.isNotEmpty(etMobilePhone.getText().toString()) && EmptyUtil.isNotEmpty(mobileCode.getText().toString())) {
                    tvMobileLogin.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvMobileLogin.setBackgroundResource(R.drawable.password_login_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Keeps isAgree equal to the box's state after each change.
        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isAgree = isChecked;
            }
        });
    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as its LoginView, so its results arrive in the
        // callbacks below.
        mvpPresenter = new LoginPresent(this);
    }

    // The back key is swallowed; all other keys are reported as unhandled
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Dispatches the bound clicks by view id; tvSendCode and tv_mobile_login_text are bound too
     * but have no case, so this switch ignores them.
     */
    @OnClick({R.id.iv_back, R.id.mobile_agreement, R.id.mobile_privacy, R.id.tv_mobile_login, R.id.tv_mobile_wx_login, R.id.tvSendCode, R.id.tv_mobile_login_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Posts the same MainEvent(MainEnum.ONE) that a successful login posts, then
                // closes the screen.
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
                break;
            case R.id.mobile_agreement:
                // The agreement and privacy links open the same WebViewTitleBarActivity and differ
                // only in the pageType extra.
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "用户协议");
                startActivity(intent);
                break;
            case R.id.mobile_privacy:
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "隐私政策");
                startActivity(intent);
                break;

            case R.id.tv_mobile_login:
                // This uuid is only logged; the login call asks DeviceUuidFactory again.
                String uuid = DeviceUuidFactory.id(this);
                Log.e("UUID", uuid + "设备UUID");
                // Checks run in order: empty phone, empty code, then the agreement box. The phone
                // is not regex-checked here, and both values are trimmed only when sent.
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast("请输入手机号码");
                    return;
                } else if (EmptyUtil.isEmpty(mobileCode.getText().toString())) {
                    ToastUtil.showShortToast("请输入短信验证码");
                    return;
                } else if (isAgree) {
                    mvpPresenter.loginYzm(etMobilePhone.getText().toString().trim(), mobileCode.getText().toString().trim(), DeviceUuidFactory.id(this));
                } else {
                    ToastUtil.showShortToast("请您勾选下方同意按钮");
                }
                // Reached only after a request was sent or the agreement toast was shown; the two
                // empty-field returns leave the keyboard open.
                KeybordUtil.closeKeybord(this);
                break;
            case R.id.tv_mobile_wx_login:
                if (isAgree) {
                    // The static flag is set before the install check, so it stays true even when
                    // the install toast is shown.
                    MainActivity.isWechatLogin=true;
                    if (FishKingApp.isWeixinAvilible(this)) {
                        WXEntryActivity.loginWeixin(this, FishKingApp.mWxApi);
                    } else {
                        Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showShortToast("请您勾选下方同意按钮");
                }
                break;
        }
    }

    /**
     * With priority 2 and POSTING delivery, this runs on the posting thread ahead of
     * lower-priority subscribers, and cancelEventDelivery then stops them from getting the same
     * code. An empty code shows the failure toast and is not cancelled, so it still reaches them.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void loginWechat(WeChatCodeEvent weChatCodeEvent) {
        if (EmptyUtil.isEmpty(weChatCodeEvent.getCode())) {
            ToastUtil.showShortToast("授权失败");
            return;
        }
        Log.e("weChatCodeEvent", weChatCodeEvent.getCode() + "---LoginMobile");
        mvpPresenter.loginWechat(weChatCodeEvent.getCode(), DeviceUuidFactory.id(this), weChatCodeEvent.getOpen_id());
        EventBus.getDefault().cancelEventDelivery(weChatCodeEvent);
    }

    @Override
    public void getOneLoginSuccess(LoginModel entity, String msg, int flag) {
        // Only a flag other than 2000 shows the message; a 2000 result stores nothing here.
        if (flag != 2000) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getOneLoginFail(String msg) {

    }

    @Override
    public void getDataSuccess(LoginModel entity, String msg, int flag) {
        // On 2000 the token, uid, avatar and nickname are always stored. Phone, special id and the
        // two push settings are stored only when non-empty, so an empty value keeps whatever was
        // stored before.
        if (flag == 2000) {
            SharedPreferencesManager.putSignIn(true);
            SharedPreferencesManager.putToken(entity.getToken());
            SharedPreferencesManager.putAccountUid(entity.getId() + "");
            SharedPreferencesManager.putAccountAvatar(entity.getAvatar());
            SharedPreferencesManager.putAccountNickname(entity.getNickname());

            if (EmptyUtil.isNotEmpty(entity.getPhone())) {
                SharedPreferencesManager.putAccountPhone(entity.getPhone());
            }

            if (EmptyUtil.isNotEmpty(entity.getSpecial_id())) {
                SharedPreferencesManager.putUserSpecialId(entity.getSpecial_id());
            }

            if (EmptyUtil.isNotEmpty(entity.getSign_in_message_push())) {
                SharedPreferencesManager.putPushSign(entity.getSign_in_message_push() + "");
            }
            if (EmptyUtil.isNotEmpty(entity.getOrdering_message_push())) {

                SharedPreferencesManager.putPushWaiMai(entity.getOrdering_message_push() + "");
            }
            // MainEvent then UpdatePushEvent are posted before finish, the same order the WeChat
            // path uses.
            EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
            EventBus.getDefault().post(new UpdatePushEvent("0"));
            finish();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void getWechatLoginSuccess(LoginModel entity, String msg, int flag) {
        // On 2000 this stores the same values and posts the same events as getDataSuccess.
        if (flag == 2000) {

            SharedPreferencesManager.putSignIn(true);
            SharedPreferencesManager.putToken(entity.getToken());
            SharedPreferencesManager.putAccountUid(entity.getId() + "");
            SharedPreferencesManager.putAccountAvatar(entity.getAvatar());
            SharedPreferencesManager.putAccountNickname(entity.getNickname());

            if (EmptyUtil.isNotEmpty(entity.getPhone())) {
                SharedPreferencesManager.putAccountPhone(entity.getPhone());
            }
            if (EmptyUtil.isNotEmpty(entity.getSpecial_id())) {
                SharedPreferencesManager.putUserSpecialId(entity.getSpecial_id());
            }
            if (EmptyUtil.isNotEmpty(entity.getSign_in_message_push())) {
                SharedPreferencesManager.putPushSign(entity.getSign_in_message_push() + "");
            }
            if (EmptyUtil.isNotEmpty(entity.getOrdering_message_push())) {

                SharedPreferencesManager.putPushWaiMai(entity.getOrdering_message_push() + "");
            }
            EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
            EventBus.getDefault().post(new UpdatePushEvent("0"));
            finish();
        } else {
            ToastUtil.showShortToast(msg);
            // On any other flag the message is shown and a RewardVideoAD is created with this
            // activity as its listener.
            new RewardVideoAD(mActivity, "YOUR_REWARD_VIDEO_POS_ID", this);
        }
    }

    @Override
    public void getAccTokenSuccess(WxAccTokenModel entity, String msg, int flag) {

    }

    @Override
    public void getWechatLoginFail(String msg) {
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void getSmsCodeFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initData created, after the base class teardown.
        mvpPresenter.detachView();
    }

    /**
     * The reward-video callbacks are all empty, so ad loading, display, reward and errors cause no
     * action here.
     */
    @Override
    public void onADLoad() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onError(AdError adError) {

    }
}
