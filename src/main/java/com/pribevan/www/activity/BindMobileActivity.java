/*
 * Screen where the user links a mobile number: they type a number, ask for an SMS code, enter it
 * and submit both to LoginPresent, which answers through the LoginView callbacks. The presenter is
 * built in initData and detached in onDestroy, and the send-code handlers skip the request while
 * it is still null. Result code 2000 is the only one treated as success; any other code shows the
 * server message as a toast. On a successful bind the returned phone is saved in
 * SharedPreferencesManager and the screen closes.
 */
package com.pribevan.www.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.LoginModel;
import com.pribevan.www.model.WxAccTokenModel;
import com.pribevan.www.present.LoginPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.KeybordUtil;
import com.pribevan.www.utils.RegexUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.LoginView;
import com.pribevan.www.widget.SendValidateButton;

public class BindMobileActivity extends BaseNotImmersiveActivity implements LoginView {

    private String TAG = "BindMobileActivity";

    private LoginPresent mvpPresenter;

    @BindView(R.id.et_mobile_phone)
    EditText etMobilePhone;
    @BindView(R.id.mobile_code)
    EditText mobileCode;
    @BindView(R.id.tv_mobile_login)
    TextView tvMobileLogin;
    /**
     * Not bound by annotation; initView looks it up itself, so it stays null until initView runs.
     */
    SendValidateButton tvSendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobilebind;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        setActionBarTitle("绑定手机号");

        // The cast requires the tvSendCode view in activity_mobilebind to be a SendValidateButton,
        // otherwise a ClassCastException is thrown.
        tvSendCode=(SendValidateButton)findViewById(R.id.tvSendCode);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, empty number first and then exact mobile format, so
                // each failure shows its own toast and no code is requested.
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_hint_phone));
                    return;
                }
                if (!RegexUtil.isMobileExact(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_input_correct_phone));
                    return;
                }

                if (mvpPresenter != null) {
                    // The button itself is handed to the presenter together with the typed number.
                    mvpPresenter.getCode(etMobilePhone.getText().toString(), tvSendCode);
                }
            }
        });
        // The button's own listener repeats the same checks and request as the click listener
        // above; onTick is left empty, so countdown ticks change nothing on this screen.
        tvSendCode.setmListener(new SendValidateButton.SDSendValidateButtonListener() {
            @Override
            public void onClickSendValidateButton() {

                Log.e("tvSendCode","tvSendCode11111111111");
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_hint_phone));
                    return;
                }
                if (!RegexUtil.isMobileExact(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast(mActivity.getString(R.string.text_input_correct_phone));
                    return;
                }

                if (mvpPresenter != null) {
                    mvpPresenter.getCode(etMobilePhone.getText().toString(), tvSendCode);
                }
            }

            @Override
            public void onTick() {

            }

        });
        initListener();
    }


    @Override
    public void initListener() {
        // Both fields get the same watcher logic, so editing either one re-checks both. The submit
        // button takes the text_color_catorybtn background only while both fields are non-empty,
        // and password_login_button otherwise. The watcher reads the fields directly rather than
        // the changed text it is given.
        etMobilePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (EmptyUtil.isNotEmpty(etMobilePhone.getText().toString()) && EmptyUtil.isNotEmpty(mobileCode.getText().toString())) {
                    tvMobileLogin.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvMobileLogin.setBackgroundResource(R.drawable.password_login_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mobileCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (EmptyUtil.isNotEmpty(etMobilePhone.getText().toString()) && EmptyUtil.isNotEmpty(mobileCode.getText().toString())) {
                    tvMobileLogin.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvMobileLogin.setBackgroundResource(R.drawable.password_login_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
        // The presenter is created here, and onViewClicked and onDestroy call it without a null
        // check, so they rely on this having run.
        mvpPresenter = new LoginPresent(this);
    }

    @OnClick({ R.id.tv_mobile_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mobile_login:
                // Only emptiness is checked here, not the number's format. Both values are trimmed
                // before sending, and the keyboard is closed after the request is made.
                if (EmptyUtil.isEmpty(etMobilePhone.getText().toString())) {
                    ToastUtil.showShortToast("请输入手机号码");
                    return;
                }
                if (EmptyUtil.isEmpty(mobileCode.getText().toString())) {
                    ToastUtil.showShortToast("请输入短信验证码");
                    return;
                }
                mvpPresenter.bindPhone(etMobilePhone.getText().toString().trim(),mobileCode.getText().toString().trim());
                KeybordUtil.closeKeybord(this);
                break;

        }
    }

    @Override
    public void getAccTokenSuccess(WxAccTokenModel model, String message, int code) {

    }

    @Override
    public void getOneLoginSuccess(LoginModel model, String message, int code) {
        // Code 2000 is silent here; any other code toasts the message.
        if (code != 2000){
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getOneLoginFail(String message) {

    }

    @Override
    public void getDataSuccess(LoginModel model, String message, int code) {
        if (code ==2000){
            // The phone is written only when the reply carries a non-empty one, so an empty reply
            // leaves any stored phone as it was.
            if(EmptyUtil.isNotEmpty(model.getPhone())){
                SharedPreferencesManager.putAccountPhone(model.getPhone());
            }

            finish();
        }else {
            ToastUtil.showShortToast(message);
        }

    }

    @Override
    public void getDataFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getWechatLoginSuccess(LoginModel model, String message, int code) {
        // On 2000 this stores the sign-in flag, token, id (turned into a string with +""), avatar
        // and nickname unconditionally. Phone and special id are written only when non-empty, and
        // then the screen closes.
        if (code == 2000){
            SharedPreferencesManager.putSignIn(true);
            SharedPreferencesManager.putToken(model.getToken());
            SharedPreferencesManager.putAccountUid(model.getId()+"");
            SharedPreferencesManager.putAccountAvatar(model.getAvatar());
            SharedPreferencesManager.putAccountNickname(model.getNickname());

            if(EmptyUtil.isNotEmpty(model.getPhone())){
                SharedPreferencesManager.putAccountPhone(model.getPhone());
            }
            if(EmptyUtil.isNotEmpty(model.getSpecial_id())){
               SharedPreferencesManager.putUserSpecialId(model.getSpecial_id());
            }
            finish();
        }else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getWechatLoginFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getSmsCodeFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base-class teardown; this needs initData
        // to have created the presenter.
        mvpPresenter.detachView();
    }

}
