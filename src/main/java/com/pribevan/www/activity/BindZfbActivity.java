/*
 * Screen that binds a payout account. The user enters the account holder's real name and the
 * account, and RequestTxPresent submits them through getBindAlipay; results come back through the
 * RequestTxView callbacks. On code 2000 the account and name returned by the server are saved in
 * SharedPreferencesManager, a ReferenBindZfbEvent is posted on the default EventBus, and the
 * screen closes. Other codes and failures show the message as a toast, and the remaining
 * RequestTxView callbacks are empty.
 */
package com.pribevan.www.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.ReferenBindZfbEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.CheckWithdrawalModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TxLogListModel;
import com.pribevan.www.present.RequestTxPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.RequestTxView;

import org.greenrobot.eventbus.EventBus;

public class BindZfbActivity extends BaseNotImmersiveActivity implements RequestTxView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private RequestTxPresent mvpPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindzfb;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Returns false even though getBindAlipaySuccess posts an event, because posting on the
     * default bus does not need this screen to be registered.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {
        setActionBarTitle("绑定支付宝");
        // Built before the watchers are attached, so it exists before any submit click can reach
        // onViewClicked.
        mvpPresenter = new RequestTxPresent(this);

        // Both watchers share one rule: the submit button shows text_color_catorybtn only while
        // name and account are both non-empty, and password_login_button otherwise. Each watcher
        // reads both fields, so editing either one re-checks both.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (EmptyUtil.isNotEmpty(etName.getText().toString()) && EmptyUtil.isNotEmpty(etAccount.getText().toString())) {
                    tvSubmit.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.password_login_button);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (EmptyUtil.isNotEmpty(etName.getText().toString()) && EmptyUtil.isNotEmpty(etAccount.getText().toString())) {
                    tvSubmit.setBackgroundResource(R.drawable.text_color_catorybtn);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.password_login_button);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    @Override
    public void showLoading() {

    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Name is checked before account, so when both are empty only the name toast
                // appears.
                if (EmptyUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.showShortToast("请输入支付宝认证的真实姓名");
                    return;
                }
                if (EmptyUtil.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.showShortToast("请输入支付宝账号");
                    return;
                }
                // The account is trimmed before sending but the name is passed exactly as typed;
                // account comes first in the argument order, then name.
                mvpPresenter.getBindAlipay(etAccount.getText()
                        .toString().trim(),etName.getText().toString());
                break;
        }

    }

    @Override
    public void getTxSuccess(PersionInfoModel model, String message, int code) {
            // Only codes other than 2000 toast; a successful reply does nothing here.
            if(code!=2000){
                ToastUtil.showShortToast(message);
            }
    }

    @Override
    public void getTxFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getTxLogSuccess(TxLogListModel model, String message, int code) {

    }

    @Override
    public void getBindAlipaySuccess(PersionInfoModel model, String message, int code) {
        if(code ==2000){
            // Values come from the server reply rather than the input fields, so what is stored is
            // what the reply reports.
            SharedPreferencesManager.putBindZfbAccount(model.getAlipay());
            SharedPreferencesManager.putBindZfbName(model.getAlipay_name());
            // Posted before finish so subscribers can refresh their binding state; the payload is
            // the string "1".
            EventBus.getDefault().post(new ReferenBindZfbEvent("1"));
            finish();
        }else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getBindAlipayFail(String msg) {
        ToastUtil.showShortToast(msg);

    }

    @Override
    public void getCheckWithdrawalSuccess(CheckWithdrawalModel model, String message, int code) {

    }

}
