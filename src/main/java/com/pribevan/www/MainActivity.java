/*
 * Hosts the four-tab home screen: a tab bar drives a non-swipeable pager of four fragments, and
 * most tabs require sign-in, opening the login screen otherwise. It also checks the app version
 * against a per-channel version from the server, asks for storage permission, and then shows an
 * update dialog that opens a store page or starts a download service. EventBus subscribers switch
 * tabs, update the message badge, refresh the push token and force re-login. Clipboard text is
 * sent to the presenter either as a code (text starting with "{") or as a price-comparison query,
 * and the results open dialog screens or the inline comparison panel.
 */
package com.pribevan.www;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.pribevan.www.activity.FirstSearchGoodsDialogActivity;
import com.pribevan.www.activity.FirstSearchNorDialogActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.adapter.FirstBiJiaMoreGoodsAdapter;
import com.pribevan.www.adapter.FragmentAdapter;
import com.pribevan.www.base.activity.ActivityManager;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.dialog.UpdateVersionDialog;
import com.pribevan.www.event.FirstGoSearchEvent;
import com.pribevan.www.event.FirstSearchProEvent;
import com.pribevan.www.event.InitEvent;
import com.pribevan.www.event.MainClickEvent;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.event.ReadMesCustomerEvent;
import com.pribevan.www.event.ReadMesEvent;
import com.pribevan.www.event.ToLoginEvent;
import com.pribevan.www.event.UpdatePushEvent;
import com.pribevan.www.fragment.MainFirstFragment;
import com.pribevan.www.fragment.MainMeFragment;
import com.pribevan.www.fragment.MainMessageFragment;
import com.pribevan.www.fragment.MainTaskFragment;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.service.DownloadService;
import com.pribevan.www.service.DownloadServiceNew;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.SoftKeyboardUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.FirstView;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 主界面
 * <p>
 * ================================================
 */
public class MainActivity extends BaseActivity implements FirstView, View.OnClickListener {

    /**
     * Set to the current activity in onCreate; the shown code never reads it.
     */
    private static MainActivity instance;
    private static long time;
    /**
     * The tab bar annotations mark this array as titles, and the next two as normal and selected
     * icons; the index order must match the fragment order built in setmFragments.
     */
    @Titles
    private static final String[] mTitleslive = new String[]{
            "首页", "金豆", "消息", "我的"
    };

    @NorIcons
    private static final int[] mNormalIcons = new int[]{
            R.drawable.ic_pageonenor, R.drawable.ic_jindounor, R.drawable.ic_pagethreenor, R.drawable.ic_pagefournor
    };

