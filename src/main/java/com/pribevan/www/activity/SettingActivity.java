/*
 * Shows the settings screen. It fills the cache size, app version, push toggle and invite-code row
 * from stored values, and onViewClicked routes row taps to other screens or to confirmation
 * dialogs. Two dialog fields are used: dialog is built once in initView for clearing the cache,
 * and logoutDialog is rebuilt on each logout or unregister tap. Confirming logout or unregister
 * blanks the stored token, sign-in flag, avatar and nickname, posts MainEvent, LogoutEvent and
 * FirstSearchProEvent on the default EventBus, then finishes the activity; unregister also saves
 * the current account uid. The push setting is stored as the string "1" or "0".
 */
package com.pribevan.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.FirstSearchProEvent;
import com.pribevan.www.event.LogoutEvent;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.CleanMessageUtil;
import com.pribevan.www.utils.DateClearManager;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseNotImmersiveActivity {


    /**
     * The fields marked with BindView are assigned by SettingActivity_ViewBinding from these
     * layout ids and set back to null by its unbind, so they hold views only between binding and
     * unbind.
     */
    @BindView(R.id.rl_persioninfo)
    RelativeLayout rlPersioninfo;
    @BindView(R.id.tv_invitecode)
    TextView tvInvitecode;
    @BindView(R.id.rl_invitecode)
    RelativeLayout rlInvitecode;
    @BindView(R.id.rl_userpro)
    RelativeLayout rlUserpro;
    @BindView(R.id.rl_yinshipro)
    RelativeLayout rlYinshipro;
    @BindView(R.id.tvcatch)
    TextView tvcatch;
    @BindView(R.id.rl_catch)
    RelativeLayout rlCatch;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_aboutour)
    RelativeLayout rlAboutour;
    /**
     * Reused by every navigation branch of onViewClicked; it only holds the last Intent started.
     */
    Intent intent;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Cache-clear confirmation, created once in initView; onDestroy calls isShowing on it with no
     * null check, so it relies on initView having run first.
     */
    private Dialog dialog;
    /**
     * Shared by logout and unregister: each tap replaces it with a new dialog, and the confirm
     * listener dismisses whichever dialog the field holds at that moment.
     */
    private Dialog logoutDialog;
    @BindView(R.id.rl_unregister)
    RelativeLayout rl_unregister;
    @BindView(R.id.checkbox_push)
    CheckBox checkbox_push;


    /**
     * The push toggle is restored before its listener is attached, so the restoring setChecked
     * calls reach no listener and write nothing back.
     */
    @Override
    public void initView() {
        setActionBarTitle("设置");
        //获取缓存
        getCathSize();
        //设置dialog布局显示内容
        dialog = Utils.addClearDialog(this, R.layout.dialog_clear, R.string.confirmclearcatch, R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measuring again after clearing makes tvcatch show the new total rather than the
                // size read when the screen opened.
                DateClearManager.clearAllCache(SettingActivity.this);
                getCathSize();
                dialog.dismiss();

            }
        });
        //获取版本号
        tvVersion.setText("当前v" + StringUtils.getVersionCode(this));


        //回显推送状态

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getPush())) {

            // Only the exact string "0" unchecks the box, and any other non-empty value such as
            // "1" checks it. When nothing is stored, the box keeps its layout default.
            if (SharedPreferencesManager.getPush().equals("0")) {
                checkbox_push.setChecked(false);
            } else {
                checkbox_push.setChecked(true);
            }

        }


        checkbox_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed is false for changes not made by a touch, such as a programmatic
                // setChecked, so only real taps reach the preference writes.
                if (!buttonView.isPressed()) {
                    return;
                }

                // A tap judged too quick by StringUtils.isClickQuckily returns here, before any
                // preference is written.
                if (StringUtils.isClickQuckily()) {
                    ToastUtil.showShortToast("您点击过快哦~");
                    return;
                }

                // The "1" or "0" written here is the value initView reads back the next time the
                // screen opens.
                if (isChecked) {
                    ToastUtil.showShortToast("已开启推送服务");
                    SharedPreferencesManager.putPush("1");

                } else {
                    SharedPreferencesManager.putPush("0");
                    ToastUtil.showShortToast("已关闭推送服务");

                }
            }
        });

    }


    /**
     * This activity only posts events and has no subscriber methods, so it returns false.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }


    /**
     * Runs on every resume, so a bind code stored while another screen was open is shown on
     * return. A non-empty bind code is shown as is. Otherwise an over-date of "0" hides the whole
     * row, any other non-empty over-date shows "未填写", and an empty over-date leaves the row as it
     * was. Nothing here sets the row visible again once hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountBindCode())) {
            //绑定code不为空
            tvInvitecode.setText(SharedPreferencesManager.getAccountBindCode());
        } else {
            if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountOverDate())) {
                if (SharedPreferencesManager.getAccountOverDate().equals("0")) {
                    //永久使用
                    rlInvitecode.setVisibility(View.GONE);
                } else {
                    tvInvitecode.setText("未填写");
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void showLoading() {

    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }


    /**
     * Dispatches the bound rows by view id: navigation rows start activities, and rl_catch,
     * rl_unregister and tvLogout open confirmation dialogs.
     */
    @OnClick({R.id.rl_persioninfo, R.id.rl_invitecode, R.id.rl_userpro, R.id.rl_yinshipro, R.id.rl_catch, R.id.rl_aboutour,
            R.id.tvLogout, R.id.rl_unregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_persioninfo:
                intent = new Intent(this, PersionalInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_invitecode:
                intent = new Intent(this, UpdateInviteCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_userpro:
                intent = new Intent(this, WebViewTitleBarActivity.class);
                // The two agreement rows open the same activity and differ only in this "pageType"
                // extra.
                intent.putExtra("pageType", "用户协议");
                startActivity(intent);
                break;
            case R.id.rl_yinshipro:
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "隐私政策");
                startActivity(intent);
                break;
            case R.id.rl_catch:
                // Shows the dialog built in initView instead of creating one per tap.
                dialog.show();
                break;
            case R.id.rl_aboutour:
                break;
            case R.id.rl_unregister:
                unRegisterDialog();
                break;
            case R.id.tvLogout:
                showGoSetTimeDialog();
                break;
        }
    }


    /**
     * Builds a new logout confirmation on each call and shows it; the sign-out happens only when
     * the confirm button is tapped.
     */
    public void showGoSetTimeDialog() {
        //设置dialog布局显示内容
        logoutDialog = Utils.addClearDialog(this, R.layout.dialog_clear, R.string.logoutsure, R.string.logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //清除保存的信息
                SharedPreferencesManager.putToken("");
                // All of these preference writes come before any of the events below are posted.
                SharedPreferencesManager.putSignIn(false);
                SharedPreferencesManager.putAccountAvatar("");
                SharedPreferencesManager.putAccountNickname("");

                //回到首页
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                //发送切换登录的Entity
                EventBus.getDefault().post(new LogoutEvent(0));

                //退出登录后,清除本地数据:是否第一次搜索专业,购买过
                SharedPreferencesManager.putIsFirstSearchPro(false);
                SharedPreferencesManager.putIsFirstBuy(false);
                EventBus.getDefault().post(new FirstSearchProEvent("0"));
                // Dismissing before finish keeps the dialog window from staying attached to a
                // finishing activity.
                logoutDialog.dismiss();
                finish();
            }
        });
        //显示dialog
        logoutDialog.show();
    }

    /**
     * Follows the same flow as showGoSetTimeDialog but with its own texts, and it also saves the
     * account uid through putUnregisterUid. getAccountUid is read when confirm is tapped, and this
     * method does not blank the uid itself.
     */
    public void unRegisterDialog() {
        //设置dialog布局显示内容
        logoutDialog = Utils.addClearDialog(this, R.layout.dialog_clear, R.string.sureunregister, R.string.unregister, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除保存的信息
                SharedPreferencesManager.putToken("");
                SharedPreferencesManager.putSignIn(false);
                SharedPreferencesManager.putAccountAvatar("");
                SharedPreferencesManager.putAccountNickname("");
                // The uid is read after the token has already been blanked; this call only copies
                // the stored uid into the unregister slot.
                SharedPreferencesManager.putUnregisterUid(SharedPreferencesManager.getAccountUid());

                //回到首页
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                //发送切换登录的Entity
                EventBus.getDefault().post(new LogoutEvent(0));

                //注销后,清除本地数据:是否第一次搜索专业,购买过
                SharedPreferencesManager.putIsFirstSearchPro(false);
                SharedPreferencesManager.putIsFirstBuy(false);
                EventBus.getDefault().post(new FirstSearchProEvent("0"));

                // Dismissing before finish keeps the dialog window from staying attached to a
                // finishing activity.
                logoutDialog.dismiss();
                finish();
            }
        });
        //显示dialog
        logoutDialog.show();
    }


    /**
     * 获取缓存大小
     */
    private void getCathSize() {
        // CleanMessageUtil returns the total as display text. Any exception is printed and tvcatch
        // keeps its previous text.
        String totalCacheSize;
        try {
            totalCacheSize = CleanMessageUtil.getTotalCacheSize(getApplicationContext());
            Log.e("totalCacheSize", totalCacheSize + "==");
            tvcatch.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing the clear-cache dialog while it still shows keeps its window from outliving
        // the activity.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
