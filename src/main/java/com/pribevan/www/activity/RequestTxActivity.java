/*
 * Lets the user ask to withdraw an amount to a bound Alipay account. initView reads the balance
 * from the "money" extra and creates a RequestTxPresent. It then shows either the stored account
 * name and number or a prompt to bind one, all read from SharedPreferencesManager. Submitting
 * checks that an account is stored and an amount is entered before calling getTx, and getTxSuccess
 * then shows the rl_txcuccess overlay. Binding is done in BindZfbActivity. A ReferenBindZfbEvent
 * delivered on the main thread makes this screen re-read the stored account and refresh the submit
 * button.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.ReferenBindZfbEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.CheckWithdrawalModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TxLogListModel;
import com.pribevan.www.present.RequestTxPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.KeybordUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.RequestTxView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 请求提现
 */
public class RequestTxActivity extends BaseNotImmersiveActivity implements RequestTxView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_question)
    ImageView imgQuestion;
    @BindView(R.id.tv_nobind)
    TextView tvNobind;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zfbaccount)
    TextView tvZfbaccount;
    @BindView(R.id.rl_txcuccess)
    RelativeLayout rl_txcuccess;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_accountbalance)
    TextView tvAccountbalance;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    //绑定支付宝跳转对象
    @BindView(R.id.rlzfb)
    RelativeLayout rlzfb;
    //跳转邀请好友
    @BindView(R.id.tv_goinvite)
    TextView tv_goinvite;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    @BindView(R.id.img_go)
    ImageView img_go;

    /**
     * Created in initView and detached in onDestroy before the base class teardown.
     */
    private RequestTxPresent mvpPresenter;
    //申请余额金额
    private String money;

    /**
     * The layout params of llState, rewritten by initStateBarHigh.
     */
    private RelativeLayout.LayoutParams item_bar;
    //跳转回调
    private int REQUEST_CODE = 100;

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void initView() {
        //设置沉浸式状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The status bar is made transparent just above, so the page draws beneath it. llState is
        // sized to fill exactly that strip.
        initStateBarHigh();
        setTitleBg(R.color.colorWhite);
        // If the caller supplies no "money" extra this is null, and Java string concatenation then
        // shows the text null after the ¥ on the balance line.
        money = getIntent().getStringExtra("money");
        mvpPresenter = new RequestTxPresent(this);
        setZfbState();
        tvAccountbalance.setText("账户余额: ¥" + money);
        // The button background is only a visual cue and never disables clicks, which is why
        // onViewClicked repeats both checks on submit.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Neither value is trimmed here. An amount made only of spaces therefore switches
                // the button to the active background, while submit still reports that no amount
                // was entered.
                if (EmptyUtil.isNotEmpty(etMoney.getText().toString()) && EmptyUtil.isNotEmpty(SharedPreferencesManager.getBindZfbAccount())) {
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

    /**
     * Shows the account name and number when an account is stored, and otherwise the not-bound
     * prompt and the arrow image. It is called at start and after each bind event.
     */
    private void setZfbState() {
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getBindZfbAccount())) {
            tvNobind.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvZfbaccount.setVisibility(View.VISIBLE);
            tvName.setText(SharedPreferencesManager.getBindZfbName());
            tvZfbaccount.setText(SharedPreferencesManager.getBindZfbAccount());
            img_go.setVisibility(View.GONE);
        } else {
            tvNobind.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvZfbaccount.setVisibility(View.GONE);
            img_go.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Sets llState's height to the status bar height in pixels, so the header below it starts
     * under the bar on every device. The cast requires llState's parent in the layout to be a
     * RelativeLayout.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        int sbar = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);//获取状态栏高度


        item_bar.height = sbar;
        llState.setLayoutParams(item_bar);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_requesttx;
    }

    @Override
    protected boolean useEventBus() {
        // onReferenceEvent below depends on this returning true.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so it drops this view before the
        // activity finishes tearing down.
        mvpPresenter.detachView();
        super.onDestroy();

    }


    @Override
    public void showLoading() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the text is refreshed here, not the visibility. Switching between the bound and
        // unbound layouts is left to setZfbState.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getBindZfbAccount())) {
            tvName.setText(SharedPreferencesManager.getBindZfbName());
            tvZfbaccount.setText(SharedPreferencesManager.getBindZfbAccount());

        }
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public void getBindAlipaySuccess(PersionInfoModel model, String message, int code) {
        if (code == 2000) {

        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getBindAlipayFail(String message) {
        ToastUtil.showShortToast(message);

    }

    @Override
    public void getTxSuccess(PersionInfoModel model, String message, int code) {
        // On code 2000 the success overlay is shown and the keyboard is closed, and the amount
        // stays in the field. Any other code only toasts the message.
        if (code == 2000) {
            ToastUtil.showShortToast("提交成功");

            setTitleBg(R.color.color01White);
            rl_txcuccess.setVisibility(View.VISIBLE);
            KeybordUtil.closeKeybord(RequestTxActivity.this);
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getTxFail(String message) {
        ToastUtil.showShortToast(message);

    }

    @Override
    public void getCheckWithdrawalSuccess(CheckWithdrawalModel model, String message, int code) {

    }

    @Override
    public void getTxLogSuccess(TxLogListModel model, String message, int code) {

    }

    //绑定账号 接口回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReferenceEvent(ReferenBindZfbEvent event) {
        // This repeats the text watcher's check because binding changes the second condition
        // without any edit to the amount field.
        if (EmptyUtil.isNotEmpty(etMoney.getText().toString()) && EmptyUtil.isNotEmpty(SharedPreferencesManager.getBindZfbAccount())) {
            tvSubmit.setBackgroundResource(R.drawable.text_color_catorybtn);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.password_login_button);
        }
        setZfbState();

    }

    /**
     * rl_txcuccess is listed but has no case, so a tap on the overlay reaches default and does
     * nothing. Having a listener still makes it clickable, so taps on the overlay don't reach the
     * form beneath it.
     */
    @OnClick({R.id.iv_back, R.id.img_question, R.id.tv_submit, R.id.rlzfb, R.id.tv_goinvite, R.id.img_close, R.id.rl_txcuccess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_close:
                rl_txcuccess.setVisibility(View.GONE);
                finish();
                break;
            case R.id.tv_submit:
                //判断是否绑定账号
                if (EmptyUtil.isEmpty(SharedPreferencesManager.getBindZfbAccount())) {
                    ToastUtil.showShortToast("请绑定您的支付宝账号");
                    return;
                }
                if (EmptyUtil.isNotEmpty(etMoney.getText().toString().trim())) {
                    // Only emptiness is tested here. No numeric or balance check happens in this
                    // class, and the trimmed text is passed to getTx as it is.
                    mvpPresenter.getTx(etMoney.getText().toString().trim());
                } else {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                break;

            case R.id.rlzfb:
                // Opens BindZfbActivity with REQUEST_CODE only while no account is stored.
                if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getBindZfbAccount())) {


                } else {
                    Intent intent = new Intent(this, BindZfbActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.tv_goinvite:
                // Opening the invite page also hides the overlay and finishes this screen, so
                // pressing back on the invite page doesn't return here.
                Intent intent_inviteps= new Intent(this, WebViewNoTitleBarNewActivity.class);
                intent_inviteps.putExtra("pageType","邀请好友");
                startActivity(intent_inviteps);
                rl_txcuccess.setVisibility(View.GONE);
                finish();
                break;
            case R.id.img_question:
                Intent intent_question= new Intent(this, WebViewTitleBarActivity.class);
                intent_question.putExtra("pageType","帮助中心");
                startActivity(intent_question);
                break;
            default:
                break;
        }
    }


}
