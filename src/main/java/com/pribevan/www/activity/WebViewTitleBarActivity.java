/*
 * Hosts one in-app web page whose title and address are chosen from the "pageType" intent extra,
 * and bridges that page's JavaScript to native screens, sharing, shopping-app jumps and chat.
 * initView reads the extras, starts a WaiMaiPresent request for takeout links, maps pageType to a
 * URL (adding token and uid query parameters for account pages), then calls initWebView, which
 * loads the page, registers JSInterface as "android" and syncs account cookies. pageType, pageUrl
 * and withAccount are shared state: the presenter callback and several JavaScript methods
 * overwrite pageUrl, and setTaobaoJump reads it later. The lifecycle overrides forward to the
 * AgentWeb instance built by initView, so initView must run before onResume.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jd.kepler.res.ApkResources;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.WaimaiModel;
import com.pribevan.www.present.WaiMaiPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareWechartImgUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.WaiMaiView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * Implements WaiMaiView so the presenter created in initView can hand takeout links and share-task
 * results back to this screen.
 */
public class WebViewTitleBarActivity extends BaseNotImmersiveActivity implements WaiMaiView{
    /**
     * Used only as the log tag inside the AlibcTrade callbacks in setTaobaoJump.
     */
    private String TAG = WebViewTitleBarActivity.class.getSimpleName() ;
    /**
     * Container that AgentWeb attaches its web view into, filling it in both directions.
     */
    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    /**
     * Built in initWebView; onPause and onResume call into it directly, so they rely on initView
     * having already run.
     */
    public AgentWeb mAgentWeb;
    /**
     * Required extra that drives the title, the URL switch, share thumbnails, the presenter
     * callback branches and the page name sent to MobclickAgent.
     */
    private String pageType;
    /**
     * Starts as the "webUrl" extra; only the 免单记录 case and the default branch keep it, every other
     * case overwrites it with a fixed address.
     */
    private String webUrl;
    private String orderID;
    private String articleID;
    /**
     * Target of the shopping-app jumps: taken from the intent for 饿了么 and 美团, then replaced by
     * getWaimaiUrlSuccess, or set by HH_ToTaoBao just before a jump.
     */
    private String pageUrl;
    private WaiMaiPresent mvpPresenter ;
    /**
     * Passed unchanged to every page opened through HH_ToJD.
     */
    private KeplerAttachParameter mKeplerAttachParameter=new KeplerAttachParameter();
    /**
     * Assigned only by initJD, which runs only for the 首次查券奖励 page type; for other types HH_ToJD
     * passes null here.
     */
    OpenAppAction mOpenAppAction;
    /**
     * Created on the main thread with the activity, so posting to it lets the OpenAppAction
     * callback show toasts on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Base of the invite links built by the share methods, which append "invite_code=..." directly
     * after its trailing "?"; its host is also the reference host for isAppUrl.
     */
    private String downloadUrl = "http://app.example/pub/h5/ShareDownload?";
    /**
     * Starts true so every fixed-address page gets cookies; cleared only when an incoming URL is
     * not on the app's host, which makes setCookis return without syncing anything.
     */
    private boolean withAccount = true;

