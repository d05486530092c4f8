/*
 * Splash screen that fetches first-page data and then routes to the guide or the main screen.
 * initView asks FirstPresent for data, and a result with code 2000 is cached in
 * FirstDateCatchManager. The agreement dialog appears until the user has agreed; after that,
 * checkNeedPermissions runs right away. When all permissions in permissionsGroup are held,
 * runnable opens GuideActivity on first launch or MainActivity otherwise. After a permission
 * request, toMainActivity makes the same choice whether or not access was granted. The back key is
 * consumed, and most FirstView callbacks do nothing.
 */
package com.pribevan.www.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstDateCatchManager;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.permissions.EasyPermissions;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.view.FirstView;

import io.reactivex.functions.Consumer;

/**
 * 欢迎页
 */

public class WelcomeActivity extends BaseActivity implements FirstView {
    public static final int RC_READ_EXTERNAL_STORAGE = 124;
    /**
     * The request code passed to EasyPermissions in checkNeedPermissions.
     */
    public static final int RC_READ_AND_WRITE_AND_CAMERA = 125;

    /**
     * runnable decrements this on its first non-first-launch run, from 1 to 0, so MainActivity
     * starts at once rather than after a delay.
     */
    int countdownTime = 1;
    Handler handler = new Handler();
    private FirstPresent mvpPresenter;

    /**
     * All five must be granted for hasCameraAndStoragePermissions to return true. It checks phone
     * state, storage read and write, and fine and coarse location.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Routes the user on. On first launch it opens the guide and clears the flag. Otherwise it
     * counts down and opens MainActivity when the count reaches 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Boolean.valueOf(SharedPreferencesManager.getIsFirstInto())) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, GuideActivity.class);
                startActivity(intent);
                // Clearing the flag means the guide appears only on the first launch that reaches
                // here.
                SharedPreferencesManager.putIsFirstInto(false);
                finish();

            } else {
                countdownTime--;
                if (countdownTime == 0) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                // The repost happens whether or not navigation occurred; onDestroy removes any
                // pending posts.
                handler.postDelayed(this, 1000);
            }

        }

    };
    private Dialog dialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses. Other keys return false without calling super, so
        // the Activity's default key handling is skipped as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //如果点击的是返回键
            return true;
        }
        return false;
    }

    /**
     * Empty, so this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mvpPresenter = new FirstPresent(this);
        // The result arrives in getDataSuccess or getDataFail, separately from the dialog and
        // permission flow below.
        mvpPresenter.getFirstDate();

        dialog = new Dialog(this, R.style.ExitDialog);
        // With both settings off, neither an outside touch nor back closes the dialog, so the user
        // has to press cancel or agree.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View view = View.inflate(this, R.layout.dialog_agreement, null);
        TextView tvw_dialog_cancel = (TextView) view.findViewById(R.id.tvw_dialog_cancel);
        TextView tvw_dialog_determine = (TextView) view.findViewById(R.id.tvw_dialog_determine);
        TextView tv_user_agreement = (TextView) view.findViewById(R.id.tv_user_agreement);
        TextView tv_privacy_agreement = (TextView) view.findViewById(R.id.tv_privacy_agreement);

        tvw_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining closes the splash screen without storing agreement.
                finish();
            }
        });
        tvw_dialog_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing agreement makes later launches skip the dialog through the check in
                // initView.
                SharedPreferencesManager.putUserAgree(true);
                dialog.dismiss();
                checkNeedPermissions();

            }
        });

        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user agreement in WebViewTitleBarActivity; the dialog stays shown
                // underneath when the user returns.
                Intent intent = new Intent(WelcomeActivity.this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "用户协议");
                startActivity(intent);
            }
        });
        tv_privacy_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "隐私政策");
                startActivity(intent);
            }
        });

        dialog.setContentView(view);


        // Users who agreed earlier go straight to the permission check.
        if (SharedPreferencesManager.getUserAgree()) {
            checkNeedPermissions();
        } else {
            dialog.show();
        }

    }


    /**
     * If everything is already granted, runnable runs at once on the calling thread. Otherwise
     * EasyPermissions shows the rationale and asks with code 125, and the answer comes back
     * through onRequestPermissionsResult.
     */
    public void checkNeedPermissions() {
        if (hasCameraAndStoragePermissions()) {
            runnable.run();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_storage),
                    RC_READ_AND_WRITE_AND_CAMERA,
                    permissionsGroup);
        }
    }


    private boolean hasCameraAndStoragePermissions() {
        return EasyPermissions.hasPermissions(this, permissionsGroup);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation follows without checking requestCode or grantResults, so a denial still leads
        // on to the guide or the main screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        toMainActivity();
    }

    /**
     * Makes the same guide-or-main choice as runnable, but with no countdown and no repost.
     */
    private void toMainActivity() {
        if (Boolean.valueOf(SharedPreferencesManager.getIsFirstInto())) {
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
            SharedPreferencesManager.putIsFirstInto(false);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }


    /**
     * RxPermissions emits true only when every permission in the group is granted. On false, this
     * method asks again.
     */
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionsGroup).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Log.e("RxPermissions", "RxPermissions" + aBoolean);
                    runnable.run();
                } else {
                    requestPermissions();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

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

    @Override
    protected void onDestroy() {

        if (handler != null) {
            // Passing null removes every pending post, including runnable's self-reposts.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void getDataSuccess(FirstCommonDateModel commonCommonDateModelInfos, String msg, int code) {
        // Only code 2000 updates the shared cache. Other codes, and failures through getDataFail,
        // leave it as it was.
        if (code == 2000) {
            FirstDateCatchManager.getInstance().setModel(commonCommonDateModelInfos);
        }
    }

    /**
     * This and the callbacks below do nothing on this screen; only getDataSuccess has an effect.
     */
    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel searchGoodsDateModelInfos, String msg, int code) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel typeSearchGoodsDateModelInfos, String msg, int code) {

    }

    @Override
    public void getFirstTypeDataFail(String msg) {

    }

    @Override
    public void getFirstSearchFail(String msg) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel firstMarqueeModelInfos, String msg, int code) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel commonCommonDateModel, String msg, int code, boolean isFirstRequestCommonActive) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String res, String msg, int code) {

    }

    @Override
    public void getJDUrlSuccess(String url, String msg, int code) {


    }

    @Override
    public void getPddUrlSuccess(PddDateModel pddDateModelInfos, String msg, int code) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel activeUrlModel, String msg, int code) {

    }

    @Override
    public void getShouQuanSuccess(String res, String msg, int code) {

    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel personInfoModel, String msg, int code) {

    }

    @Override
    public void getVideoTaskSuccess(TaskModel taskModel, String msg, int code) {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getClipboardCodeSuccess(String res, String msg, int code) {

    }
}
