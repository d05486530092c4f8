/*
 * Shows a web page inside an AgentWeb view, under a spacer as tall as the status bar and with a
 * back button. initView reads pageType and webUrl from the launching intent. For the level-center
 * page type it replaces the URL with one built from the stored token and account uid, then
 * initWebView loads it and registers a JavaScript bridge under the name "android". Page start and
 * finish callbacks show and dismiss the loading indicator, and the bridge lets page script open
 * login or close the screen. Lifecycle overrides pass pause, resume and destroy to the AgentWeb
 * instance and record analytics page start and end under pageType.
 */
package com.pribevan.www.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class WebViewTitleBarMyGradeActivity extends BaseNotImmersiveActivity {
    private String TAG = "WebViewTitleBarActivity";
    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView img_back;
    private String webUrl;
    /**
     * Created in initWebView. onPause and onResume call into it directly, while onDestroy checks
     * it for null first.
     */
    public AgentWeb mAgentWeb;
    /**
     * Comes from the "pageType" intent extra. It picks the URL in initView and is the page name
     * for the analytics start and end calls.
     */
    private String pageType;
    /**
     * Holds llState's layout params so initStateBarHigh can change the height and set them back.
     */
    private RelativeLayout.LayoutParams item_bar;


    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void initView() {
        // The spacer is sized before the page loads, so the web content is laid out below the
        // status bar area from the start.
        initStateBarHigh();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        pageType = this.getIntent().getStringExtra("pageType");
        webUrl = this.getIntent().getStringExtra("webUrl");
        // Only one value is matched. For pageType "等级中心", webUrl becomes the level page URL with
        // token and uid query parameters; any other value keeps the "webUrl" extra unchanged.
        switch (pageType) {
            case "等级中心":
                webUrl = "https://shop.example/v2/pub/h5/MyLevel?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
        }

        // Runs after webUrl has its final value, because initWebView loads whatever it holds at
        // that point.
        initWebView();
    }

    /**
     * The cast needs llState's parent to be a RelativeLayout; with any other parent it throws
     * ClassCastException.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    /**
     * Each navigation start shows the loading indicator and each navigation finish dismisses it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("mWebViewClient", "onPageStarted");
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("mWebViewClient", "onPageFinished");
            dismissLoading();
        }
    };

    private void initWebView() {
        // The -1, -1 layout params make the web view match its parent in both directions. The
        // default progress bar gets colour c_E4211A and a height argument of 1, and go(webUrl)
        // starts the load.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.c_E4211A), 1)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Page script reaches the JSInterface methods through the object name "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSInterface());
    }

    /**
     * The binding class wires only img_back to this handler, so every click here closes the
     * screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }

    /**
     * Starts the launcher activity of the component named below in a new task. If that app is not
     * installed, ActivityNotFoundException is caught and a toast is shown.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }


    }


    class JSInterface {

        @JavascriptInterface
        public void hh_toLogin() {
            Log.e("hh_toLogin", "hh_toLogin");
            Intent intent = new Intent(WebViewTitleBarMyGradeActivity.this, LoginWechatActivity.class);
            WebViewTitleBarMyGradeActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToInvite() {
            Log.e("HH_ToSearchOther", "type");
            finish();
        }


        @JavascriptInterface
        public void HH_ToFirstPage(String s) {
            Log.e("HH_ToSearchOther", "type");
            finish();
        }

    }


    @Override
    public int getLayoutId() {
        // This layout must contain ll_webview, ll_state and img_back, which the binding class
        // looks up.
        return R.layout.activity_webview_notitlebarmyleavel;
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
    protected void onPause() {
        // The web view is paused before super.onPause. The analytics page end pairs with the page
        // start in onResume under the same pageType.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPageEnd(pageType);

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onPageStart(pageType);
    }


    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // The null check covers the case where initWebView never ran.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}
