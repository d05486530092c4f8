/*
 * Shows a full-screen web page in an AgentWeb view whose address is picked from the "pageType" and
 * "webUrl" intent extras, with the user's token and uid added to the query and to a synced cookie.
 * Page scripts call back into native code through JSInterface, registered under the name
 * "android", to share invite links or QR-code posters through Umeng, save images, start and stop
 * audio recording, open the Alibaba trade flow or open other screens. Poster sharing loads the
 * poster and its QR code with Glide on a background thread, merges them in combineBitmap and hands
 * the result to ShareWechartImgUtil. onPause and onResume call mAgentWeb without a null check, so
 * initView must already have built it.
 */
package com.pribevan.www.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.WaimaiModel;
import com.pribevan.www.present.WaiMaiPresent;
import com.pribevan.www.utils.AudioRecordingUtils;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareWechartImgUtil;
import com.pribevan.www.utils.StatusBarUtil;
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
import java.util.Map;

public class WebViewNoTitleBarNewActivity extends BaseActivity implements WaiMaiView {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_guize)
    TextView tv_guize;
    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    @BindView(R.id.tv_zjlog)
    TextView tvZjlog;

    /**
     * Cast from llState's params in initStateBarHigh, so llState's parent in the layout has to be
     * a RelativeLayout or that cast throws.
     */
    private RelativeLayout.LayoutParams item_bar;

    /**
     * Built by whichever initWebView branch matches pageType; every branch assigns it, and the
     * lifecycle methods and the JS bridge registration depend on that.
     */
    public AgentWeb mAgentWeb;
    private WaiMaiPresent mvpPresenter;
    private String pageType;
    private String webUrl;
    /**
     * Base of the invite link shared by both link-sharing bridge methods; they append
     * "invite_code=<share code>&do_auth=true" straight after the trailing "?".
     */
    private String downloadUrl = "http://shop.example/pub/h5/ShareDownload?";
    /**
     * Created once per activity instance in initWebView and then driven by the hh_srartrecorder
     * and hh_stoprecorder bridge calls.
     */
    private AudioRecordingUtils audioRecordingUtils = null;

    /**
     * Paint and rectangles used by combineBitmap; they are rebuilt on every merge, so no state
     * carries over between posters.
     */
    private Paint mBitPaint;
    private Rect mSrcRect;
    private Rect mDestRect;

    @Override
    public int getLayoutId() {
        // Starts with the keyboard hidden and resizes the window when it opens, so page inputs
        // stay above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_webview_notitlebar;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Gives the llState spacer the exact status bar height, because the transparent status bar set
     * in initView lets content draw under it.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void initView() {
        // The presenter is created first because initWebView and the click handler report events
        // through it.
        mvpPresenter = new WaiMaiPresent(this);
        pageType = getIntent().getStringExtra("pageType");
        webUrl = getIntent().getStringExtra("webUrl");
        // Makes the status bar transparent; the spacer sized in initStateBarHigh keeps the page
        // from sitting under it.
        com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initStateBarHigh();
        // Runs last because it reads pageType and webUrl, which must be filled from the intent
        // first.
        initWebView();
    }

    private void initWebView() {

        // For the named page types the incoming webUrl is replaced by a built address; only the
        // final else branch uses the passed address.
        if (pageType.equals("邀请好友")) {
            tv_guize.setVisibility(View.VISIBLE);
            webUrl = "http://shop.example/v3/pub/H5/ShareFriends?token=" + SharedPreferencesManager.getToken() + "&code=" + SharedPreferencesManager.getShareCode() + "&uid=" + SharedPreferencesManager.getAccountUid();
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))//设置进度条颜色
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        } else if (pageType.equals("新手教程")) {
            // The first visit loads the tutorial with type=1 and clears the flag, so every later
            // visit gets type=2.
            if (SharedPreferencesManager.getIsFirstIntoAppNewTeach()) {
                webUrl = "http://shop.example/v3/pub/H5/NoviceTutorial?type=1";
                SharedPreferencesManager.putIsFirstIntoAppNewTeach(false);
            } else {
                webUrl = "http://shop.example/v3/pub/H5/NoviceTutorial?type=2";
            }
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))//设置进度条颜色
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        } else if (pageType.equals("限时抽奖")) {
            tvZjlog.setVisibility(View.VISIBLE);
            webUrl = "http://shop.example/v2/pub/h5/BeanLottery?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
            mAgentWeb = AgentWeb.with(this)

                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))//设置进度条颜色
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        } else {
            // Both branches append the same query; the InviteFree page only differs by showing the
            // rules button. The query starts with "?", so an address P becomes P?token=T&uid=U and
            // a P that already has a query would get a second "?".
            if (webUrl.contains("H5/InviteFree")) {
                tv_guize.setVisibility(View.VISIBLE);
                webUrl = webUrl + "?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
            } else {
                webUrl = webUrl + "?token=" + SharedPreferencesManager.getToken() + "&uid=" + SharedPreferencesManager.getAccountUid();
            }
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))//设置进度条颜色
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        }
        // Registers the bridge after the page is created; page scripts reach the JSInterface
        // methods through the object named "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSInterface());

        // Runs after webUrl has its final value, so the cookie is set for the same address that
        // was loaded.
        setCookis();//同步cookis

        if (audioRecordingUtils == null) {
            audioRecordingUtils = new AudioRecordingUtils();
        }
        // The recorder writes raw PCM to a fixed file on external storage; the listener only logs
        // each level change.
        audioRecordingUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hhsrecoder.pcm", new AudioRecordingUtils.OnAudioRecordingListener() {//初始化录音
            @Override
            public void onChange(double db) {
                Log.e("hh_recorder", db + "=onChange");
            }
        });

    }


    //同步cookis
    private void setCookis() {
        // Each value flagged by EmptyUtil.isEmpty is written as an empty string, so every key
        // still appears in the cookie with nothing after "=".
        String token = EmptyUtil.isEmpty(SharedPreferencesManager.getToken()) ? "" : SharedPreferencesManager.getToken();
        String uid = EmptyUtil.isEmpty(SharedPreferencesManager.getAccountUid()) ? "" : SharedPreferencesManager.getAccountUid();
        String hh_channel_extension = EmptyUtil.isEmpty(SharedPreferencesManager.getApkChannel()) ? "" : SharedPreferencesManager.getApkChannel();
        String hh_oaid = EmptyUtil.isEmpty(SharedPreferencesManager.getUserOAID()) ? "" : SharedPreferencesManager.getUserOAID();
        String hh_equipment_id = EmptyUtil.isEmpty(SharedPreferencesManager.getEquipmentId()) ? "" : SharedPreferencesManager.getEquipmentId();
        String hh_ip = EmptyUtil.isEmpty(SharedPreferencesManager.getUserIP()) ? "" : SharedPreferencesManager.getUserIP();

        // All identifiers go into one cookie string joined with "&", in the form
        // hh_token=T&hh_uid=U&…, tied to the loaded page address.
        AgentWebConfig.syncCookie
                (webUrl, "hh_token=" + token + "&hh_uid=" + uid + "&hh_version=2.0.9&hh_device_type=android&hh_channel=" + FishKingApp.CHANNEL + "&hh_channel_extension=" + hh_channel_extension +"&hh_oaid=" + hh_oaid + "&hh_equipment_id=" + hh_equipment_id + "&hh_ip=" + hh_ip);
    }

    @Override
    protected void onPause() {
        // The web view is paused before super and resumed before super in onResume; the page-view
        // statistics calls are keyed by pageType.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPageEnd(pageType);//统计页面
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onPageStart(pageType);//统计页面
    }

    @Override
    protected void onDestroy() {
        // Only this lifecycle callback guards against a missing mAgentWeb before releasing the web
        // view.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Detaches the presenter and shuts down the trade SDK that setTaobaoJump uses before the
        // activity goes away.
        mvpPresenter.detachView();
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    /**
     * The WaiMaiView callbacks below are empty, so presenter responses have no effect on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void getShareSuccess(WaimaiModel model, String msg, int code) {

    }

    @Override
    public void getUpdateWaiMaiPushSuccess(PersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getWaimaiUrlFail(String msg) {

    }

    @Override
    public void getWaimaiUrlSuccess(WaimaiModel model, String msg, int code) {

    }

    @OnClick({R.id.img_back, R.id.tv_zjlog, R.id.tv_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zjlog:
                startActivity(new Intent(this, WinnLogActivity.class));
                break;
            case R.id.tv_guize:
                // Sends a click-tracking event before opening the invite rules page, which gets
                // pageType "邀请规则".
                Map map = new HashMap();
                map.put("action", "rules_inviting_friends_click");
                mvpPresenter.getCountClick(map);//邀请好友数据埋点
                Intent intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "邀请规则");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    class JSInterface {
        @JavascriptInterface//所有的JavaScript接口方法都必须加上该注解
        public void HH_Share_WechatSession() {//分享到微信
            // Both share methods build the same link, title, description and thumbnail and differ
            // only in the target platform.
            UMWeb web = new UMWeb(downloadUrl + "invite_code=" + SharedPreferencesManager.getShareCode() + "&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            web.setThumb(new UMImage(WebViewNoTitleBarNewActivity.this, R.drawable.ic_shareimg));
            new ShareAction(WebViewNoTitleBarNewActivity.this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
            // The share task is reported right after share() is started, without waiting for
            // shareListener to learn the outcome.
            mvpPresenter.getShareTask("1");
        }

        @JavascriptInterface
        public void HH_Share_WechatTimeLine() {//分享到朋友圈
            UMWeb web = new UMWeb(downloadUrl + "invite_code=" + SharedPreferencesManager.getShareCode() + "&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            web.setThumb(new UMImage(WebViewNoTitleBarNewActivity.this, R.drawable.ic_shareimg));
            new ShareAction(WebViewNoTitleBarNewActivity.this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
            mvpPresenter.getShareTask("1");
        }

        @JavascriptInterface
        public void hh_toLogin() {//去登录
            Log.e("hh_toLogin", "hh_toLogin");
            Intent intent = new Intent(WebViewNoTitleBarNewActivity.this, LoginWechatActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void hh_srartrecorder() {//开始录音
            Log.e("hh_recorder", "hh_recorder");

            // Asks for the microphone permission on Android 6.0 and above with request code 1001;
            // the recording is then started whether or not the request has been answered.
            if (ContextCompat.checkSelfPermission(WebViewNoTitleBarNewActivity.this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.i("lu", "默认无录音权限");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("lu", "系统版本不低于android6.0 ，需要动态申请权限");
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                }
            } else {
                Log.i("lu", "默认有录音权限");
            }
            try {
                Log.e("lu", Environment.getExternalStorageDirectory().getAbsolutePath() + "/hhsrecoder");
                // Any exception from startRecording is printed and dropped, so the page gets no
                // failure signal.
                audioRecordingUtils.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void HH_ToFreeOrder(String url) {//免单记录
            Intent intent = new Intent(WebViewNoTitleBarNewActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "免单记录");
            // Forwards the page-supplied address unchanged to the titled web screen with pageType
            // "免单记录".
            intent.putExtra("webUrl", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void hh_stoprecorder() {//停止录音
            Log.e("hh_recorder", "hh_stoprecorder");
            audioRecordingUtils.stopRecording();
        }

        @JavascriptInterface
        public void hh_close() {//返回
            finish();
        }

        @JavascriptInterface
        public void HH_ToInviteProfit(String url) {//邀请收益金
            Intent intent = new Intent(WebViewNoTitleBarNewActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", "邀请收益");
            startActivity(intent);
        }

        @JavascriptInterface
        public void HH_ToTaoBao(String url) {//去淘宝
            Log.e("HH_ToTaoBao", url + "------");
            // The trade flow only runs when the shopping client is installed; otherwise the user
            // only gets a toast asking them to install it.
            if (FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                setTaobaoJump(url);
            } else {
                ToastUtil.showShortToast("请下载淘宝客户端");
            }

        }

        @JavascriptInterface
        public void HH_Share_SaveImg(String str) {//保存图片到本地
            Log.e("HH_Share_SaveImg", str + "保存图片到本地");
            setCatchShareImg(str);
        }

        @JavascriptInterface
        public void HH_Share_WechatSessionPoster(String str, String codeUrl) {//生成带二维码的海报（微信好友）
            Log.e("WechatSession", str + "===" + codeUrl);
            // Type 1 marks the friend-chat poster and type 2 the timeline poster; the value is
            // forwarded to ShareWechartImgUtil.saveBitmap.
            initNetWorkImage(str, codeUrl, WebViewNoTitleBarNewActivity.this, 1);
            mvpPresenter.getShareTask("1");
        }

        @JavascriptInterface
        public void HH_Share_WechatTimeLinePoster(String str, String codeUrl) {//生成带二维码的海报（朋友圈）
            Log.e("WechatTimeLinePoster", str + "===");
            initNetWorkImage(str, codeUrl, WebViewNoTitleBarNewActivity.this, 2);
            mvpPresenter.getShareTask("1");
        }
    }

    /**
     * 保存图片到本地
     *
     * @param url 线上图片的路径
     */
    private void setCatchShareImg(String url) {
        // Clears the poster image cache before loading the new image.
        PosterXQImgCache.getInstance().removeImgCache();

        // Glide loads the image asynchronously and saves it with a date-time name when it arrives,
        // so the toast below appears before the file is written.
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ShareWechartImgUtil.saveBitmapSize(WebViewNoTitleBarNewActivity.this, bitmap, StringUtils.setDateTime(), 1);
            }
        });
        ToastUtil.showShortToast("已保存");
    }

    /**
     * 淘宝js跳转到app
     */
    private void setTaobaoJump(String url) {
        if (EmptyUtil.isNotEmpty(url)) {
            // A special id of "0" sends the user to the separate Taobao web screen instead of
            // opening the trade SDK; an empty url does nothing at all.
            if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {
                AlibcShowParams showParams = new AlibcShowParams();
                showParams.setOpenType(OpenType.Auto);
                showParams.setClientType("taobao");
                showParams.setBackUrl("\"alisdk://\"");
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                String pid = "YOUR_TAOKE_PID";

                AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
                taokeParams.setPid(pid);
                taokeParams.setExtraParams(new HashMap<String, String>());
                taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
                Map<String, String> trackParams = new HashMap<>();
                // Opens the page-supplied address through the trade SDK with automatic open type
                // and the taoke pid and appkey attached; a success is only logged.
                AlibcTrade.openByUrl(mActivity, "", url, null,
                        new WebViewClient(), new WebChromeClient(), showParams, taokeParams, trackParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                AlibcLogger.i("WebNoTitle", "request success");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                AlibcLogger.e("WebNoTitle", "code=" + i + ", msg=" + s);
                                // Failures are logged, and only code -1 also shows the SDK message
                                // as a toast.
                                if (i == -1) {
                                    Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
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
     * Set when the activity is constructed, so it exists before any bridge call passes it to
     * ShareAction; every callback only logs.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share API so it can finish share and authorization
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 网络请求保存图片
     */
    public void initNetWorkImage(final String imgUrl, final String qrCodeUrl, final Activity context, final int type) {
        // Glide's submit().get() blocks until the image is ready, so both loads must stay inside
        // doInBackground.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap resultImg = null;
                try {
                    // The poster is requested at 750x1334 and the QR code at 202x202.
                    resultImg = Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .submit(750, 1334)
                            .get();
                    Bitmap qrBitMapImg = Glide.with(context)
                            .asBitmap()
                            .load(qrCodeUrl)
                            .submit(202, 202)
                            .get();
                    // If the QR load throws, the plain poster is returned; if the poster load
                    // throws, null is passed to onPostExecute.
                    resultImg = combineBitmap(resultImg, qrBitMapImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resultImg;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread with the merged bitmap, or whatever doInBackground
                // returned, saved under a date-time name with the given type.
                ShareWechartImgUtil.saveBitmap(WebViewNoTitleBarNewActivity.this, bitmap, StringUtils.setDateTime(), type);
            }
        }.execute();
    }

    //    合并资源
    private void initPaint() {
        // Anti-aliasing, bitmap filtering and dithering smooth the scaled drawing of the merged
        // poster.
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
    }

    public Bitmap combineBitmap(Bitmap topRes, Bitmap bottomRes) {
        initPaint();
        // A missing poster yields null; the QR bitmap is not checked and is read right after.
        if (topRes == null) {
            return null;
        }
        int w = topRes.getWidth();
        int h = topRes.getHeight();
        int bw = bottomRes.getWidth();
        int bh = bottomRes.getHeight();
        mSrcRect = new Rect(0, 0, w, h);
        // Source and destination are the same full rectangle, so the poster is copied 1:1 onto a
        // new ARGB_8888 bitmap of its own size.
        mDestRect = new Rect(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cvs = new Canvas(bmp);
        cvs.drawBitmap(topRes, mSrcRect, mDestRect, mBitPaint);
        // The QR code is centered horizontally, then moved 2 px right, with its bottom edge 98 px
        // above the poster's. For a 750x1334 poster and a 202x202 code: x = (750 - 202) / 2 + 2 =
        // 276, y = 1334 - 202 - 98 = 1034.
        cvs.drawBitmap(bottomRes, (w - bw) / 2 + 2, h - bh - 98, mBitPaint);
        cvs.save();
        cvs.restore();
        return bmp;
    }
}
