/*
 * Base screen for an MVP-style app. onCreate picks a theme, builds the layout and binds views with
 * ButterKnife. It then colours the status bar and registers the instance with ActivityManager, and
 * with EventBus when asked. Last it calls the subclass hooks initView, initListener and initData,
 * in that order. onDestroy undoes those registrations. The rest is helpers that subclasses call
 * afterwards: toolbar title and right-button setters, fragment transactions, a reused loading
 * dialog, confirm dialogs, double-back exit, a fixed font scale and static notch detection. The
 * notch detection uses display cutouts on newer systems and reflection into vendor classes on
 * older ones.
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
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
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
 * Implements BaseMvpView itself, so a subclass can act as the view. EasyPermissions delivers its
 * permission callbacks to the two empty hooks below, which subclasses may override.
 */
public abstract class BaseActivity<V extends BaseMvpView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseMvpView, EasyPermissions.PermissionCallbacks {

    /**
     * Reassigned on every onCreate, so it refers to the most recently created instance of any
     * subclass.
     */
    public static Activity mActivity;

    /**
     * Bit flags for the reflective isFeatureSupport(int) query; NOTCH_IN_SCREEN_VOIO_MARK is the
     * one hasNotchVIVO sends.
     */
    public static final int ROUNDED_IN_SCREEN_VOIO_MARK = 0x00000008;
    public static final int NOTCH_IN_SCREEN_VOIO_MARK = 0x00000020;

    private Unbinder unbinder;
    /**
     * 填充视图
     */
    public ConstraintLayout content;
    /**
     * Time of the first back press in a double-back exit attempt; reset to 0 once the home screen
     * is launched.
     */
    private long mExitAppTime; // 退出应用程序时间
    private Dialog mLoadingDialog; // 加载Dialog

    public Toolbar mActionBarToolbar;
    public TextView title;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Defaults to false, so the light theme is used unless a subclass changes the flag or
     * overrides isNightMode before onCreate reads it.
     */
    boolean nightMode;
    /**
     * Most recent confirm dialog, kept so showConfirm can dismiss a previous one before opening
     * another.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Window features must be requested before any setContentView call, which is why this
        // precedes layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme is set before setContentView so views inflated from the layout take their
        // attributes from it.
        if (isNightMode()){
            setTheme(R.style.AppTheme_AppDarkTheme);
        }else {
            setTheme(R.style.AppTheme_AppLightTheme);
        }
        // 是否显示toolBar
        if (isShowToolBar()) {
            // The shell layout supplies R.id.toolbar and the cl_content container. initActionBar
            // must run after it is inflated, and addSubView then places the subclass layout inside
            // the container.
            setContentView(R.layout.activity_main);
            initActionBar();
            addSubView(getLayoutId());
        } else {
            setContentView(getLayoutId());
        }
        // Bind
        unbinder = ButterKnife.bind(this);
        // Runs after the toolbar exists because the default setTitleBg also paints the toolbar
        // background when it is shown.
        setStatusBar();
        // activity管理
        ActivityManager.getInstance();
        ActivityManager.addActivity(mActivity, getClass());
        //是否使用EventBus
        if (useEventBus()) {
            // Registered before the init hooks run, so events posted during initView or initData
            // can already reach this activity.
            EventBus.getDefault().register(mActivity);
        }
        // The hooks run last, after binding, so bound fields are usable inside them.
        initView();
        initListener();
        initData();
    }

    private boolean isBack(){
        return setIsShowBack();
    }

    /**
     * 是否使用夜间模式 开发者可在需要的时候使用
     */
    protected boolean setNightMode(boolean isNightMode){
        // Only stores the flag; the theme changes only when onCreate runs again and reads
        // isNightMode.
        this.nightMode = isNightMode;
        return nightMode;
    }

    /**
     * 此方法用于初始化Activity上的好相关数据，如绑定控件，初始化控件值等等
     */
    protected abstract void initView();