    @SeleIcons
    private static final int[] mSeleIcons = new int[]{
            R.drawable.ic_pageonesel, R.drawable.ic_jindousel, R.drawable.ic_pagethreesel, R.drawable.ic_pagefoursel
    };
    private JPTabBar tabBar;
    NoScrollViewPager mViewPager;
    private FragmentAdapter mainPageAdpter = null;
    /**
     * Filled by setmFragments, so pager page n, fragment n and tab n all refer to the same screen
     * for n = 0..3.
     */
    private List<BaseFragment> mFragments;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds, compared against
     * 2000 in onKeyDown.
     */
    private long mExitAppTime;
    private static final int REQUEST_PERMISSION = 1;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    /**
     * Requested before the update dialog is shown; a denial finishes the activity in
     * onRequestPermissionsResult.
     */
    private String[] mPermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private TextView title, rightTitle;
    /**
     * Holds the server's force flag as text. "1" makes the dialog undismissable by back or cancel
     * and switches downloads to the bound service that shows progress; any other value allows
     * dismissal and uses a started service.
     */
    private String updateType = "0";
    /**
     * Version string chosen for this build's channel in getVersionInfoSuccess, read again when the
     * dialog is shown after the permission result.
     */
    private String channelVersion = "";
    private String downloagUrl = "";
    private String downloagUrl_jili = "";
    /**
     * Cleared by showUpdateDialog, so a later version response cannot request permission and
     * prompt again while this activity lives.
     */
    private boolean isFirst = true;
    /**
     * Default update text, replaced when the server sends non-empty content.
     */
    private String updatedContent = "\"为了更好的体验，请您更新版本～\"";
    public static final String KEY_MESSAGE = "push";
    public static final String KEY_EXTRAS = "pushtest";
    public static boolean isWechatLogin = true;
    public static final String MESSAGE_RECEIVED_ACTION = "pushmessage";
    /**
     * Set true in onResume and false in onPause.
     */
    public static boolean isForeground = false;
    private Bundle extras;
    private LinearLayout llState,search;
    private ImageView img_firstjump;
    private RelativeLayout rl_item, rl_one, rl_two, rl_process, rl_bijia;
    private ProgressBar progress_bar;
    private TextView tv_process;
    /**
     * The two unread counts are kept separately because both share the badge on tab 2; it is
     * hidden only when both are zero.
     */
    private int mesUnReadCount;//未读消息
    private int mesCustomerUnReadCount;//客户消息
    private RelativeLayout.LayoutParams item_bar;
    private boolean hasGotToken = false;
    /**
     * Created on the main thread with the activity, so runnables posted from any thread run on the
     * main thread; pending ones are removed in onDestroy.
     */
    private Handler myhander = new Handler();
    private FirstPresent mvpPresenter;
    /**
     * Counts ToLoginEvent deliveries since the last reset; only the first one acts, so repeated
     * events do not stack login screens.
     */
    private int loginCount;
    /**
     * 0 means pick the version and update path per channel; any other value forces the official
     * version and download URL.
     */
    private int is_force_office;
    /**
     * Tab index from the launching or new intent, defaulting to 0.
     */
    private int selposition;
    private TextView tv_nodatetitle;
    private RecyclerView recycle_more;
    /**
     * Related goods shown in the comparison panel, replaced on each 2001 search response.
     */
    private List<FirstSearchGoodsDateModel.RelatedDataBean.RelatedList> list;
    private FirstBiJiaMoreGoodsAdapter firstBiJiaMoreGoodsAdapter;
    private View view_bg;
    /**
     * Created once on first show and reused, so it keeps the version text and force flag passed
     * the first time.
     */
    UpdateVersionDialog updateVersionDialog;//弹出框
    /**
     * Consumes only the first back press (repeat count 0) and only when the update is forced,
     * showing a toast instead of closing the dialog; otherwise it returns false and the dialog's
     * default back handling applies.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean ret = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (updateType.equals("1")) {
                    ToastUtil.showShortToast("请立即更新，否则将无法正常使用");
                    ret = true;
                }
            }
            return ret;
        }
    };


    /**
     * getChannelName is called here only for its side effect of saving the channel to preferences;
     * the return value is discarded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getChannelName();
    }

    /**
     * Reuses this instance to switch tabs; it relies on tabBar and mViewPager having been set up
     * by initView, and a missing extra selects tab 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selposition = intent.getIntExtra("selposition", 0);
        Log.e("onNewIntent", "onNewIntent" + selposition);
        tabBar.setSelectTab(selposition);
        mViewPager.setCurrentItem(selposition);
    }

    /**
     * Sizes the placeholder view to the status bar height so content starts below the translucent
     * status bar set in setStatusBar.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    /**
     * Posts the init event, starts the version request, wires the views and pager, installs the
     * tab listener, selects the requested tab and, if signed in, re-sends the push token.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().post(new InitEvent("init"));
        mvpPresenter = new FirstPresent(this);
        /**版本更新接口**/
        mvpPresenter.getVersionInfo();
        selposition = this.getIntent().getIntExtra("selposition", 0);
        Log.e("onNewIntent", "initView" + selposition);
         search = getActionBarToolbar().findViewById(R.id.ll_search);
         search.setVisibility(View.VISIBLE);
        tabBar = findViewById(R.id.tabbar);
        mViewPager = findViewById(R.id.vp_main);
        // A limit of 4 is more than the three other pages, so all four fragments stay alive and
        // keep their state when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        title = getActionBarToolbar().findViewById(R.id.tv_title);
        rightTitle = getActionBarToolbar().findViewById(R.id.tv_right);
        llState = findViewById(R.id.ll_statefirst);
        rl_item = findViewById(R.id.rl_item);
        rl_one = findViewById(R.id.rl_one);
        rl_two = findViewById(R.id.rl_two);
        img_firstjump = findViewById(R.id.img_firstjump);
        rl_process = findViewById(R.id.rl_process);
        progress_bar = findViewById(R.id.progress_bar);
        tv_process = findViewById(R.id.tv_process);
        rl_bijia = findViewById(R.id.rl_bijia);
        tv_nodatetitle = findViewById(R.id.tv_nodatetitle);
        recycle_more = findViewById(R.id.recycle_more);
        view_bg = findViewById(R.id.view_bg);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        img_firstjump.setOnClickListener(this);
        rl_process.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        // The onboarding overlay appears only for a signed-in user who has not yet dismissed it;
        // every click handler on it clears the first-entry flag.
        if (SharedPreferencesManager.isSignIn() && SharedPreferencesManager.getIsFirstIntoApp()) {
            rl_item.setVisibility(View.VISIBLE);
        }
        initStateBarHigh();
        initRecycle();

