/*
 * Page where the user types an inviter's code, sees a preview of the matching user and submits the
 * binding. A text watcher changes the submit button's background as the field fills or empties.
 * When the text is at least four characters long, the watcher asks MyInfoPresent for the user
 * behind the code. getMyInfoSuccess and getMyInfoFail show or hide the preview row rl_user with
 * the avatar and nickname. Submit sends the field text to getBindInviteCode. On code 2000,
 * getUpdateNickNameSuccess stores the returned parent invite code and closes the page.
 */
package com.pribevan.www.activity;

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

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.present.MyInfoPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyInfoView;
import com.pribevan.www.widget.CornerImageView;

/**
 * 绑定邀请码页面
 */
public class UpdateInviteCodeActivity extends BaseNotImmersiveActivity implements MyInfoView {
    @BindView(R.id.img_head)
    CornerImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_invitecode)
    EditText et_invitecode;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    private MyInfoPresent mvpPresenter;
    /**
     * Layout params of llState, reused to give it the status bar's height.
     */
    private RelativeLayout.LayoutParams item_bar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindinvitecode;
    }

    @Override
    public void initView() {
        initStateBarHigh();
        mvpPresenter = new MyInfoPresent(this);
        imgHead.setType(0);
        et_invitecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length test counts characters before trimming. For example "AB1 " has length
                // 4 and looks up "AB1", while "AB1" has length 3 and hides the preview.
                if (EmptyUtil.isNotEmpty(et_invitecode.getText().toString())) {
                    tv_submit.setBackgroundResource(R.drawable.text_color_catorybtn);
                    if (s.length()>=4){
                        mvpPresenter.getUserInfoByInviteCode(s.toString().trim());
                    }else {
                        rl_user.setVisibility(View.GONE);
                    }
                } else {
                    // When the field becomes empty only the background changes; rl_user keeps its
                    // current visibility.
                    tv_submit.setBackgroundResource(R.drawable.password_login_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initStateBarHigh() {
        // The cast requires llState to sit inside a RelativeLayout; any other parent type throws a
        // ClassCastException here.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Empty input shows a toast and stops. Unlike the lookup, the submitted text is
                // sent without trimming.
                if (EmptyUtil.isEmpty(et_invitecode.getText().toString())) {
                    ToastUtil.showShortToast("请输入邀请码");
                    return;
                }
                mvpPresenter.getBindInviteCode(et_invitecode.getText().toString());
                break;
        }
    }

    @Override
    public void getUploadAvatarSuccess(PersionInfoModel persionInfoModel, String message, int code) {

    }

    @Override
    public void getUpdateNickNameSuccess(PersionInfoModel persionInfoModel, String message, int code) {
        if (code == 2000) {
            // Concatenating with "" turns the value into a string, so a null value would be stored
            // as the text "null".
            SharedPreferencesManager.putAccountBindCode("" + persionInfoModel.getParent_invite_code());
            finish();
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMyInfoFail(String msg) {
        ToastUtil.showShortToast(msg);
        // On failure the preview row is hidden as well as the message shown, so no stale user
        // stays on screen.
        rl_user.setVisibility(View.GONE);
    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel persionInfoModel, String msg, int code) {
        if (code == 2000) {
            // Only code 2000 shows the preview with avatar and nickname; any other code hides it.
            rl_user.setVisibility(View.VISIBLE);
            ImageGlideUtil.loadAvatar(UpdateInviteCodeActivity.this, imgHead, persionInfoModel.getAvatar());
            tvNickname.setText(persionInfoModel.getNickname());
        }else {
            rl_user.setVisibility(View.GONE);
        }
    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel activeUrlModel, String msg, int code) {

    }

    @Override
    public void getBindWechatSuccess(PersionInfoModel persionInfoModel, String msg, int code) {

    }
}