    /**
     * These four hooks configure the base activity: this layout, no event bus, ordinary back
     * behaviour, and a toolbar, which initView needs for setActionBarTitle and the 新手教程 navigation
     * icon.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webviewtitlebar;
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
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Ties the base loading indicator to every page load, including navigations inside the page,
     * by showing it on start and hiding it on finish.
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
    /**
     * Order matters here: extras are read first, the title is set from pageType, webUrl is
     * finalised by the switch, and initWebView runs last so it loads the final address and syncs
     * cookies for it.
     */
    @Override
    public void initView() {
        // getStringExtra gives null for a missing key, and pageType.equals below would then throw,
        // so every launcher must put "pageType".
        pageType = getIntent().getStringExtra("pageType");
        webUrl = getIntent().getStringExtra("webUrl");
        orderID = getIntent().getStringExtra("orderID");
        articleID = getIntent().getStringExtra("articleID");
        // The request is started for every page type; its answer arrives later through
        // getWaimaiUrlSuccess and only changes pageUrl for the takeout types.
        mvpPresenter = new WaiMaiPresent(this);
        mvpPresenter.getWaiMai();

        // 饿了么 and 美团 share one title and seed pageUrl from the intent so goMeiTuan has a value
        // before the presenter answers; 客服帮助中心 gets its own title and every other type shows
        // pageType itself.
        if (pageType.equals("饿了么")||pageType.equals("美团")){
            pageUrl = getIntent().getStringExtra("pageUrl");
            setActionBarTitle("外卖返现");
        }else if (pageType.equals("客服帮助中心")){
            setActionBarTitle("帮助中心");
        }else{
            setActionBarTitle(pageType);
        }
        // Most cases append the stored token and uid as query parameters; for example 订单找回 with
        // token "t" and uid "7" loads the page address followed by "?token=t&uid=7".
        switch (pageType){
            case "饿了么":
                webUrl = "http://app.example/v2/pub/h5/AreYouHungry?uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "美团":
                webUrl = "http://app.example/v2/pub/h5/Meituan?uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "淘宝":
                webUrl = "https://oauth.taobao.com/authorize?response_type=token&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=http://app.example&state=1212&view=wap";
                break;
            case "我的等级":
                webUrl = "http://app.example/v2/pub/h5/MyLevel?"+"token="+SharedPreferencesManager.getToken()+ "&uid=" + SharedPreferencesManager.getAccountUid() ;
                Log.e("webUrl",pageType+"===");
                break;
            case "收益说明":
                webUrl = "http://app.example/v2/pub/h5/IncomeStatement" ;
                break;
            case "客服":
                webUrl = "https://im.example/index.html#/pages/index/app_login?"+ "token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid() ;
                Log.e("webUrl",""+pageType);
                break;
            case "达人说":
                webUrl = "http://app.example/v3/pub/H5/says" ;
                break;
            case "达人文章":
                // The article id arrives through the "articleID" extra set by HH_ToArticleDetail
                // and is sent in the uid parameter.
                webUrl = "http://app.example/v3/pub/H5/talentArticles" + "?&uid=" +articleID;
                break;
            case "订单找回":
                webUrl = "http://app.example/v3/pub/H5/backOrders" + "?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "找回结果":
                // orderID comes from the extra set by HH_ToSearch and is sent as trade_id between
                // the token and uid.
                webUrl = "http://app.example/v3/pub/H5/FindOrder" + "?token=" + SharedPreferencesManager.getToken() + "&trade_id=" +orderID + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "隐私政策":
                webUrl = "http://app.example/pub/h5/PrivacyPolicy?";
                break;
            case "邀请免单规则":
                webUrl = "http://app.example/v3/pub/H5/InviteFreeRules" ;
                break;
            case "新手教程":
                // Only this type swaps the toolbar's navigation icon for the close icon.
                getActionBarToolbar().setNavigationIcon(R.drawable.ic_close);
                webUrl = "http://app.example/pub/h5/NoviceTutorial?" ;
                break;
            case "用户协议":
                webUrl = "http://app.example/pub/h5/agreement?";
                break;
            case "客服帮助中心":
                webUrl = "http://app.example/v3/pub/H5/helpC"+"?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "邀请收益":
                webUrl = "http://app.example/v3/pub/H5/InviteEarnings"+ "?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "邀请规则":
                webUrl = "http://app.example/v3/pub/H5/InviteRules" ;
                break;
            case "免单记录":
                // This type is opened by HH_ToZeroBuyOrder with a "webUrl" extra; the help icon is
                // added unless that URL contains "free-record", and tapping it opens a new
                // instance as 免单说明.
                if (!webUrl.contains("free-record")) {
                    setActionBarImgRight("", getResources().getDrawable(R.drawable.ic_question), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WebViewTitleBarActivity.this, WebViewTitleBarActivity.class);
                            intent.putExtra("pageType", "免单说明");
                            startActivity(intent);
                        }
                    });
                }
                // Same host rule as the default branch: account parameters are appended only for
                // URLs on the app's own host, otherwise the URL is loaded untouched and cookie
                // sync is turned off.
                if (isAppUrl(webUrl)) {
                    webUrl = webUrl+"?token=" + SharedPreferencesManager.getToken()+"&uid=" + SharedPreferencesManager.getAccountUid();
                } else {
                    withAccount = false;
                }
                break;
            case "免单说明":
                webUrl = "http://app.example/v3/pub/H5/freeInstructions";
                break;
            case "首次查券奖励":
                webUrl = "http://app.example/v3/pub/H5/checkPaper"+"?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                // Registers the JD open-app callback; this is the only case that does so.
                initJD();
                break;
            case "首单奖励3元":
                webUrl = "http://app.example/v3/pub/H5/firstSingle"+"?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "0元免单":
                webUrl ="http://app.example/v3/pub/H5/free"+"?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
                break;
            case "活动规则":
                webUrl = "http://app.example/v3/pub/H5/free-rule";
                break;
            case "帮助中心":
                webUrl ="http://app.example/pub/h5/helpCenter?";
                break;
            // Any other pageType loads the "webUrl" extra; e.g. a URL whose host matches
            // downloadUrl's gets "?token=...&uid=..." appended, while a null URL or one on another
            // host is loaded as is with withAccount set to false.
            default:
                if (isAppUrl(webUrl)) {
                    webUrl = webUrl+"?token=" + SharedPreferencesManager.getToken()+"&uid=" + SharedPreferencesManager.getAccountUid();
                } else {
                    withAccount = false;
                }
                break;
        }

        initWebView();

    }

    /**
     * Compares hosts case-insensitively against downloadUrl's host; a null URL returns false, and
     * so does a URL with no host, because getHost then gives null and equalsIgnoreCase(null) is
     * false.
     */
    private boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        String appHost = Uri.parse(downloadUrl).getHost();
        String host = Uri.parse(url).getHost();
        return appHost != null && appHost.equalsIgnoreCase(host);
    }

    /**
     * -1 is MATCH_PARENT for both sides, and the indicator uses the red colour at height 1; the
     * page starts loading on go(webUrl), after which the JavaScript object and cookies are added.
     */
    private void initWebView() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.c_E4211A), 1)//设置进度条颜色与高度
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Page script reaches the methods below as window.android.<name>(...); the WebView invokes
        // them on a background thread rather than the main thread.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSInterface());
        setCookis();
    }

    /**
     * Builds a single cookie value in which each stored field falls back to an empty string when
     * missing, so a logged-out user still sends "hh_token=&hh_uid=&..."; version and device type
     * are fixed and the channel comes from FishKingApp.CHANNEL.
     */
    private void setCookis() {
        if (!withAccount) {
            return;
        }
        String token = EmptyUtil.isEmpty(SharedPreferencesManager.getToken())?"":SharedPreferencesManager.getToken();
        String hh_uid = EmptyUtil.isEmpty(SharedPreferencesManager.getAccountUid())?"":SharedPreferencesManager.getAccountUid();
        String hh_channel_extension = EmptyUtil.isEmpty(SharedPreferencesManager.getApkChannel())?"":SharedPreferencesManager.getApkChannel()
                ;
        String hh_oaid = EmptyUtil.isEmpty(SharedPreferencesManager.getUserOAID())?"":SharedPreferencesManager.getUserOAID();
        String hh_equipment_id = EmptyUtil.isEmpty(SharedPreferencesManager.getEquipmentId())?"":SharedPreferencesManager.getEquipmentId();
        String hh_ip = EmptyUtil.isEmpty(SharedPreferencesManager.getUserIP())?"":SharedPreferencesManager.getUserIP();
        // 同步cookie
        AgentWebConfig.syncCookie(webUrl, "hh_token=" + token + "&hh_uid=" + hh_uid + "&hh_version=2.0.9&hh_device_type=android&hh_channel="+ FishKingApp.CHANNEL + "&hh_channel_extension="+ hh_channel_extension+"&hh_oaid="+ hh_oaid+"&hh_equipment_id="+ hh_equipment_id +"&hh_ip=" + hh_ip);
    }


    /**
     * resultCode 2000 is the success path: 饿了么 and 美团 take their links, and 美团商超生鲜 and 饿了么买菜到家
     * (which reach this screen through the default branch) take the grocery links; other types
     * leave pageUrl as it was.
     */
    @Override
    public void getWaimaiUrlSuccess(WaimaiModel waimaiModel, String msg, int resultCode) {
        if (resultCode==2000){
            if (pageType.equals("饿了么")) {
                pageUrl = waimaiModel. getElemo();
            } else if (pageType.equals("美团")) {
                pageUrl = waimaiModel.getMeituan();
            }
            if (pageType.equals("美团商超生鲜")) {
                pageUrl = waimaiModel. getMeituan_maicai();
            } else if (pageType.equals("饿了么买菜到家")) {
                pageUrl = waimaiModel.getElemo_maicai();
            }
        }else{
            ToastUtil.showShortToast(msg);
        }

    }

    /**
     * A failed request is ignored, so pageUrl keeps whatever the intent or an earlier jump put
     * there.
     */
    @Override
    public void getWaimaiUrlFail(String info) {

    }

    /**
     * Methods exposed to the page; most open another screen, start a share, or close this page.
     */
    class JSInterface {
        @JavascriptInterface

        public void goMeiTuan() {
            Log.e("HH_Share_WechatSession", "goMeiTuan");
            Intent intent = new Intent(WebViewTitleBarActivity.this, WebMeiTuanActivity
                    .class);
            intent.putExtra("pageType", "美团");
            intent.putExtra("pageUrl", pageUrl);
            startActivity(intent);
        }

        @JavascriptInterface

        public void goEleMe() {
            Log.e("HH_Share_WechatSession", "goMeiTuan");
            if (FishKingApp.isTaoBaoClientAvailable(mActivity))
                setTaobaoJump();

            else {
                ToastUtil.showShortToast("请下载淘宝客户端");
            }
        }

        @JavascriptInterface
        //分享微信好友
        public void HH_Share_WechatSession(String url) {
            UMImage image = new UMImage(WebViewTitleBarActivity.this, url);//网络图片
            if (pageType.equals("饿了么")) {
                image.setThumb(new UMImage(WebViewTitleBarActivity.this, R.drawable.ic_shareelm_thumb));
            } else if (pageType.equals("美团")) {
                image.setThumb(new UMImage(WebViewTitleBarActivity.this, R.drawable.ic_sharemt_thumb));
            }
            image.compressStyle = UMImage.CompressStyle.SCALE;
            new ShareAction(WebViewTitleBarActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                    .share();
            Log.e("HH_Share_WechatSession", "分享微信好友" + url);
        }

        @JavascriptInterface
        //分享微信朋友圈
        public void HH_Share_WechatTimeLine(String url) {
            Log.e("HH_Share_WechatSession", "分享微信朋友圈");
            UMImage image = new UMImage(WebViewTitleBarActivity.this, url);//网络图片
            image.setThumb(null);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            new ShareAction(WebViewTitleBarActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                    .share();
        }

        @JavascriptInterface
        //分享微信渠道的模板
        public void HH_Share_WechatSession() {
            UMWeb web = new UMWeb(downloadUrl+"invite_code=" +SharedPreferencesManager.getShareCode()+"&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            web.setThumb(new UMImage(WebViewTitleBarActivity.this, R.drawable.ic_shareimg));  //本地缩略图
            //设置友盟分享
            new ShareAction(WebViewTitleBarActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            mvpPresenter.getShareTask("1");

        }

        @JavascriptInterface
        //分享微信朋友圈到渠道
        public void HH_Share_WechatTimeLine() {
            UMWeb web = new UMWeb(downloadUrl+"invite_code=" +SharedPreferencesManager.getShareCode()+"&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            web.setThumb(new UMImage(WebViewTitleBarActivity.this, R.drawable.ic_shareimg));  //本地缩略图
            //设置友盟分享
            new ShareAction(WebViewTitleBarActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            mvpPresenter.getShareTask("1");

        }

        @JavascriptInterface
        public void HH_Share_SaveImg(String url) {
            Log.e("HH_Share_SaveImg", url + "保存图片到本地");
            setCatchShareImg(url);
        }

        @JavascriptInterface
        public void HH_Tuneup_Wechat() {
            getWechatApi();
            Log.e("HH_Share_WechatSession", "口令");
        }

        @JavascriptInterface
        public void hh_toLogin() {
            Log.e("hh_toLogin", "hh_toLogin");
            Intent intent = new Intent(WebViewTitleBarActivity.this, LoginWechatActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToGoodsDetail(String goodsID) {
            Log.e("hh_toLogin", "goodsID" + goodsID);
            //跳转到商品详情,传入商品id
            Intent intent = new Intent(WebViewTitleBarActivity.this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goodsID);
            intent.putExtra("pageType", "1");
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToArticleDetail(String articleID) {
            Log.e("HH_ToArticleDetail", "articleID" + articleID);
            Intent intent = new Intent(WebViewTitleBarActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "达人文章");
            intent.putExtra("articleID", articleID);
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToSearch(String orderID) {
            Log.e("HH_ToArticleDetail", "orderID" + orderID);
            Intent intent = new Intent(WebViewTitleBarActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "找回结果");
            intent.putExtra("orderID", orderID);
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToSearchOther() {
            Log.e("HH_ToSearchOther", "type");
            finish();
        }

        @JavascriptInterface
        public void HH_ToBackConfirm() {
            Intent intent = new Intent(WebViewTitleBarActivity.this, MyOrderActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void HH_ToInvite() {
            Log.e("HH_ToSearchOther", "type");
            finish();
        }

        @JavascriptInterface
        public void HH_ToFirstPage(String switchID) {
            Log.e("HH_ToSearchOther", "type");
            finish();
        }

        @JavascriptInterface
        public void HH_ToTaoBao(String pageUrl) {
            Log.e("HH_ToTaoBao", pageUrl + "------");
            if (FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                WebViewTitleBarActivity.this.pageUrl = pageUrl;
                setTaobaoJump();
            } else {
                ToastUtil.showShortToast("请下载淘宝客户端");
            }
        }

        @JavascriptInterface
        public void HH_ToJD(String pageUrl) {
            Log.e("HH_ToTaoBao", pageUrl + "------");
            if (EmptyUtil.isNotEmpty(pageUrl)) {
                KeplerApiManager.getWebViewService().openAppWebViewPage(mActivity, pageUrl, mKeplerAttachParameter, mOpenAppAction);
            }
        }

        @JavascriptInterface
        public void HH_ToZeroBuyOrder(String pageUrl) {
            Intent intent = new Intent(WebViewTitleBarActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "免单记录");
            intent.putExtra("webUrl", pageUrl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToFreeBuyRules(String pageUrl) {
            Intent intent = new Intent(WebViewTitleBarActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "活动规则");
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToContactIm(String pageUrl) {
            //IM客服
            ChatClient.getInstance().login(SharedPreferencesManager.getAccountUid(), SharedPreferencesManager.getAccountUid() + "_YOUR_IM_PASSWORD_SUFFIX", new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("ChatClient", "onSuccess");

                    try {
                        Intent intent = new IntentBuilder(WebViewTitleBarActivity.this)
                                .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")
                                .build();
                        startActivity(intent);
                    } catch (Exception el) {
                        Log.e("huanxinloginException", el.toString());
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("ChatClient", "error" + s);
                }

                @Override
                public void onProgress(int i, String s) {
                    Log.e("ChatClient", "onProgress" + i);

                }
            });
        }

    }

    /**
     * Uses an explicit launcher component with FLAG_ACTIVITY_NEW_TASK; when that app is absent
     * startActivity throws ActivityNotFoundException and a toast asks the user to install it.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException el) {
            ToastUtil.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }


    /**
     * Result of the share-task report; success is silent and any other code shows the server
     * message.
     */
    @Override
    public void getShareSuccess(WaimaiModel waimaiModel, String msg, int resultCode) {
        if (resultCode != 2000) {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Nothing to update on this screen.
     */
    @Override
    public void getUpdateWaiMaiPushSuccess(PersionInfoModel waimaiModel, String msg, int resultCode) {

    }

    /**
     * Does nothing when pageUrl is empty; a special id of "0" opens
     * WebViewNoTitleBar_TaoBaoActivity, any other value opens pageUrl through AlibcTrade in the
     * Taobao client with taoke pid and app key attached.
     */
    private void setTaobaoJump() {
        if (EmptyUtil.isNotEmpty(pageUrl)) {
            if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOpenType(OpenType.Auto);
                alibcShowParams.setClientType("taobao");//设置好跳转到淘宝客户端
                alibcShowParams.setBackUrl("\"alisdk://\"");//设置返回地址
                // With the NONE fail mode the SDK does not fall back when the native client cannot
                // be opened.
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_TAOKE_PID");
                alibcTaokeParams.setExtraParams(new HashMap<>());
                alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");

                // No extra trade parameters are passed beyond the taoke ones.
                HashMap<String, String> exParam = new HashMap<String, String>();
                AlibcTrade.openByUrl(mActivity, "", pageUrl, null,
                        new android.webkit.WebViewClient(), new WebChromeClient(),
                        alibcShowParams, alibcTaokeParams, exParam, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付）
                                AlibcLogger.i(TAG, "request success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                //打开电商组件，用户操作中错误信息回调。code：错误码，msg：错误信息
                                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                                // Every failure is logged, but only code -1 shows the SDK message
                                // to the user.
                                if (code == -1) {
                                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                Intent intent = new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 展示 loading
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onPause() {
        // Web view is paused before the base class, and the analytics page session ends under
        // pageType, matching onPageStart in onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPageEnd(pageType); //统计页面
    }

    @Override
    protected void onResume() {
        // Resumes the web view before the base class, then starts the analytics page session under
        // the same pageType name used in onPause.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onPageStart(pageType); //统计页面
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Only this lifecycle method checks mAgentWeb for null before using it.
            mAgentWeb.getWebLifeCycle().onDestroy();

        }
        AlibcTradeSDK.destory();
        super.onDestroy();
        mvpPresenter.detachView();

    }

    //保存网络图片到本地
    private void setCatchShareImg(String html) {
        // Clears the poster cache, loads the URL as a bitmap and saves it with a timestamp name;
        // the "已保存" toast is shown right after the request starts, before the download completes.
        PosterXQImgCache.getInstance().removeImgCache();
        Glide.with(this).asBitmap().load(html).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ShareWechartImgUtil.saveBitmapSize(WebViewTitleBarActivity.this, resource, StringUtils.setDateTime(), 1);
            }

        });
        ToastUtil.showShortToast("已保存");
    }


    /**
     * On a background thread loads the same URL at 700x1000 and 150x150 and merges them; if the
     * first load throws the result is null, and if only the second fails the unmerged first bitmap
     * is saved.
     */
    public void initNetWorkImage(String url, String path, final Activity context) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context).asBitmap().load(url).submit(700, 1000).get();
                    Bitmap bitmap1 = Glide.with(context).asBitmap().load(url).submit(150, 150).get();
                    bitmap = WebViewTitleBarActivity.this.combineBitmap(bitmap, bitmap1);//合成二维码
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            /**
             * 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用，保存合成后的图片
             * @param bitmap
             */
            @Override
            protected void onPostExecute(Bitmap bitmap) {

                // onPostExecute runs on the UI thread and saves whatever doInBackground returned.
                ShareWechartImgUtil.saveBitmapSize(WebViewTitleBarActivity.this, bitmap, StringUtils.setDateTime(), 1);
            }

        }.execute();



    }

    /**
     * 合成二维码
     * bitmap1 背景图
     * bitmap2   二维码
     *
     * @return
     */
    public Bitmap combineBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        if (bitmap1 == null) {
            return null;
        }
        int bitmap1width = bitmap1.getWidth();
        int bitmap1height = bitmap1.getHeight();
        int bitmap2width = bitmap2.getWidth();
        int bitmap2height = bitmap2.getHeight();
        //生成合成后图片的宽和高
        int width = bitmap1width;
        int height = bitmap1height;
        //得到合成图片
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap1, 200, 500, null);
        //二维码居中绘制
        canvas.drawBitmap(bitmap2, (width - bitmap2width) / 2, (height - bitmap2height) / 2, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 分享接口回调
     */

    private UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("platform", "点击分享" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("platform", "分享成功" + platform.getName());

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("platform", "失败" + platform.getName());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("platform", "取消了" + platform.getName());
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is also handed to UMShareAPI so the share SDK receives the outcome from the
        // apps it launched.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }




    /**
     * The callback may arrive off the main thread, so it posts to mHandler before toasting; only
     * statuses 3, 4, 2 and -1100 produce a message, any other status is ignored.
     */
    public  void initJD(){
        // 初始化OpenApp回调接口
        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, final String url) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 3) {
                            Toast.makeText(mActivity, "请您下载安装京东app", Toast.LENGTH_SHORT).show();
                        } else if (status == 4) {
                            Toast.makeText(mActivity, "url不在白名单", Toast.LENGTH_SHORT).show();
                        } else if (status == 2) {
                            Toast.makeText(mActivity, "呼起协议异常", Toast.LENGTH_SHORT).show();
                        } else if (status == -1100) {
                            Toast.makeText(mActivity, ApkResources.getSingleton().getString("网络异常"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

    }
}