        mFragments = setmFragments();
        mainPageAdpter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mainPageAdpter);
        tabBar.setPageAnimateEnable(false);
        // Swiping is turned off, so page changes come only from the tab bar, onNewIntent or
        // events.
        mViewPager.setPagerEnabled(false);
        mViewPader监听();

        //键盘处理
        SoftKeyboardUtil.hideSoftKeyboard(this);
        tabBar.setPageAnimateEnable(false);
        // Each selection first hides the toolbar, title, search bar, divider and right title, and
        // then each case adjusts its own page. Tabs 1 to 3 open login and return early when signed
        // out, which also skips the clipboard check at the end.
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                View v_line = findViewById(R.id.v_line);
                title.setTextColor(Color.parseColor("#333333"));
                search.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                rightTitle.setVisibility(View.GONE);
                getActionBarToolbar().setVisibility(View.GONE);
                switch (index) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        title.setVisibility(View.GONE);
                        getActionBarToolbar().setVisibility(View.GONE);
                        /**初始化状态栏**/
                        com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null);
                        setLightTitleSysBg();
                        SharedPreferencesManager.putMainTab("0");
                        break;

                    case 1:
                        if (!SharedPreferencesManager.isSignIn()) {
                            Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            mViewPager.setCurrentItem(1);
                            title.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                            getActionBarToolbar().setVisibility(View.GONE);
                            setTitleBg(R.color.colorWhite);
                            SharedPreferencesManager.putMainTab("1");
                        }
                        break;

                    case 2:
                        if (!SharedPreferencesManager.isSignIn()) {
                            Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            mViewPager.setCurrentItem(2);
                            title.setTextColor(Color.parseColor("#ffffff"));
                            getActionBarToolbar().setVisibility(View.GONE);
                            setTitleBg(R.color.colorWhite);
                            rightTitle.setVisibility(View.GONE);
                            // Lets the message and profile fragments know they were selected.
                            EventBus.getDefault().post(new MainClickEvent(2));
                            SharedPreferencesManager.putMainTab("2");
                        }
                        break;

                    case 3:
                        if (!SharedPreferencesManager.isSignIn()) {
                            Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            mViewPager.setCurrentItem(3);
                            v_line.setVisibility(View.GONE);
                            rightTitle.setVisibility(View.GONE);
                            getActionBarToolbar().setVisibility(View.GONE);
                            EventBus.getDefault().post(new MainClickEvent(3));
                            com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null);
                            SharedPreferencesManager.putMainTab("3");
                        }
                        break;
                }

                // Only clipboard text starting with "{" is sent here; other text is handled only
                // through getClipboardData.
                if (EmptyUtil.isNotEmpty(Utils.paste(mActivity)) && Utils.paste(mActivity).startsWith("{")) {
                    mvpPresenter.getClipboardCode(Utils.paste(mActivity), DeviceUuidFactory.id(mActivity));
                }
            }

            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }
        });
        Log.e("selposition", selposition + "=selposition");
        // Selecting the tab after the listener is installed makes the listener run for the initial
        // tab as well.
        tabBar.setSelectTab(selposition);
        mViewPager.setCurrentItem(selposition);

        // When signed in, the stored push ids are sent to the server on every start.
        if (SharedPreferencesManager.isSignIn()) {//如果已经登录，更新极光id
            mvpPresenter.getUpdatePushToken(SharedPreferencesManager.getPhonePushId(), SharedPreferencesManager.getJPushId());
            Log.e("getPhonePushId", SharedPreferencesManager.getPhonePushId() + "==id");
        }

    }

    /**
     * The adapter is created around the list field; its rows are supplied later through
     * refreshDatas when a 2001 search result arrives. Tapping buy in a row closes the comparison
     * panel.
     */
    private void initRecycle() {
        recycle_more.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        firstBiJiaMoreGoodsAdapter = new FirstBiJiaMoreGoodsAdapter(list);
        recycle_more.setAdapter(firstBiJiaMoreGoodsAdapter);
        firstBiJiaMoreGoodsAdapter.setOnItemGoBuyListener(new FirstBiJiaMoreGoodsAdapter.OnItemOnClickListener() {
            @Override
            public void onItemBuyClick(String s) {//去购买
                rl_bijia.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Title白色背景，状态栏黑色字体
     */
    private void setLightTitleSysBg() {
        // The light status bar flag exists from API 23, so older versions keep their current look;
        // exceptions are swallowed.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                com.jaeger.library.StatusBarUtil.setLightMode(mActivity);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Title暗黑背景，状态栏白色字体
     */
    private void setDarkTitleSysBg() {
        // Keeps a stable fullscreen layout and sets light status bar text from API 23 up;
        // exceptions are swallowed.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                com.jaeger.library.StatusBarUtil.setDarkMode(mActivity);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Makes the status bar translucent over the content; initStateBarHigh compensates for its
     * height.
     */
    @Override
    protected void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * From KitKat it adds translucent status and navigation bar flags to the window.
     */
    private void initState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Runs for every page change, including ones made through setCurrentItem, and opens login when
     * signed out without stopping the change.
     */
    private void mViewPader监听() {
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                /**登录拦截*/
                if (!SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainpage;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Returns false; the double-press exit is handled by onKeyDown in this class.
     */
    @Override
    protected boolean doubleBackExitApp() {
       return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // search is assigned in initView; the guard covers a resume that arrives before it is set.
        if(search == null){
            return;
        }
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
    }

    /**
     * Waits 500 ms and then reads the clipboard. Empty text, all-digit text, text equal to the
     * stored password and the literal "null" are ignored. Text starting with "{" is sent as a
     * code, and anything else goes to the price-comparison search, whose result returns to
     * getFirstSearchSuccess or getFirstSearchFail.
     */
    private void getClipboardData() {
        Log.e("YoungerHu", "getClipboardData");
        myhander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EmptyUtil.isNotEmpty(Utils.paste(mActivity))) {
                    if(StringUtils.isNumber(Utils.paste(mActivity))){//过滤手机号码
                        return;
                    }
                    if (Utils.paste(mActivity).equals(SharedPreferencesManager.getNewPwd())) {
                        return;
                    }
                    if (Utils.paste(mActivity).equals("null")) {
                        return;
                    }
                    if (Utils.paste(mActivity).startsWith("{")) {//优先判断{}口令
                        mvpPresenter.getClipboardCode(Utils.paste(mActivity), DeviceUuidFactory.id(mActivity));
                        Log.e("YoungerHu", "getClipboardCode");
                    } else {
                        /**其他链接在比价接口里面判断*/
                        mvpPresenter.getSearchBiJia(Utils.paste(mActivity));
                        Log.e("YoungerHu", "getSearchBiJia");
                    }
                }

            }
        }, 500);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * The order here fixes tab indices: 0 home, 1 task, 2 message, 3 profile, matching the tab bar
     * arrays and the MainEvent codes.
     */
    private List setmFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new MainFirstFragment());
        mFragments.add(new MainTaskFragment());
        mFragments.add(new MainMessageFragment());
        mFragments.add(new MainMeFragment());
        return mFragments;
    }

    @Override
    public boolean setIsShowBack() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * The first back press shows a toast and records the time. A second press within 2000 ms
     * finishes this activity and clears all tracked activities. For example, presses at 10000 and
     * 11500 exit, but presses at 10000 and 12500 only show the toast again, and 12500 becomes the
     * new reference time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mExitAppTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitAppTime = currentTime;
                return true;
            } else {
                finish();
                ActivityManager.deleteAllActivitys();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky, so a MainEvent posted before this activity registered is still delivered on
     * registration; codes ONE to FOUR select tabs 0 to 3, and other codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        if (event.getCode() == MainEnum.ONE) {
            tabBar.setSelectTab(0);
            mViewPager.setCurrentItem(0);
        } else if (event.getCode() == MainEnum.TWO) {
            tabBar.setSelectTab(1);
            mViewPager.setCurrentItem(1);
        } else if (event.getCode() == MainEnum.THREE) {
            tabBar.setSelectTab(2);
            mViewPager.setCurrentItem(2);
        } else if (event.getCode() == MainEnum.FOUR) {
            tabBar.setSelectTab(3);
            mViewPager.setCurrentItem(3);
        }
    }

    /**
     * Delivered on the poster's thread; getClipboardData only posts to the main-thread handler, so
     * no views are touched here. Code 1 triggers a read unless the quick-click check rejects it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMainEvent(FirstGoSearchEvent event) {
        Log.e("YoungerHu", "event");
        if (event.getCode() == 1) {
            if (StringUtils.isClickQuckily()) {//防止快速点击
                Log.e("YoungerHu", "isClickQuckily");
                return;
            } else {
                Log.e("YoungerHu", "大于500ClickQuckily");
                getClipboardData();
            }
        }
    }

    /**
     * Example: message count 0 with a customer count of 3 keeps the badge; only when both are 0 is
     * it hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ReadMesEvent event) {
        mesUnReadCount = event.getUnReadCount();
        if (event.getUnReadCount() == 0) {//未读消息=0
            if (mesCustomerUnReadCount == 0) {//客户消息未读=0
                tabBar.hideBadge(2);
            }
        } else {//未读消息！=0
            tabBar.showBadge(2, "");
        }
    }

    /**
     * Mirror of the message handler for the customer count, using the same shared badge on tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ReadMesCustomerEvent event) {
        mesCustomerUnReadCount = event.getUnReadCount();
        if (event.getUnReadCount() == 0) {
            if (mesUnReadCount == 0) {
                tabBar.hideBadge(2);
            }
        } else {
            tabBar.showBadge(2, "");
        }
    }

    /**
     * 更新极光id
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMainEvent(UpdatePushEvent event) {
        Log.e("UpdatePushEvent", "UpdatePushEvent" + SharedPreferencesManager.getPhonePushId());
        if (event.getMsg().equals("0")) {
            loginCount = 0;
            mvpPresenter.getUpdatePushToken(SharedPreferencesManager.getPhonePushId(), SharedPreferencesManager.getJPushId());
            Log.e("UpdatePushEvent", "UpdatePushEvent---" + SharedPreferencesManager.getPhonePushId() + "channel=" + FishKingApp.CHANNEL);
            if (SharedPreferencesManager.isSignIn() && SharedPreferencesManager.getIsFirstIntoApp()) {
                rl_item.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 重新登录
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(ToLoginEvent event) {
        loginCount++;
        if (loginCount > 1) {
            return;
        }
        ToastUtil.showShortToast(event.getMsg());
        SharedPreferencesManager.putToken("");
        SharedPreferencesManager.putSignIn(false);
        startActivity(new Intent(this, LoginWechatActivity.class));
    }

    /**
     * Drops pending clipboard reads and unbinds the download service if still bound, so the
     * connection is not left open after this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myhander != null) {
            myhander.removeCallbacksAndMessages(null);
        }
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
    }

    /**
     * This and the other empty FirstView callbacks below take no action on this screen; only the
     * search, search-failure and version callbacks are handled.
     */
    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String s, int code) {

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel model, String s, int code, boolean is_refresh) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel model, String s, int code) {

    }

    @Override
    public void getFirstTypeDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(FirstCommonDateModel model, String s, int code) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel model, String s, int code) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel model, String s, int code) {

    }

    @Override
    public void getJDUrlSuccess(String s, String msg, int code) {

    }

    @Override
    public void getPddUrlSuccess(PddDateModel model, String s, int code) {

    }

    @Override
    public void getShouQuanSuccess(String s, String msg, int code) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String s, String msg, int code) {

    }

    @Override
    public void getVideoTaskSuccess(TaskModel model, String s, int code) {

    }

    /**
     * Code 2000 saves the first-search flag and opens the goods dialog screen with the model; 2001
     * fills and shows the inline comparison panel; 2003 opens the plain search dialog screen with
     * type 22 and the search words; any other code shows the message. In each case, the clipboard
     * and stored password are cleared afterwards.
     */
    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel model, String msg, int code) {
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getIs_first())) {
                if (model.getIs_first() == 1) {
                    ToastUtil.showShortToast(model.getFirst_msg());
                } else if (model.getIs_first() == 2) {
                    ToastUtil.showShortToast(model.getFirst_msg());
                }
            }
            // "1" marks the first search as done and notifies listeners with "2"; any other
            // non-empty value resets the flag to true.
            if (EmptyUtil.isNotEmpty(model.getFirst_select_coupon())) {
                if (model.getFirst_select_coupon().equals("1")) {
                    SharedPreferencesManager.putIsFirstSearchPro(false);
                    EventBus.getDefault().post(new FirstSearchProEvent("2"));
                } else {
                    SharedPreferencesManager.putIsFirstSearchPro(true);
                }
            }
            Intent intent = new Intent(MainActivity.this, FirstSearchGoodsDialogActivity.class);
            intent.putExtra("searchDate", model);
            startActivity(intent);
        } else if (code == 2001) {//弹框
            if (EmptyUtil.isNotEmpty(model)) {
                if (model.getIs_first() == 1) {
                    ToastUtil.showShortToast(model.getFirst_msg());
                } else if (model.getIs_first() == 2) {
                    ToastUtil.showShortToast(model.getFirst_msg());
                }
                rl_bijia.setVisibility(View.VISIBLE);
                // Replaces the adapter rows with the related goods from this response.
                list = model.getRelated_data().getList();
                firstBiJiaMoreGoodsAdapter.refreshDatas(list);
            }
        } else if (code == 2003) {//弹框
            Intent intent = new Intent(MainActivity.this, FirstSearchNorDialogActivity.class);
            intent.putExtra("searchType", 22);
            intent.putExtra("searchDate", model.getSearch_words());
            startActivity(intent);
        } else {
            ToastUtil.showShortToast(msg);
        }
        /**使用一次就清除粘贴板的口令**/
        Utils.clearClipboard(mActivity);
        SharedPreferencesManager.putNewPwd("");
    }

    /**
     * Failures also clear the clipboard, but unlike the success path they leave the stored
     * password unchanged.
     */
    @Override
    public void getFirstSearchFail(String msg) {
        ToastUtil.showShortToast(msg);
        /**使用一次就清除粘贴板的口令**/
        Utils.clearClipboard(mActivity);
    }

    @Override
    public void getClipboardCodeSuccess(String s, String msg, int code) {

    }

    /**
     * On 2000, it stores the force flags, update text and both download URLs, then picks the
     * version field for the current channel and passes it to updateMethod. Any other code only
     * shows the message.
     */
    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String s, int code) {
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getIs_force())) {//是否强制更新
                updateType = model.getIs_force() + "";
            }
            if (EmptyUtil.isNotEmpty(model.getIs_force_office())) {//是否强制官网更新
                is_force_office = model.getIs_force_office();
            }
            if (EmptyUtil.isNotEmpty(model.getUpdated_content())) {//更新的内容
                updatedContent = model.getUpdated_content();
            }

            downloagUrl = model.getDownload_url();
            downloagUrl_jili = model.getDownload_url_jili();
            // An unknown channel matches no branch and leaves channelVersion at its previous
            // value, initially "", which updateMethod treats as empty and skips.
            if (is_force_office == 0) {
                if (getChannelName().equals("official")) {//官方
                    channelVersion = model.getOffice();
                    updateMethod(channelVersion);
                } else {
                    if (getChannelName().equals("huawei")) {//华为
                        channelVersion = model.getHuawei();
                    } else if (getChannelName().equals("yingyongbao")) {//应用宝
                        channelVersion = model.getYingyongbao();
                    } else if (getChannelName().equals("vivo")) {//vivo
                        channelVersion = model.getVivo();
                    } else if (getChannelName().equals("oppo")) {//oppo
                        channelVersion = model.getOppo();
                    } else if (getChannelName().equals("xiaomi")) {//小米
                        channelVersion = model.getXiaomi();
                    } else if (getChannelName().equals("qh360")) {//qh360
                        channelVersion = model.getQh360();
                    } else if (getChannelName().equals("baidu")) {//baidu
                        channelVersion = model.getBaidu();
                    } else if (getChannelName().equals("jili") || getChannelName().equals("hhs001") || getChannelName().equals("hhs002")) {
                        channelVersion = model.getJili();
                    }
                    updateMethod(channelVersion);
                }
            } else {//强制官方更新
                channelVersion = model.getOffice();
                updateMethod(channelVersion);
            }
        } else {
            ToastUtil.showShortToast(s);
        }
    }

    /**
     * --更新
     *
     * @param channelVersion
     */
    private void updateMethod(String channelVersion) {
        if (EmptyUtil.isEmpty(channelVersion)) {
            return;
        }
        packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String androidVersion = channelVersion;
            Log.e("androidVersionNum", androidVersion + "----------");
            String[] versionTemp = androidVersion.split("\\.");
            if (versionTemp != null) {
                // Each part is weighted 100, 10 and 1. For example, "1.2.3" gives 100 + 20 + 3 =
                // 123, prompting when versionCode is at most 122. A string with fewer than three
                // parts or a non-numeric part throws and is caught below, so no prompt appears.
                int androidVersionNum = Integer.parseInt(versionTemp[0]) * 100 + Integer.parseInt(versionTemp[1]) * 10 + Integer.parseInt(versionTemp[2]);
                int version = packageInfo.versionCode;
                if (isFirst && androidVersionNum > version) {//如果当前安装的版本   小于 请求接口获取到的版本
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(this, mPermission, REQUEST_PERMISSION);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first grant result is checked. A denial shows a toast and finishes the activity; a
     * grant shows the dialog with the stored version, text and force flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermissionDismiss = false;
            } else {
                hasPermissionDismiss = true;
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                Toast.makeText(this, "请前往设置给予存储权限", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                showUpdateDialog(this, channelVersion, updatedContent, updateType);
            }
        }
    }

    /**
     * -升级对话框
     */
    public void showUpdateDialog(final Activity context, final String version, final String updatedContent, final String updateType) {
        isFirst = false;
        if (updateVersionDialog == null) {
            updateVersionDialog = new UpdateVersionDialog(context, version, updatedContent, updateType);
        }
        updateVersionDialog.show();
        updateVersionDialog.setClicklistener(new UpdateVersionDialog.OnListenerInterface() {
            @Override
            public void doConfirm() {
                // With channel routing, known store channels open their store page, the three
                // shared channels download from their own URL, and the remaining channels,
                // including the official one, download from the main URL. When the official update
                // is forced, only the URL is chosen per channel.
                if (is_force_office == 0) {
                    if (getChannelName().equals("huawei")) {
                        toMarket(context, "com.pribevan.www", "com.huawei.appmarket");
                    } else if (getChannelName().equals("oppo")) {
                        toMarket(context, "com.pribevan.www", "com.oppo.market");
                    } else if (getChannelName().equals("vivo")) {
                        toMarket(context, "com.pribevan.www", "com.bbk.appstore");
                    } else if (getChannelName().equals("yingyongbao")) {
                        toMarket(context, "com.pribevan.www", "com.tencent.android.qqdownloader");
                    } else if (getChannelName().equals("xiaomi")) {
                        toMarket(context, "com.pribevan.www", "com.xiaomi.market");
                    } else if (getChannelName().equals("qh360")) {
                        toMarket(context, "com.pribevan.www", "com.qihoo.appstore");
                    } else if (getChannelName().equals("baidu")) {
                        toMarket(context, "com.pribevan.www", "com.baidu.appsearch");
                    } else if (getChannelName().equals("jili") || getChannelName().equals("hhs001") || getChannelName().equals("hhs002")) {
                        if (EmptyUtil.isNotEmpty(downloagUrl_jili)) {
                            if (updateType.equals("1")) {
                                // A forced update binds DownloadServiceNew so conn can show
                                // progress; otherwise DownloadService is started without progress.
                                Intent intent = new Intent(MainActivity.this, DownloadServiceNew.class);
                                intent.putExtra("download_url", downloagUrl_jili + "");
                                isBindService = bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                ToastUtil.showShortToast("后台更新下载中...");
                            } else {
                                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                                intent.putExtra("url", downloagUrl_jili + "");
                                startService(intent);
                            }
                        }
                    } else {
                        if (EmptyUtil.isNotEmpty(downloagUrl)) {
                            if (updateType.equals("1")) {
                                Intent intent = new Intent(MainActivity.this, DownloadServiceNew.class);
                                intent.putExtra("download_url", downloagUrl + "");
                                isBindService = bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                ToastUtil.showShortToast("后台更新下载中...");
                            } else {
                                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                                intent.putExtra("url", downloagUrl + "");
                                startService(intent);
                            }
                        } else {
                            // The fallback toast is shown only for an empty main URL; an empty URL
                            // for the shared channels does nothing.
                            ToastUtil.showShortToast("当前官方渠道下载人数过多，建议到应用宝商店下载哦");
                        }
                    }

                } else {//强制官方更新
                    if (getChannelName().equals("jili") || getChannelName().equals("hhs001") || getChannelName().equals("hhs002")) {
                        if (EmptyUtil.isNotEmpty(downloagUrl_jili)) {
                            if (updateType.equals("1")) {
                                Intent intent = new Intent(MainActivity.this, DownloadServiceNew.class);
                                intent.putExtra("download_url", downloagUrl_jili + "");
                                isBindService = bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                ToastUtil.showShortToast("后台更新下载中...");
                            } else {
                                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                                intent.putExtra("url", downloagUrl_jili + "");
                                startService(intent);
                            }
                        }
                    } else {
                        if (EmptyUtil.isNotEmpty(downloagUrl)) {
                            if (updateType.equals("1")) {
                                Intent intent = new Intent(MainActivity.this, DownloadServiceNew.class);
                                intent.putExtra("download_url", downloagUrl + "");
                                isBindService = bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                ToastUtil.showShortToast("后台更新下载中...");
                            } else {
                                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                                intent.putExtra("url", downloagUrl + "");
                                startService(intent);
                            }
                        } else {
                            ToastUtil.showShortToast("当前官方渠道下载人数过多，建议到应用宝商店下载哦");
                        }
                    }
                }
                // The dialog closes after confirm in every branch, including when no download
                // started.
                updateVersionDialog.dismiss();
            }

            // A forced update keeps the dialog open and shows a toast; otherwise cancel closes it.
            @Override
            public void doCancel() {
                if (updateType.equals("1")) {
                    ToastUtil.showShortToast("为了您正常使用，请您立即更新");
                } else {
                    updateVersionDialog.dismiss();
                }
            }
        });
        updateVersionDialog.setOnKeyListener(keylistener);
    }

    /**
     * True only while the bind made in doConfirm is active; checked before each unbind so it does
     * not run twice.
     */
    private boolean isBindService;

    /**
     * On connection it shows the progress row and listens for progress from the download service.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            rl_process.setVisibility(View.VISIBLE);
            DownloadServiceNew.DownloadBinder binder = (DownloadServiceNew.DownloadBinder) service;
            final DownloadServiceNew downloadServise = binder.getService();
            downloadServise.setOnProgressListener(new DownloadServiceNew.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    //更新进度
                    progress_bar.setProgress((int) (fraction * 100));
                    tv_process.setText((int) (fraction * 100) + "%");
                    // Only an exact 1f unbinds; the flag check prevents a second unbind if
                    // progress reports 1f again.
                    if (fraction == 1f && isBindService) {
                        progress_bar.setProgress(100);
                        unbindService(conn);
                        isBindService = false;
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Opens the store page for appPkg, limited to marketPkg when it is given; if no app handles
     * the intent, the thrown exception is caught, a toast is shown and false is returned.
     */
    public boolean toMarket(Activity context, String appPkg, String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketPkg != null) {
            intent.setPackage(marketPkg);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showShortToast("请确认您的手机是否存在该app的下载商店，更新失败，请到应用宝商店重新下载即可～");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * --渠道包
     *
     * @return
     */
    public String getChannelName() {
        String channelName = "";
        Context context = this;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesManager.putApkChannel(channelName);
        return channelName;
    }

    /**
     * Overlay step one hides itself and shows step two; step two closes the overlay and opens the
     * tutorial page; the jump image closes the overlay. All three clear the first-entry flag.
     * Tapping the dimmed background closes the comparison panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_firstjump://首先跳转
                SharedPreferencesManager.putIsFirstIntoApp(false);
                rl_item.setVisibility(View.GONE);
                break;
            case R.id.rl_one:
                rl_one.setVisibility(View.GONE);
                rl_two.setVisibility(View.VISIBLE);
                SharedPreferencesManager.putIsFirstIntoApp(false);
                break;
            case R.id.rl_two://跳转
                rl_item.setVisibility(View.GONE);
                SharedPreferencesManager.putIsFirstIntoApp(false);
                Intent intent = new Intent(this, WebViewNoTitleBarActivity.class);
                intent.putExtra("pageType", "新手教程");
                startActivity(intent);
                break;
            case R.id.view_bg:
                rl_bijia.setVisibility(View.GONE);
                break;
        }
    }

}
