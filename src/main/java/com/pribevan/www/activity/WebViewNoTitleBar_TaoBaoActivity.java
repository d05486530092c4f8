/*
 * Runs an authorization flow for a Taobao account inside an embedded WebView. initView asks
 * FirstPresent for an authorization link. When getShouQuanSuccess gets errcode 2000, it stores the
 * link and opens the Alibc login. If login succeeds, the title bar is shown, the session is saved
 * and the link is opened through AlibcTrade.openByUrl. The page reports back through the "android"
 * bridge: hh_close_authorization saves a non-empty id as the user special id, logs out of the SDK
 * and closes the screen. Of the FirstView callbacks, only getShouQuanSuccess and getDataFail do
 * anything.
 */
package com.pribevan.www.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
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
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.LogUtils;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstView;

import java.util.HashMap;

/**淘宝授权
 */
public class WebViewNoTitleBar_TaoBaoActivity extends BaseActivity implements FirstView {
    private String TAG = WebViewNoTitleBar_TaoBaoActivity.class.getSimpleName();
    private RelativeLayout.LayoutParams item_bar;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.webview)
    WebView webView;
    private String webUrl;
    private String pageType;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    private FirstPresent mvpPresenter;
    private String shouQuanUrl;

     /**
      * The login singleton is fetched once, when the activity object is constructed, and is shared
      * by login and the callbacks.
      */
     AlibcLogin alibcLogin = AlibcLogin.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_notitlebar_taobao;
    }

    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initView() {
        mvpPresenter = new FirstPresent(this);
        // getShouQuanSuccess below handles the reply to this request, and getDataFail shows its
        // error message.
        mvpPresenter.getShouQuanlink();
        // getStringExtra returns null when the intent carries no pageType extra.
        pageType = getIntent().getStringExtra("pageType");
        // A null offset view makes the status bar transparent, with content drawn under it.
        // initStateBarHigh then sizes llState to fill that gap.
        com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initStateBarHigh();
        initWebView();

    }

    //设置淘宝登录
    private void setTaoBao(String useSpecialId) {
        // Login starts only when the stored special id equals "0". Any other stored value leaves
        // this method with nothing to do.
        if (SharedPreferencesManager.getUserSpecialId().equals("0")) {
            //未登录
            login();
        }
    }

    private void goShouQuan(String url) {
        // The show params let the SDK choose how to open the link and target the taobao client.
        // The fail mode sets what the SDK does when it cannot open the native client.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("\"alisdk://\"");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);

        // The taoke params carry the pid and app key sent along with the opening. trackParams is
        // passed empty.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("mm_YOUR_PID");
        alibcTaokeParams.setExtraParams(new HashMap<String, String>());
        alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        HashMap<String, String> trackParams = new HashMap<>();
        // The SDK is given this activity's webView and the webViewClient defined below, so the
        // link is shown inside this screen.
        AlibcTrade.openByUrl(mActivity,
                "",
                url,
                webView,
                this.webViewClient,
                new WebChromeClient(),
                alibcShowParams,
                alibcTaokeParams,
                trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i(TAG, "request");
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        AlibcLogger.e(TAG, "code=" + i + ", msg=" + msg);
                        // Only code -1 shows the SDK's message to the user; every other failure is
                        // logged and nothing more.
                        if (i == -1) {
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

    }


    public void login() {

        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // The title bar becomes visible only after login succeeds.
                rl_title.setVisibility(View.VISIBLE);
                // The session's toString form is stored here. A failed login stores an empty
                // string in its place.
                SharedPreferencesManager.putTaobaoSession(AlibcLogin.getInstance().getSession().toString());
                Log.i(TAG, "获取淘宝用户信息: ");
                // getShouQuanSuccess assigns shouQuanUrl just before it calls login, so on that
                // path the link is present.
                goShouQuan(shouQuanUrl);
            }

            @Override
            public void onFailure(int code, String msg) {
                // If the toast, the preference write or the logout throws, the catch still
                // finishes the activity.
                try {
                    Toast.makeText(mActivity, "淘宝授权失败,请您稍后再试 ", Toast.LENGTH_LONG).show();
                    SharedPreferencesManager.putTaobaoSession("");
                    logout();
                    finish();
                } catch (Exception e) {
                    finish();
                }

            }
        });
    }


    public void logout(){
        // The outcome is only logged. hh_close_authorization calls finish right after logout
        // without waiting for this callback.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                //退出成功
                Log.e("logout","" + loginResult + "=loginResult");
            }

            @Override
            public void onFailure(int code, String msg) {
                //退出失败
                Log.e("logout","" + code + "=onFailure=" + msg);
            }
        });
    }

    /**
     * The client is built when the activity object is constructed, so it already exists when
     * goShouQuan passes it to the SDK.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // 载入页面
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.d("拦截url:" + url);
            // Returning true stops the WebView from loading this one exact URL; every other URL
            // falls through to the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            // The default returns false, which lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    /**
     * initWebView registers an instance of this class under the name "android". Both methods below
     * can be called from any page loaded in webView.
     */
    class JSInterface {

        //h5推送方法名（根据自己情况改变）
        @JavascriptInterface
        public void hh_prompt_push(final String parm) {
            //模拟主线程更新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Bridge calls arrive on a background thread, but a WebView must be used on
                    // the thread that created it, hence runOnUiThread. The log below may run
                    // before this load starts.
                    webView.loadUrl(parm);
                }
            });
            Log.e("hh_prompt_push", parm+"===");
        }


        @JavascriptInterface
        public void hh_close_authorization(final String webParm) {


            // When EmptyUtil reports webParm as empty, the previously stored special id is kept.
            if (EmptyUtil.isNotEmpty(webParm)) {
                SharedPreferencesManager.putUserSpecialId(webParm);
            }
            // The SDK login is dropped before the screen closes, so the Taobao session lasts only
            // for this authorization.
            logout();
            finish();
            Log.e("hh_prompt_push", webParm+"===");
        }



    }



    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    //初始化Webview
    private void initWebView() {

        // JavaScript must be enabled for the page to call the bridge methods registered at the end
        // of this method.
        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(false);
        // The page is laid out at the width its viewport asks for, and overview mode then zooms it
        // out to fit the screen width.
        mSettings.setUseWideViewPort(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mSettings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JSInterface(), "android");
    }


    @OnClick({ R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(FirstCommonDateModel mdoel, String msg, int code) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel mdoel, String msg, int code) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel mdoel, String msg, int code) {

    }

    @Override
    public void getFirstSearchFail(String msg) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel mdoel, String msg, int code) {

    }

    @Override
    public void getFirstTypeDataFail(String msg) {

    }

    @Override
    public void getDataFail(String msg) {
        // Failures of any presenter request, the authorization link included, end here as a short
        // toast.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel mdoel, String msg, int code) {

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel mdoel, String msg, int code, boolean isRefresh) {

    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel user, String msg, int code) {

    }

    @Override
    public void getVideoTaskSuccess(TaskModel model, String msg, int code) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String data, String msg, int code) {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getPddUrlSuccess(PddDateModel model, String msg, int code) {

    }

    @Override
    public void getJDUrlSuccess(String data, String msg, int code) {

    }

    @Override
    public void getClipboardCodeSuccess(String data, String msg, int code) {

    }


    @Override
    public void getShouQuanSuccess(String model, String msg, int errcode) {
        // Any code other than 2000 is ignored, so no login starts and the web view stays as it is.
        if (errcode == 2000) {
            shouQuanUrl=model;
            //执行授权
            login();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the presenter created in initView.
        mvpPresenter.detachView();
        // Because the SDK state is cleared whenever this screen is destroyed, the next use of the
        // SDK starts without the earlier login.
        AlibcTradeSDK.destory();//将登录状态、已初始化的信息清空
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }
}
