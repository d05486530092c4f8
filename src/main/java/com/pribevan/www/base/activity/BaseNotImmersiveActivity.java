/*
 * Base activity for screens that keep a normal status bar. Its onCreate runs a fixed pipeline: it
 * picks the theme, optionally wraps the subclass layout in a toolbar shell, binds views, styles
 * the status bar, registers with ActivityManager and EventBus, then calls the subclass hooks
 * initView, initListener and initData. Toolbar helpers, fragment transactions, the loading and
 * confirm dialogs and the double-back exit all work on views and state set up during that
 * pipeline. Static helpers detect a screen notch through DisplayCutout on Android P and later, or
 * through vendor-specific reflection on older devices.
 */
package com.pribevan.www.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.dialog.sweetdialog.SweetAlertDialog;
import com.pribevan.www.permissions.EasyPermissions;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusUtil;
import com.pribevan.www.utils.TimeUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe： 非沉浸式版本的基类
 */

public abstract class BaseNotImmersiveActivity<V extends BaseMvpView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseMvpView, EasyPermissions.PermissionCallbacks {
    /**
     * Holds the most recently created instance of this hierarchy. It is overwritten in each
     * onCreate, is used for registration and status-bar height, and is not cleared on destroy.
     */
    public static Activity mActivity;
    //刘海屏
    public final static int NOTCH_IN_SCREEN_VOIO_MARK = 0x00000020;//是否有凹槽
    /**
     * Feature ids passed to the vendor isFeatureSupport query; only the notch id is used by
     * hasNotchVIVO.
     */
    public final static int ROUNDED_IN_SCREEN_VOIO_MARK = 0x00000008;//是否有圆角
    private Unbinder unbinder;
    /**
     * Read once in onCreate to choose the theme, so only a value set before that point changes the
     * theme.
     */
    boolean nightMode;
    /**
     * Time of the first back press of a pending double-back exit; 0 means no press is pending.
     */
    private long mExitAppTime;
    public Toolbar mActionBarToolbar;
    public TextView title;
    private Dialog mLoadingDialog;
    /**
     * The confirm dialog currently owned by this screen, replaced on each showConfirm call.
     */
    SweetAlertDialog pDialog;
    private RelativeLayout.LayoutParams item_bar;
    /**
     * Spacer view above the toolbar whose height is set to the status-bar height in initActionBar.
     */
    private LinearLayout llState;
    /**
     * Container with id cl_content that holds the subclass layout when the toolbar shell is used.
     */
    public ConstraintLayout content;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Window features must be requested before any content is set, so this precedes both
        // setContentView branches.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isNightMode()) {
            setTheme(R.style.AppTheme_AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme_AppLightTheme);
        }
        // With a toolbar, the shell layout becomes the content and the subclass layout is inflated
        // into its cl_content container; without one, the subclass layout is the whole content.
        if (isShowToolBar()) {
            setContentView(R.layout.activity_main_basetitle);
            initActionBar();
            addSubView(getLayoutId());
        } else {
            setContentView(getLayoutId());
        }
        // Binding happens after setContentView so that ButterKnife can find the views declared in
        // either layout.
        unbinder = ButterKnife.bind(this);
        // Styling the status bar here means that subclasses overriding setStatusBar run after
        // their views are bound.
        setStatusBar();
        ActivityManager.getInstance();
        // Registers this screen by class so that ActivityManager can track open activities;
        // onDestroy removes it again.
        ActivityManager.addActivity(mActivity, getClass());
        //判断有木有Event注册，执行注册
        if (useEventBus()) EventBus.getDefault().register(mActivity);
        // The hooks run in this order: views, listeners, then data, so initData may rely on
        // listeners already attached.
        initView();//显示数据或获取数据
        initListener();//处理事件监听
        initData();//初始化数据
    }

    /**
     * 是否显示返回
     */
    private boolean isBack() {
        return setIsShowBack();
    }

    protected abstract boolean isShowToolBar();

    protected void initListener() {
    }

    public boolean setIsShowBack() {
        return true;
    }

    protected boolean setNightMode(boolean arg) {
        nightMode = arg;
        return nightMode;
    }

    /**
     * 添加全屏View的方法
     */
    public void setView(View view) {
        // Requires a view with id cl_content in the current layout, normally from the toolbar
        // shell; existing children are dropped before the new view is added.
        content = findViewById(R.id.cl_content);
        content.removeAllViews();
        content.addView(view);
    }

    /**
     * Finds the root ViewGroup for this screen.
     */
    public ViewGroup getContentView() {
        // Returns the framework content frame, which wraps whichever layout onCreate installed.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {

    }

    protected abstract boolean useEventBus();

    //title区域布局文件
    private void addSubView(int subViewResID) {
        // The argument only gates inflation (zero or negative skips it); the view inflated is
        // getLayoutId(). It is attached with attachToRoot false and added explicitly so its own
        // layout params are kept.
        content = (ConstraintLayout) findViewById(R.id.cl_content);
        if (subViewResID <= 0) {
            return;
        }
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(), content, false);
        content.addView(rootView);
    }

    /**
     * 设置标题栏背景色
     *
     * @param resId
     */
    public void setTitleBg(int resId) {
        // Paints the status bar with the given color resource, then on API 23 and later switches
        // the status-bar icons to dark on light colors and light on dark colors.
        // setSystemUiVisibility replaces every flag, so any earlier flags are lost.
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why initActionBar
        // sizes a spacer.
        StatusBarUtil.setColorNoTranslucent(this, this.getResources().getColor(resId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6.0以后可以对状态栏文字颜色和图标进行修改
            if (StatusUtil.isLightColor(this.getResources().getColor(resId))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setLightMode(this);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setDarkMode(this);
            }
        }
        // The toolbar only exists in the shell layout, so it is recolored only when isShowToolBar
        // is true.
        if (isShowToolBar()) {
            this.getActionBarToolbar().setBackgroundResource(resId);
        }
    }

    /**
     * 根据颜色修改状态栏文字颜色
     *
     * @param resId
     */
    public void setCommonTitleSysBg(int resId) {
        // Same status-bar icon logic as setTitleBg, but it leaves the status-bar and toolbar
        // colors untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6.0以后可以对状态栏文字颜色和图标进行修改
            if (StatusUtil.isLightColor(this.getResources().getColor(resId))) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setLightMode(this);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setDarkMode(this);
            }
        }
    }

    /**
     * 设置默认标题栏背景为白色
     */
    protected void setStatusBar() {
        setTitleBg(R.color.white);
    }

    //初始化ActionBar标题栏
    protected void initActionBar() {
        // getActionBarToolbar also installs the toolbar as the support action bar; without a
        // toolbar nothing below can run, because getSupportActionBar would be null.
        if (getActionBarToolbar() == null) return;
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isBack()) {
            mActionBarToolbar.setNavigationIcon(R.drawable.ic_backblack);
        }
        // The action-bar title is hidden because the title is shown in the custom tv_title view
        // inside the toolbar instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//默认情况下标题栏显示的是Activity的name 而不是AndroidMainifest中指定的<activity></A> 中android:label里指定labels属性  所以要设置为false
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);//让系统判断当前要不要显示返回按钮 此处没有添加该属性 是通过监听的方式让系统显示返回
        getSupportActionBar().setDisplayShowCustomEnabled(false);//显示自己定制的view,
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);//左上角的icon是否显示，logo和icon都是
        getSupportActionBar().setDisplayUseLogoEnabled(false);//不使用logo
        if (mActionBarToolbar != null) {
            title = (TextView) mActionBarToolbar.findViewById(R.id.tv_title);
            title.setText(getTitle());
            title.setTextColor(getResources().getColor(R.color.color_gray_33));
            // The spacer takes the exact status-bar height so the toolbar sits just below the
            // status bar when content is laid out fullscreen.
            llState = (LinearLayout) findViewById(R.id.ll_state);
            item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
            item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
            llState.setLayoutParams(item_bar);
        }
    }

    public Toolbar getActionBarToolbar() {
        // Lazily finds the toolbar and makes it the support action bar on the first lookup only;
        // later calls return the cached view.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    public void setActionBarTitle(String name) {
        // This lookup does not call setSupportActionBar. It assumes the layout has a toolbar
        // containing tv_title.
        if (mActionBarToolbar == null) mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mActionBarToolbar.findViewById(R.id.tv_title);
        mTitle.setText(name);
    }

    public void setActionBarTitleTextColor(int color) {
        if (mActionBarToolbar == null) mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mActionBarToolbar.findViewById(R.id.tv_title);
        mTitle.setTextColor(color);
    }

    /**
     * 右边文字
     */
    public void setActionBarRight(String name, View.OnClickListener onClick) {
        // Shows tv_right with the given text and click handler.
        if (mActionBarToolbar == null) mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_backblack);
        TextView mTitle = (TextView) mActionBarToolbar.findViewById(R.id.tv_right);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(name);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTitle.setOnClickListener(onClick);
    }

    /**
     * 右边图片
     */
    public void setActionBarImgRight(String name, Drawable drawable, View.OnClickListener onClick) {
        if (mActionBarToolbar == null) mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mActionBarToolbar.findViewById(R.id.tv_right);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(name);
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first, or it would draw with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(drawable, null, null, null);
        mTitle.setOnClickListener(onClick);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityManager and EventBus before unbinding views, so no event is
        // delivered to views that are already unbound; the isRegistered check avoids unregistering
        // twice.
        ActivityManager.deleteActivity(this);
        //判断有木有Event注册，取消注册
        if (useEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * EasyPermissions处理
     *
     * @param requestCode  权限请求的识别码
     * @param permissions  申请的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected abstract boolean doubleBackExitApp();

    @Override
    public void onBackPressed() {
        // At the task root, back does nothing unless the screen opts into double-back exit.
        if (!isTaskRoot()) {
            super.onBackPressed();
        } else if (doubleBackExitApp()) {
            exitApp();
        }
    }

    /**
     * 双击退出应用程序 执行完成后 将应用移至后台
     */
    private void exitApp() {
        // The first press records the time, and a second press within 2000 ms sends the task to
        // the home screen instead of finishing it. Example: a press at t=10000 stores 10000; a
        // press at 11500 gives a difference of 1500, so it goes home and resets to 0. A press at
        // 13000 instead gives 3000, which restarts the window.
        if (TimeUtil.getNowTimeMills() - mExitAppTime > 2000) {
            mExitAppTime = TimeUtil.getNowTimeMills();
        } else {
            mExitAppTime = 0;
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    //Fragment操作
    public void addFragment(BaseFragment baseFragment, int position) {
        Utils.checkNotNull(baseFragment);
        // The simple class name serves as both the tag and the back-stack name, so two fragments
        // of one class share a tag. commitAllowingStateLoss lets this run after state is saved, at
        // the cost of losing the transaction if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(position, baseFragment, baseFragment.getClass().getSimpleName()).addToBackStack(baseFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void replaceFragment(BaseFragment baseFragment, int position) {
        Utils.checkNotNull(baseFragment);
        getSupportFragmentManager().beginTransaction().replace(position, baseFragment, baseFragment.getClass().getSimpleName()).addToBackStack(baseFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void hideFragment(BaseFragment baseFragment) {
        Utils.checkNotNull(baseFragment);
        // Unlike add and replace, hide, show and remove are not put on the back stack, so back
        // does not undo them.
        getSupportFragmentManager().beginTransaction().hide(baseFragment).commitAllowingStateLoss();
    }

    public void showFragment(BaseFragment baseFragment) {
        Utils.checkNotNull(baseFragment);
        getSupportFragmentManager().beginTransaction().show(baseFragment).commitAllowingStateLoss();
    }

    public void removeFragment(BaseFragment baseFragment) {
        Utils.checkNotNull(baseFragment);
        getSupportFragmentManager().beginTransaction().remove(baseFragment).commitAllowingStateLoss();
    }

    /**
     * 返回Fragment
     */
    public void popFragment() {
        /**
         * 判断是否存在,如果存在就弹栈一个Fragment
         */
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public String getTextString(int res, @Nullable Object... formatArgs) {
        // An explicit null array falls back to the plain getString. Calling with no arguments
        // passes an empty array, which formats with no arguments.
        return formatArgs != null ? getString(res, formatArgs) : getString(res);
    }

    /**
     * 显示progress dialog
     */
    public void showLoading() {
        // One dialog is created lazily and reused for all later calls. It is not cancelable, so
        // back cannot dismiss it and only dismissLoading closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    // 隐藏progress dialog
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Toast处理
     */
    public void showToast(String mgs) {
        ToastUtil.showShortToast(mgs);
    }

    /**
     * 带取消按钮的弹框
     *
     * @param message
     * @param listener
     */
    public void showConfirm(String message, SweetAlertDialog.OnSweetClickListener listener, String sweetText) {
        // Dismisses any visible earlier confirm dialog so that only one is shown at a time.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = new SweetAlertDialog(BaseNotImmersiveActivity.this);
        pDialog.setContentText(message)
                .setConfirmText(sweetText)
                .setTitleText("温馨提示")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(listener)
                .show();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Pins the font scale to 1.0 so that the system font-size setting does not enlarge sp text
        // in these layouts. It runs on every resource lookup but updates the configuration only
        // when the scale differs.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static boolean hasNotchInScreen(Activity activity) {
        // On API 28 and later, any non-null DisplayCutout counts as a notch. getRootWindowInsets
        // can be null before the view is attached, and the resulting exception is caught and
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            // Before API 28 the check is per manufacturer: Huawei, Xiaomi and Vivo use vendor
            // reflection, while OPPO, unknown and empty manufacturers return false.
            String manufacturer = Build.MANUFACTURER;
            if (EmptyUtil.isEmpty(manufacturer)) {
                return false;
            } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                return hasNotchHw(activity);
            } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                try {
                    return hasNotchXiaoMi(activity);
                } catch (Exception e) {
                    return false;
                }
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                return false;
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                return hasNotchVIVO(activity);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断vivo设备是否支持指定特性
     *
     * @param context
     * @param feature
     */
    public static boolean isFeatureSupportInVIVO(Context context, int feature) {
        try {
            // The method is invoked with the Class object as its receiver, which works only if
            // isFeatureSupport is static. Any loading or invocation failure yields false.
            Class FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) method.invoke(FtFeature, feature);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }

        return false;
    }

    private static boolean hasNotchVIVO(Activity activity) {
        boolean result = false;
        try {
            Class ftFeature = Class.forName("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Asks the vendor feature API for the notch feature id; if the class or method is
            // missing, the result stays false.
            result = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO_MARK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        boolean result = false;
        try {
            // Uses a vendor package-manager feature flag; any exception leaves the result false.
            result = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }
        return result;
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean result = false;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            // Reads ro.miui.notch through the hidden SystemProperties.getInt, and the result is
            // true when it equals 1. The default passed is also 1, so an unset property yields
            // true; only a reflection failure yields false.
            result = (int) getInt.invoke(systemProperties, "ro.miui.notch", 1) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static boolean hasNotchHw(Activity activity) {
        try {
            ClassLoader cl = activity.getClassLoader();
            // Loads the vendor utility through the activity's class loader and calls its
            // no-argument hasNotchInScreen statically; any failure returns false.
            Class ftFeature = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = ftFeature.getMethod("hasNotchInScreen");
            return (boolean) hasNotchInScreen.invoke(ftFeature);
        } catch (Exception e) {
        }
        return false;
    }
}
