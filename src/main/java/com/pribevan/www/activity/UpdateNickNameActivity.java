/*
 * Lets the user edit the account nickname. initView sizes a status-bar spacer and creates the
 * MyInfoPresent. The finish button checks the trimmed text and sends it, together with the stored
 * sex, to the presenter. The presenter answers through the MyInfoView callbacks, and
 * getUpdateNickNameSuccess caches the new name and closes the screen. The presenter is detached in
 * onDestroy before the base class tears down.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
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
import com.pribevan.www.utils.RegexUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyInfoView;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickNameActivity extends BaseNotImmersiveActivity implements MyInfoView {


    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Layout params of llState, fetched and resized once in initStateBarHigh.
     */
    private RelativeLayout.LayoutParams item_bar;
    /**
     * Created in initView and detached in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private MyInfoPresent mvpPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatenickname;
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initView() {
        initStateBarHigh();
        mvpPresenter = new MyInfoPresent(this);
    }

    /**
     * Gives the spacer the real status-bar height so the content starts below the status bar. The
     * cast needs llState's parent to be a RelativeLayout, or it throws ClassCastException.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState
                .getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMyInfoFail(String msg) {

    }

    /**
     * Code 2000 counts as success: the returned nickname is cached and the screen closes. Any
     * other code only shows the server's message, and the screen stays open.
     */
    @Override
    public void getMyInfoSuccess(PersionInfoModel persionInfoModel, String msg, int code) {
        if (code == 2000) {
            SharedPreferencesManager.putAccountNickname(persionInfoModel.getNickname());

            finish();

        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getUploadAvatarSuccess(PersionInfoModel persionInfoModel, String msg, int code) {

    }

    /**
     * Result of the request sent from onViewClicked. On code 2000 it shows a success toast, then
     * caches the returned nickname so other screens read the new value, then finishes. Other codes
     * show the server's message and leave the input in place for another try.
     */
    @Override
    public void getUpdateNickNameSuccess(PersionInfoModel persionInfoModel, String msg, int code) {
        if (code == 2000) {
            ToastUtil.showShortToast("修改成功");
            SharedPreferencesManager.putAccountNickname(persionInfoModel.getNickname());
            finish();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getBindWechatSuccess(PersionInfoModel persionInfoModel, String msg, int code) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel activeUrlModel, String msg, int code) {

    }

    /**
     * Reached through the debouncing listeners set in UpdateNickNameActivity_ViewBinding, for both
     * the cancel and the finish view.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_finish:
                // Limits depend on RegexUtil.isZh. Text it accepts must be 2 to 10 chars, and
                // other text 4 to 20. Length is taken from the trimmed text, so for example "ab
                // " counts as 2 and fails.
                if(RegexUtil.isZh(etNickname.getText().toString().trim())){
                    if (etNickname.getText().toString().trim().length() < 2 || etNickname.getText().toString().trim().length() > 10) {
                        // Both branches show this same toast text, whatever range was actually
                        // broken.
                        ToastUtil.showShortToast("请输入4-20个字符之内的昵称");
                        return;
                    }
                }else{
                    if (etNickname.getText().toString().trim().length() < 4 || etNickname.getText().toString().trim().length() > 20) {
                        ToastUtil.showShortToast("请输入4-20个字符之内的昵称");
                        return;
                    }
                }

                // Sex is not edited on this screen; the stored value is sent back unchanged next
                // to the new nickname. The reply arrives later in getUpdateNickNameSuccess.
                Map<String, Object> params = new HashMap<>();
                params.put("sex", SharedPreferencesManager.getAccountSex());
                params.put("nickname", etNickname.getText().toString().trim());
                mvpPresenter.getUpdateNickname(params);
                break;
        }
    }

    /**
     * Base-class switches: no toolbar, no EventBus registration, and back does not need a double
     * press to exit.
     */
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }
}
