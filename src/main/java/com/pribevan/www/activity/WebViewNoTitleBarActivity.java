/*
 * Hosts a full-screen AgentWeb page with no toolbar and builds its URL from the "pageType" intent
 * extra: fixed app pages for known types, otherwise the "webUrl" extra. initView creates the
 * presenter, reads the extras, sizes the status-bar spacer and then calls initWebView. initWebView
 * loads the URL, and only when isOwnHost accepts it does it register the "android" JavaScript
 * bridge and sync the session cookie string; it also prepares the audio recorder. The bridge
 * methods share the presenter, recorder and shareListener with the activity: share calls report to
 * the presenter, recording needs RECORD_AUDIO, and the navigation calls open other activities.
 */
package com.pribevan.www.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.view.WaiMaiView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebViewNoTitleBarActivity extends BaseActivity implements WaiMaiView {
    private String pageType;
    private String webUrl;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_webview)
    LinearLayout mLinear;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_guize)
    TextView tv_guize;
    @BindView(R.id.tv_zjlog)
    TextView tvZjlog;
    private RelativeLayout.LayoutParams item_bar;
    public AgentWeb mAgentWeb;
    /**
     * Used both as the prefix of the shared invite link and as the reference host for isOwnHost;
     * the trailing "?" lets query pairs be appended directly.
     */
    private String downloadUrl = "http://shop.example/pub/h5/ShareDownload?";
    private WaiMaiPresent mvpPresenter;
    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The keyboard starts hidden, and the window resizes when it opens, so inputs in the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_webview_notitlebar;
    }

    //初始化状态栏
    private void initStateBarHigh() {
        // The cast requires ll_state to sit in a RelativeLayout; giving it the status-bar height
        // pushes the content below the transparent status bar set in initView.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initView() {
        mvpPresenter = new WaiMaiPresent(this);
        pageType = getIntent().getStringExtra("pageType");
        webUrl = getIntent().getStringExtra("webUrl");
        // Makes the status bar transparent over this activity; initStateBarHigh then reserves its
        // height with the spacer.
        com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        initStateBarHigh();
        initWebView();
    }

    private void initWebView() {
        // For this type the "webUrl" extra is replaced by the invite page, which carries the
        // token, share code and uid as query parameters.
        if (pageType.equals("邀请好友")){
            tv_guize.setVisibility(View.VISIBLE);
            webUrl = "http://shop.example/v3/pub/H5/ShareFriends?token="+ SharedPreferencesManager.getToken() +"&code="+SharedPreferencesManager.getShareCode()+"&uid="+SharedPreferencesManager.getAccountUid();
            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        }else {
            if (pageType.equals("新手教程")){
                // The first tutorial visit loads type=1 and clears the flag, so every later visit
                // loads type=2.
                if (SharedPreferencesManager.getIsFirstIntoAppNewTeach()){
                    webUrl = "http://shop.example/v3/pub/H5/NoviceTutorial?type=1";
                    SharedPreferencesManager.putIsFirstIntoAppNewTeach(false);
                }else {
                    webUrl = "http://shop.example/v3/pub/H5/NoviceTutorial?type=2";
                }
            }else if (pageType.equals("限时抽奖")){
                // The lottery type shows the win-log button and loads the lottery page with token
                // and uid.
                tvZjlog.setVisibility(View.VISIBLE);
                webUrl = "http://shop.example/v2/pub/h5/BeanLottery?"+"token="+ SharedPreferencesManager.getToken() +"&uid="+SharedPreferencesManager.getAccountUid();
            }else {
                // Pages whose path contains "H5/InviteFree" also show the rules button; in both
                // branches token and uid are appended only for own-host URLs, so other sites never
                // receive them.
                if (webUrl.contains("H5/InviteFree")){
                    tv_guize.setVisibility(View.VISIBLE);
                    if (isOwnHost(webUrl)) {
                        webUrl = webUrl + "?token="+ SharedPreferencesManager.getToken() +"&uid="+SharedPreferencesManager.getAccountUid();
                    }
                } else {
                    if (isOwnHost(webUrl)) {
                        webUrl = webUrl + "?token="+ SharedPreferencesManager.getToken() +"&uid="+SharedPreferencesManager.getAccountUid();
                    }
                }
            }
            // The same builder as the invite branch, run with whichever URL the branch above
            // chose.
            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(mLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                    .useDefaultIndicator(getResources().getColor(R.color.c_E4211A))// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);
        }
        if (isOwnHost(webUrl)) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSInterface());
            setCookis();
        }

        // The recorder is created once and then initialised with the output file and a listener
        // that only logs each decibel reading.
        if (audioRecordingUtils == null) {
            audioRecordingUtils = new AudioRecordingUtils();
        }

        audioRecordingUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath()+"/hhsrecoder.pcm", new AudioRecordingUtils.OnAudioRecordingListener() {
            @Override
            public void onChange(double decibels) {
                Log.e("hh_recorder", decibels + "=onChange");
            }
        });
    }

    private boolean isOwnHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String ownHost = Uri.parse(downloadUrl).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(ownHost);
    }

    /**
     * Each stored value that EmptyUtil reports as empty is replaced by "", so its key is still
     * written but with nothing after it.
     */
    private void setCookis() {
        String token;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getToken()))
            token = "";
        else token = SharedPreferencesManager.getToken();
        String uid;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getAccountUid()))
            uid = "";
        else uid = SharedPreferencesManager.getAccountUid();

        String channel;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getApkChannel()))
            channel = "";
        else channel = SharedPreferencesManager.getApkChannel();

        String oaid;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getUserOAID()))
            oaid = "";
        else oaid = SharedPreferencesManager.getUserOAID();

        String equipment_id;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getEquipmentId()))
            equipment_id = "";
        else equipment_id = SharedPreferencesManager.getEquipmentId();

        String ip;
        if (EmptyUtil.isEmpty(SharedPreferencesManager.getUserIP()))
            ip = "";
        else ip = SharedPreferencesManager.getUserIP();

        // The pairs are joined with "&" into one string and handed to AgentWebConfig.syncCookie
        // for webUrl, which holds the URL that was loaded.
        StringBuilder cookiesBuilder = new StringBuilder();
        cookiesBuilder.append("hh_token=").append(token);
        cookiesBuilder.append("&hh_uid=").append(uid);
        cookiesBuilder.append("&hh_version=").append("2.0.9");
        cookiesBuilder.append("&hh_device_type=").append("android");
        cookiesBuilder.append("&hh_channel=").append(FishKingApp.CHANNEL);
        cookiesBuilder.append("&hh_channel_extension=").append(channel);
        cookiesBuilder.append("&hh_oaid=").append(oaid);
        cookiesBuilder.append("&hh_equipment_id=").append(equipment_id);
        cookiesBuilder.append("&hh_ip=").append(ip);
        AgentWebConfig.syncCookie(webUrl, cookiesBuilder.toString());
    }

    @Override
    public void showLoading() {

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
    protected void onPause() {
        // initWebView assigns mAgentWeb in every branch, so it is set here; onPageEnd pairs with
        // onPageStart in onResume, both keyed by pageType.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPageEnd(pageType); //友盟页面统计
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onPageStart(pageType); //友盟页面统计
    }

    @Override
    protected void onDestroy() {
        // Stops any recording the page started before the web view is destroyed.
        if (audioRecordingUtils != null) {
            audioRecordingUtils.stopRecording();
        }
        if(mAgentWeb != null){
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_back,R.id.tv_guize,R.id.tv_zjlog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_guize:
                Intent intent = new Intent(this,WebViewTitleBarActivity.class);
                // The rules page type depends on the final webUrl, so an InviteFree page opens its
                // own rule set.
                if (webUrl.contains("H5/InviteFree")){
                    intent.putExtra("pageType","邀请免单规则");
                }else {
                    intent.putExtra("pageType","邀请规则");
                }
                startActivity(intent);
                break;
            case R.id.tv_zjlog:
                startActivity(new Intent(this,WinnLogActivity.class));
                break;
        }
    }

    @Override
    public void getShareSuccess(WaimaiModel model, String msg, int code) {

    }

    @Override
    public void getWaimaiUrlSuccess(WaimaiModel model, String msg, int code) {

    }

    @Override
    public void getUpdateWaiMaiPushSuccess(PersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getWaimaiUrlFail(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, which receives the outcome of the sharing app it
        // launched through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by both share bridge methods; it only logs each stage with the platform name.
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

    /**
     * Set up in initWebView and used by the two recording bridge methods and by onDestroy.
     */
    private AudioRecordingUtils audioRecordingUtils = null;
    final class JSInterface {

        @JavascriptInterface
        public void HH_Share_WechatSession() {

            // The invite link is downloadUrl plus the share code: with code "AB12" it becomes
            // ".../ShareDownload?invite_code=AB12&do_auth=true".
            UMWeb web = new UMWeb(downloadUrl+"invite_code="+SharedPreferencesManager.getShareCode()+"&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            UMImage image = new UMImage(WebViewNoTitleBarActivity.this, R.drawable.ic_shareimg);
            web.setThumb(image);  //缩略图
            new ShareAction(WebViewNoTitleBarActivity.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台

                    .setCallback(shareListener)//回调监听器
                    .share();

            // The share task is reported right after the share starts and does not depend on
            // shareListener's callbacks.
            mvpPresenter.getShareTask("1");
        }

        @JavascriptInterface
        public void HH_Share_WechatTimeLine() {
            // The same link, title, description and thumbnail as the session share; only the
            // target platform differs.
            UMWeb web = new UMWeb(downloadUrl+"invite_code="+SharedPreferencesManager.getShareCode()+"&do_auth=true");
            web.setTitle("下载好惠省APP，最高返利90%，还能领超多隐藏优惠券！");//标题
            web.setDescription("自动搜索淘宝、京东、美团等多平台优惠券，领券购物省到家，还能获得高额佣金哦！");//描述
            UMImage image = new UMImage(WebViewNoTitleBarActivity.this, R.drawable.ic_shareimg);
            web.setThumb(image);  //缩略图
            new ShareAction(WebViewNoTitleBarActivity.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台

                    .setCallback(shareListener)//回调监听器
                    .share();

            mvpPresenter.getShareTask("1");
        }


        @JavascriptInterface
        public void hh_toLogin() {
            Log.e("hh_toLogin", "hh_toLogin");
            // Lets the page send a user who is not logged in to the login screen.
            Intent intent = new Intent(WebViewNoTitleBarActivity.this, LoginWechatActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface
        public void hh_srartrecorder() {

                Log.e("hh_recorder", "hh_recorder");


                // Without the permission on Android 6.0 or later, it asks for the permission with
                // request code 1001 and returns without recording, so the page must call again
                // once the permission is granted; on older versions it goes on to record.
                if ( ContextCompat.checkSelfPermission(WebViewNoTitleBarActivity.this,
                        Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED){
                    Log.i("lu","默认无录音权限");
                    // Android 6.0申请权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.i("lu","系统版本不低于android6.0 ，需要动态申请权限");
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                      1001);
                        return;
                    }
                }else {
                    Log.i("lu","默认有录音权限");
                }
                // Any exception from startRecording is printed and swallowed, so the JavaScript
                // call never fails because of it.
                try{
                    //开始录音
                    Log.e("lu",Environment.getExternalStorageDirectory().getAbsolutePath()+"/hhsrecoder");
                    audioRecordingUtils.startRecording();
                }catch(Exception e){
                    e.printStackTrace();
                }
        }



        @JavascriptInterface
        public void hh_stoprecorder() {
            Log.e("hh_recorder", "hh_stoprecorder");
            // Ends a recording started by hh_srartrecorder; onDestroy also stops it.
            audioRecordingUtils.stopRecording();

        }


        @JavascriptInterface
        public void hh_close() {
            // Lets the page close this screen itself.
            finish();
        }


        @JavascriptInterface
        public void HH_ToInviteProfit(String vip) {
            // Opens the title-bar web activity with only the "邀请收益" page type and no URL extra.
            Intent intent1 = new Intent(WebViewNoTitleBarActivity.this,WebViewTitleBarActivity.class);
            intent1.putExtra("pageType","邀请收益");
            startActivity(intent1);
        }

        @JavascriptInterface
        public void HH_ToFreeOrder(String vip) {
            Intent intent1 = new Intent(WebViewNoTitleBarActivity.this,WebViewTitleBarActivity.class);
            intent1.putExtra("pageType","免单记录");
            // The argument from the page is passed on as the target activity's "webUrl" extra.
            intent1.putExtra("webUrl",vip);
            startActivity(intent1);
        }
    }
}
