/*
 * Hosts a web page in an AgentWeb view placed inside the ll_webview container, passing the stored
 * token and account uid as URL query parameters. The page can close the screen through a
 * JavaScript bridge named "android". getLayoutId supplies the layout and the keyboard mode, and
 * initView builds and loads the web view. The pause, resume and destroy callbacks forward to
 * AgentWeb's lifecycle before calling super. When the page calls hh_close, a ReadMesCustomerEvent
 * carrying 0 is posted on the default EventBus before the activity finishes.
 */
package com.pribevan.www.activity;

import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.ReadMesCustomerEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/***
 *客服中心
 */
public class WebViewNoTitleBar_CustomerActivity extends BaseActivity {
    private String TAG = WebViewNoTitleBar_CustomerActivity.class.getSimpleName();
    /**
     * The URL is built once, when the activity object is constructed, so a token or uid saved
     * later is not seen by this instance.
     */
    private String webUrl = "http://203.0.113.10:8082/index.html#/pages/index/app_login?token="+ SharedPreferencesManager.getToken()+"&uid="+SharedPreferencesManager.getAccountUid();
    public AgentWeb mAgentWeb;
    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    private RelativeLayout.LayoutParams item_bar;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    @Override
    public int getLayoutId() {
        // Keeps the soft keyboard hidden on entry and resizes the window when it opens, so fields
        // in the page are not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_webview_notitlebar_customer;
    }

    private void initStateBarHigh() {
        // The cast requires llState's parent to be a RelativeLayout, and setting its height to the
        // status bar height pushes the content below that bar.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initView() {
        setTitleBg(R.color.colorWhite);
        initWebView();
    }

    private void initWebView() {
        // The -1, -1 layout params mean MATCH_PARENT in both directions. The default progress
        // indicator uses the c_E4211A colour with a height of 1.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator(getResources().getColor(R.color.c_E4211A), 1)//使用默认进度条
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Pages reach this object as window.android. Its methods are the only calls the page can
        // make into the app.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSInterface());
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * The class is a non-static inner class, so hh_close can call the enclosing activity's finish.
     */
    class JSInterface {
        @JavascriptInterface
        public void hh_close() {
            //动态的标记消息已读
            EventBus.getDefault().post(new ReadMesCustomerEvent(0));

            // Bridge methods run on the WebView's JavaBridge thread rather than the main thread.
            // The event is posted first, so listeners receive it before the screen closes.
            finish();
        }
    }
}
