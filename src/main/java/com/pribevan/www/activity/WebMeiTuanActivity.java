/*
 * Shows a page either inside an embedded AgentWeb view or, for other page types, through the
 * Alibaba Baichuan trade SDK in an external client. initView reads the "pageType" and "pageUrl"
 * intent extras and sets the toolbar title. initWebView then picks the branch: "美团" and "美团商超生鲜"
 * load pageUrl in the web view, and every other type goes to setTaobaoJump. setTaobaoJump builds
 * show, taoke and track parameters and calls AlibcTrade.openByUrl. The lifecycle overrides pass
 * pause, resume and destroy on to AgentWeb only when the web branch created it. login saves the
 * session string when login succeeds and clears it when login fails.
 */
package com.pribevan.www.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.just.agentweb.AgentWeb;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WebMeiTuanActivity extends BaseNotImmersiveActivity {

    /**
     * Log tag shared by the trade callback and the login callback.
     */
    private String TAG = "WebMeiTuanActivity";
    private String pageType;
    private String pageUrl;
    private String webUrl;

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webviewtitlebar;
    }

    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    /**
     * Stays null when initWebView takes the trade-SDK branch, which is why each lifecycle override
     * checks it before use.
     */
    public AgentWeb mAgentWeb;

    @Override
    public void initView() {
        // The caller must supply "pageType", because equals is called on it straight away;
        // "pageUrl" may be absent and is only checked later in the trade branch.
        pageType = getIntent().getStringExtra("pageType");
        pageUrl = getIntent().getStringExtra("pageUrl");
        // Only this exact type gets its own title; every other type, "美团" included, shows "外卖返现".
        if (pageType.equals("美团商超生鲜")){
            setActionBarTitle("美团商超生鲜");
        }else {
            setActionBarTitle("外卖返现");
        }
        initWebView();
    }

    private void initWebView() {
        // Either of these two types loads pageUrl in the embedded view; any other type skips the
        // web view entirely, so mAgentWeb stays null.
        if (pageType.equals("美团") || pageType.equals("美团商超生鲜")){
            // -1, -1 is MATCH_PARENT for both sides, so the web view fills mLinear; the indicator
            // uses the theme red at a height of 1, and go starts loading pageUrl.
            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A),1)// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(pageUrl);
            // Wide-viewport mode makes the WebView honour the page's viewport meta tag instead of
            // laying out at screen width.
            mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        }else {
            // When the client is missing, the user only gets a toast and the screen stays empty
            // apart from the toolbar.
            if (FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                setTaobaoJump();
            }else {
                ToastUtil.showShortToast("请下载淘宝客户端");
            }
        }
    }

    private void setTaobaoJump() {
        // The availability check is repeated here, so this method still shows the same toast when
        // it is called on its own.
        if (FishKingApp.isTaoBaoClientAvailable(mActivity)) {
            // An empty pageUrl makes this a silent no-op: nothing opens and nothing is shown.
            if (EmptyUtil.isNotEmpty(pageUrl)) {
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                // OpenType.Auto lets the SDK choose between the native client and a web page; the
                // client type below names the app it should prefer.
                alibcShowParams.setOpenType(OpenType.Auto);//使用那个客户端打开
                alibcShowParams.setClientType("taobao");//设置用手机淘宝打开
                alibcShowParams.setBackUrl("\"alisdk://\"");//从手机自带的浏览器回来
                //原生唤起失败时的处理模式
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                /**
                 * 淘客参数
                 */
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                // The pid and the extra "taokeAppkey" entry are what attributes the opened page to
                // this app's affiliate account.
                alibcTaokeParams.setPid("YOUR_TAOKE_PID");//设置pid
                // The map has to be set before the next line, because that line writes through the
                // public extraParams field.
                alibcTaokeParams.setExtraParams(new HashMap<String, String>());
                alibcTaokeParams.extraParams.put("taokeAppkey","YOUR_TAOKE_APPKEY");
                /**
                 * 提供给三方传递配置参数
                 */
                Map<String, String> trackParams = new HashMap<String, String>();

                final String url = pageUrl;
                final AlibcShowParams showParams = alibcShowParams;
                // The empty title and null WebView let the SDK open the URL itself; fresh clients
                // are passed because the call requires them.
                AlibcTrade.openByUrl(mActivity, "",url, null, new WebViewClient(), new WebChromeClient(), showParams, alibcTaokeParams, trackParams,
                        new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                AlibcLogger.i(TAG, "request success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                                // Only code -1 reaches the user as a toast; every other failure
                                // code is only logged.
                                if (code == -1) {
                                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }else {
            ToastUtil.showShortToast("请下载淘宝客户端");
        }
    }


    public void login(View view) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {//登陆成功
                Toast.makeText(WebMeiTuanActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                // The session object is stored as its toString text; a failed login writes "" so
                // no earlier session survives.
                SharedPreferencesManager.putTaobaoSession(alibcLogin.getSession().toString());
                Log.i(TAG, "获取淘宝用户信息成功");
            }

            @Override
            public void onFailure(int loginResult, String msg) {//登陆失败
                Toast.makeText(WebMeiTuanActivity.this, "登录失败 ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession("");
            }

        });
    }




    @Override
    public void showLoading() {

    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onPause() {
        // mAgentWeb is null when the trade branch ran, so the web lifecycle is only forwarded when
        // a web view exists.
        if(mAgentWeb != null){
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(mAgentWeb != null){
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if(mAgentWeb != null){
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        // The trade SDK is shut down after super.onDestroy, so it is released whichever branch
        // initWebView took.
        AlibcTradeSDK.destory();
    }
}