    /**
     * 此方法用于初始化监听
     */
    protected void initListener() {}
    /**
     * 此方法用于初始化数据等操作
     */
    protected void initData() {}

    /**
     * true 使用 false 不使用
     *
     */
    protected abstract boolean useEventBus();

    /**
     * true 使用 false 不使用
     *
     */
    protected abstract boolean isShowToolBar();

    /**
     * true 使用 false 不使用
     *
     */
    protected abstract boolean doubleBackExitApp();

    /**
     * 设置是否显示返回键(默认开启)
     */
    public boolean setIsShowBack() {
        return true;
    }

    /**
     * 获取布局资源
     *
     * @return
     */
    protected abstract int getLayoutId();

    public void setView(View view) {
        // Replaces everything inside cl_content with the given view, so it requires the toolbar
        // shell layout.
        content = (ConstraintLayout) findViewById(R.id.cl_content);
        content.removeAllViews();
        content.addView(view);
    }

    public ViewGroup getContentView() {
        // The framework's root content frame, which holds the whole inflated layout including the
        // toolbar shell.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * 添加子布局
     *
     */
    private void addSubView(int layoutId) {
        content = (ConstraintLayout) findViewById(R.id.cl_content);
        // A non-positive id leaves the container empty; inflation passes the container for layout
        // params but false so the view is added only once, by the next line.
        if (layoutId <= 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(getLayoutId(), content, false);
        content.addView(view);
    }

    /**
     * 设置沉浸式状态
     */
    public void setTitleBg(@ColorRes int resTitleBg) {
        // Colours the status bar opaquely with the given colour resource.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(resTitleBg));
        // Light-status-bar icons need API 23 (M); on older versions only the colour is applied. A
        // light colour such as white gets dark icons, a dark colour gets light ones.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean isLight = StatusUtil.isLightColor(getResources().getColor(resTitleBg));
            if (isLight) {
                //淡色 黑色文字
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setLightMode(this);
            } else {
                //深色 白色文字
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setDarkMode(this);
            }
        }
        if (isShowToolBar()){
            // The toolbar background gets the same colour so it blends into the status bar.
            getActionBarToolbar().setBackgroundResource(resTitleBg);
        }
    }
    /**
     * 公共业务首页切换状态栏图片与文字颜色设置
     */
    public void setCommonTitleSysBg(@ColorRes int resTitleSysBg) {
        // Same icon-contrast choice as setTitleBg, but it leaves the status bar colour and toolbar
        // untouched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean isLight = StatusUtil.isLightColor(getResources().getColor(resTitleSysBg));
            if (isLight) {
                //淡色 黑色文字
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtil.setLightMode(this);
            } else {
                //深色 白色文字
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setDarkMode(this);
            }
        }
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        // Default white bar; subclasses override this to change it, since onCreate always calls
        // it.
        setTitleBg(R.color.white);
    }

    /**
     * 初始化ActionBar Toolbar
     */
    protected void initActionBar() {
        // Without a toolbar view nothing else here applies, so the method returns early.
        if (getActionBarToolbar() == null) {
            return;
        }
        // The navigation button closes the screen; the icon is only drawn when isBack returns
        // true.
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isBack()){
            mActionBarToolbar.setNavigationIcon(R.drawable.ic_backblack);
        }
        // The system title is hidden because the toolbar's own tv_title TextView shows getTitle()
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        if (mActionBarToolbar != null){
            title = mActionBarToolbar.findViewById(R.id.tv_title);
            title.setText(getTitle());
            title.setTextColor(getResources().getColor(R.color.color_gray_33));
        }
    }

    /**
     * 获取ActionBar Toolbar
     *
     * @return Toolbar
     */
    public Toolbar getActionBarToolbar() {
        // Looks up the toolbar lazily once and registers it as the support action bar, so later
        // getSupportActionBar calls refer to it.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    /**
     * 设置ActionBarTitle
     *
     * @param title
     */
    public void setActionBarTitle(String title) {
        // Requires a layout that contains R.id.toolbar with a tv_title child; the lookup result is
        // used directly.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar);
        }
        TextView textView = (TextView) mActionBarToolbar.findViewById(R.id.tv_title);
        textView.setText(title);
    }

    /**
     * 设置ActionBarTitle
     *
     * @param color
     */
    public void setActionBarTitleTextColor(int color) {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar);
        }
        TextView textView = (TextView) mActionBarToolbar.findViewById(R.id.tv_title);
        textView.setTextColor(color);
    }

    /**
     * @param title
     * @param listener 设置无图alertICon
     */
    public void setActionBarRight(String title, View.OnClickListener listener) {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar);
        }
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_backblack);
        // The right-hand TextView starts hidden in the layout's use here and is made visible with
        // the given text and click listener.
        TextView textView = mActionBarToolbar.findViewById(R.id.tv_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        drawable1.setBounds(0, 0,
                drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        textView.setOnClickListener(listener);
    }

    /**
     * @param title    右侧title
     * @param resource 右侧drawable资源
     * @param listener 传递图标和右title
     */
    public void setActionBarImgRight(String title, Drawable resource, View.OnClickListener listener) {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar);
        }
        TextView textView = mActionBarToolbar.findViewById(R.id.tv_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        // A drawable needs bounds before setCompoundDrawables will draw it; its minimum size is
        // used, and the icon goes to the left of the text.
        resource.setBounds(0, 0,
                resource.getMinimumWidth(),
                resource.getMinimumHeight());
        textView.setCompoundDrawables(resource, null, null, null);
        textView.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super.onDestroy. The isRegistered check keeps EventBus from
        // being unregistered when registration never took place.
        ActivityManager.deleteActivity(this);
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the view bindings created in onCreate; this assumes onCreate reached the bind
        // call.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 权限申请成功回调，业务差异性，有的需要刷新视图，需要自己选择性添加
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限申请失败回调
    }

    @Override
    public void onBackPressed() {
        // 程序主页面点击返回按钮不做处理（开启双击退出时除外）
        if (!isTaskRoot()) {
            super.onBackPressed();
        } else if (doubleBackExitApp()) {
            exitApp();
        }
    }

    /**
     * 点击返回键 退出应用程序
     */
    private void exitApp() {
        // For example, a first press at 10000 ms (stored time 0) gives a difference above 2000, so
        // 10000 is stored. A second press at 11500 gives 1500, so the home screen launches. A
        // press after 12000 would just restart the window.
        if ((TimeUtil.getNowTimeMills() - mExitAppTime) > 2000) {
            mExitAppTime = TimeUtil.getNowTimeMills();
        } else {
            mExitAppTime = 0;


            // Sends the user to the launcher instead of finishing, so the app's task stays alive
            // in the background.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    /**
     * 添加Fragment
     *
     * @param fragment
     * @param containerId
     */
    public void addFragment(BaseFragment fragment, int containerId) {
        Utils.checkNotNull(fragment);
        // Tag and back-stack name are both the fragment's simple class name, so findFragmentByTag
        // returns one of several instances of the same class. commitAllowingStateLoss lets this
        // run after state is saved, at the cost of the change being lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 替换Fragment
     *
     * @param fragment
     * @param containerId
     */
    public void replaceFragment(BaseFragment fragment, int containerId) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * 隐藏fragment
     *
     * @param fragment
     */
    public void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        // Hide and show keep the fragment attached and only toggle its view, and they are not
        // added to the back stack.
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    public void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * 移除Fragment
     *
     * @param fragment
     */
    public void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * 退回上个Fragment
     */
    public void popFragment() {
        // With one entry left, the activity finishes instead of popping, so the container is never
        // left empty. For example, count 2 pops to 1, and count 1 finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 当前否是夜间模式
     */
    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * StringText
     */
    public String getTextString(int stringId, Object... args) {
        // Called without extra arguments, args is an empty array, not null, so the formatting
        // overload is used; the plain overload runs only for an explicit null.
        if (args != null) {
            return getString(stringId, args);
        }
        return getString(stringId);
    }


    /**
     * 显示LoadingDialog
     */
    public void showLoading() {
        // One dialog is created per activity and reused. It is built on this activity.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏LoadingDialog
     */
    public void dismissLoading() {
        // Safe to call repeatedly or before showLoading, because it checks both that the dialog
        // exists and that it is showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * 展示toast
     *
     * @param content 显示内容
     */
    public void showToast(String content) {
        ToastUtil.showShortToast(content);
    }


    /**
     * 无图对话框
     */
    public void showConfirm(String content, SweetAlertDialog.OnSweetClickListener listener, String invite) {
        // Closes any open confirm dialog so at most one is showing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = new SweetAlertDialog(this);
        pDialog.setContentText(content)
                .setConfirmText(invite)
                .setTitleText("温馨提示")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The cancel button only closes the dialog; the confirm button calls the
                        // caller's listener.
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(listener)
                .show();

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces font scale 1 so the system font-size setting does not enlarge text. A user scale
        // of 1.15 becomes 1, and the configuration is only rewritten when it differs.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 检查刘海屏，挖孔屏
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // API 28 (P) and later report cutouts through window insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean ret = false;
            try {
                // Root insets are null until the decor view is attached to a window, so a call
                // made too early reports false.
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                ret = false;
            }
            return ret;
        } else {
            // Older systems have no cutout API, so detection goes through manufacturer-specific
            // checks. An empty or unmatched manufacturer string gives false.
            String manufacturer = Build.MANUFACTURER;
            if (EmptyUtil.isEmpty(manufacturer)) {
                return false;
            }
            // Matching ignores case, so any capitalisation of the reported manufacturer selects
            // the same branch.
            if (manufacturer.equalsIgnoreCase("HUAWEI")) {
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
    }


    /**
     * Queries a vendor feature flag by reflection and returns false for any failure. The first two
     * failure kinds are logged separately.
     */
    public static boolean isFeatureSupportInVIVO(Context context, int flag) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is static, so reflection ignores the Class object passed as the
            // receiver.
            return (boolean) get.invoke(FtFeature, flag);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
            return false;
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
            return false;
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
            return false;
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * 检查vivo手机是否有刘海
     *
     * @param activity
     * @return
     */
    private static boolean hasNotchVIVO(Activity activity) {
        try {
            // Loads the vendor class through the default class loader rather than the activity's.
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Any reflection failure gives false.
            return (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO_MARK);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 检查OPPO手机是否有刘海
     *
     * @param activity
     * @return
     */
    private static boolean hasNotchOPPO(Activity activity) {
        boolean ret = false;
        try {
            // Asks the package manager for a vendor feature string, and any exception leaves the
            // result false.
            ret = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 检查小米手机是否有刘海
     *
     * @param activity
     * @return
     */
    private static boolean hasNotchXiaoMi(Activity activity) {
        //miui 的刘海判断
        boolean ret = false;
        try {
            Class<?> spCls = Class.forName("android.os.SystemProperties");
            Method getInt = spCls.getMethod("getInt", String.class, int.class);
            // SystemProperties.getInt is called reflectively with default 1. A value of 1, whether
            // read or defaulted, gives true, and any other value gives false.
            Integer result = (Integer) getInt.invoke(spCls, "ro.miui.notch", 1);
            if (result == 1) ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 通过反射机制检查华为手机是否有刘海
     *
     * @param activity
     * @return
     */
    private static boolean hasNotchHw(Activity activity) {
        try {
            ClassLoader cl = activity.getClassLoader();
            // Uses the activity's class loader to reach the vendor utility. Calling its static
            // no-argument hasNotchInScreen gives the result, and any failure yields false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            return false;
        }
    }
}
