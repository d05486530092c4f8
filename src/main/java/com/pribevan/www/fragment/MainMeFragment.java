/*
 * Shows the user's "me" screen: a profile header, earnings figures, two grids of fixed feature
 * labels and a server-driven banner carousel, and sends taps on them to other activities. On each
 * resume it does one of two things. If the user is signed in, it asks MyInfoPresent for the
 * profile, and the result arrives through the MyInfoView callbacks implemented here. Otherwise it
 * resets the header to a signed-out state. A successful load fills the views, stores several
 * account values through SharedPreferencesManager and posts first-order progress as EventBus
 * events. Banner taps branch on the item type; type 4 makes a second presenter request, and
 * getActiveUrlSuccess opens the returned link through the Alibc trade SDK.
 */
package com.pribevan.www.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.MyProfitActivity;
import com.pribevan.www.activity.SettingActivity;
import com.pribevan.www.activity.TxActivity;
import com.pribevan.www.activity.WaimaiActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.activity.WebViewTitleBarMyGradeActivity;
import com.pribevan.www.adapter.MyFunctionAdapter;
import com.pribevan.www.adapter.MyFunctionFuzhuAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.FirstSearchProEvent;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.present.MyInfoPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.MyInfoView;
import com.pribevan.www.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the view that MyInfoPresent reports to and as the click listener for the header
 * controls registered in initView.
 */
public class MainMeFragment extends BaseFragment implements MyInfoView, View.OnClickListener {
    private CircleImageView imgHead;
    private TextView tvNickName, tv_invitecode, tv_leiji, tv_dayexpend, tv_monthexpend, tv_lastmonth, tv_tx, tv_copycode;
    private RecyclerView rv_common, rv_other;
    private ImageView img_setting;
    private RelativeLayout rl_tx;
    private LinearLayout ll_showprofit, llState;
    private Banner banner;
    /**
     * Created in initData and detached in onDestroy. onResume, the banner handlers and the count
     * helpers all call it, so they depend on initData having run first.
     */
    private MyInfoPresent mvpPresenter;
    /**
     * Shared by several onClick branches; each branch overwrites it before starting its activity.
     */
    Intent intent;
    private List<String> mFunctionCY, mFunctionFZ;
    private MyFunctionAdapter myFunctionAdapter;
    private MyFunctionFuzhuAdapter myFunctionFuzhuAdapter;
    /**
     * Both are set only in getMyInfoSuccess. Before the first successful load they are null, and
     * onClick passes that null to the copy helper and to the TxActivity extra.
     */
    private String invite_code, withdrawable_money;
    /**
     * Kept after initStateBarHigh has resized the status-bar spacer with it.
     */
    private RelativeLayout.LayoutParams item_bar;
    private String TAG = "MainMeFragment";
    /**
     * Separate from the Banner. It gets its own click listener only when exactly one banner item
     * is shown, and is hidden otherwise.
     */
    private View ll_bannerview;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_me;
    }

    @Override
    protected boolean useEventBus() {
        // The fragment does not subscribe to events, but it still posts events through
        // EventBus.getDefault() in onResume and getMyInfoSuccess.
        return false;
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        // Every view lookup below reads from mRootView, which must already be inflated from
        // getLayoutID's layout when initView runs.
        setHasOptionsMenu(false);
        llState = (LinearLayout) mRootView.findViewById(R.id.ll_state);
        imgHead = (CircleImageView) mRootView.findViewById(R.id.img_head);//头像
        tvNickName = (TextView) mRootView.findViewById(R.id.tv_nickname);//昵称
        tv_invitecode = (TextView) mRootView.findViewById(R.id.tv_invitecode);//邀请码
        tv_leiji = (TextView) mRootView.findViewById(R.id.tv_leiji);//累计收益
        tv_dayexpend = (TextView) mRootView.findViewById(R.id.tv_dayexpend);//当日支出
        tv_monthexpend = (TextView) mRootView.findViewById(R.id.tv_monthexpend);//当月支出
        tv_lastmonth = (TextView) mRootView.findViewById(R.id.tv_lastmonth);//上月收益
        tv_tx = (TextView) mRootView.findViewById(R.id.tv_tx);//可提现
        tv_copycode = (TextView) mRootView.findViewById(R.id.tv_copycode);//复制邀请码
        rv_common = (RecyclerView) mRootView.findViewById(R.id.rv_common);//常用功能
        rv_other = (RecyclerView) mRootView.findViewById(R.id.rv_other);//其他功能
        img_setting = (ImageView) mRootView.findViewById(R.id.img_setting);//设置
        rl_tx = (RelativeLayout) mRootView.findViewById(R.id.rl_tx);//提现
        ll_showprofit = (LinearLayout) mRootView.findViewById(R.id.ll_showprofit);//今日预估
        banner = (Banner) mRootView.findViewById(R.id.ll_banner);
        ll_bannerview = (View) mRootView.findViewById(R.id.ll_bannerview);
        //头像
        imgHead.setOnClickListener(this);
        //设置
        img_setting.setOnClickListener(this);
        //邀请码
        tv_copycode.setOnClickListener(this);
        //提现
        rl_tx.setOnClickListener(this);
        //今日预估
        ll_showprofit.setOnClickListener(this);
        //昵称
        tvNickName.setOnClickListener(this);
        //修改顶部状态栏
        initStateBarHigh();
        //banner初始化
        bannerInit();
    }

    //顶部状态栏适配
    private void initStateBarHigh() {
        // The cast requires llState's parent to be a RelativeLayout; any other parent type makes
        // this throw ClassCastException.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        // Sets the spacer to the status bar height, so the header content begins below the status
        // bar.
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        // Passing this lets the presenter report its results through the MyInfoView methods of
        // this fragment.
        mvpPresenter = new MyInfoPresent(this);

        //常用功能
        mFunctionCY = new ArrayList<>();
        mFunctionCY.add("我的订单");
        mFunctionCY.add("我的团队");
        mFunctionCY.add("团队订单");
        mFunctionCY.add("我的金豆");
        mFunctionCY.add("我的收藏");
        mFunctionCY.add("我的足迹");
        myFunctionAdapter = new MyFunctionAdapter(mFunctionCY);
        // Four columns: the six common entries fill one row of four and one of two.
        rv_common.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_common.setAdapter(myFunctionAdapter);
        //其他
        mFunctionFZ = new ArrayList<>();
        mFunctionFZ.add("邀请好友");
        mFunctionFZ.add("新手教程");
        mFunctionFZ.add("在线客服");
        mFunctionFZ.add("商务合作");
        mFunctionFZ.add("意见反馈");
        myFunctionFuzhuAdapter = new MyFunctionFuzhuAdapter(mFunctionFZ);
        // The five other entries fill one row of four and one of one.
        rv_other.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_other.setAdapter(myFunctionFuzhuAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case has no statement of its own, so tapping the avatar falls through and opens
            // the same settings screen as the settings icon.
            case R.id.img_head:
            case R.id.img_setting:
                //设置
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            // Reports the click count before opening the profit screen.
            case R.id.ll_showprofit:
                // 点击收益预估量
                requestCountClick("today_forecast_click");
                // 点击收益预估
                intent = new Intent(mActivity, MyProfitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_tx:
                //提现
                intent = new Intent(mActivity, TxActivity.class);
                // Passes the raw server string kept from the last load, not the formatted text
                // shown in tv_tx.
                intent.putExtra("money", withdrawable_money);
                startActivity(intent);
                break;
            case R.id.tv_copycode:
                //复制邀请码
                Utils.copy(mActivity, invite_code);
                // The toast is shown after every copy call, whatever invite_code holds.
                ToastUtil.showShortToast("复制成功");
                break;
            case R.id.tv_nickname:
                //点击等级
                requestCountClick("user_center_grade_click");
                // Uses a local intent instead of the shared field.
                Intent intentSc = new Intent(mActivity, WebViewTitleBarMyGradeActivity.class);
                intentSc.putExtra("pageType", "等级中心");
                startActivity(intentSc);
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page period matches the time
        // between resume and pause.
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");
        // When signed in, the views are filled later by getMyInfoSuccess or getMyInfoFail. When
        // signed out, the header is reset right away.
        if (SharedPreferencesManager.isSignIn()) {
            mvpPresenter.getMyInfo();
        } else {
            // Even when signed out, the avatar is loaded from the stored account head.
            ImageGlideUtil.loadAvatar(mActivity, imgHead, SharedPreferencesManager.getAccountHead());
            tvNickName.setText("");
            tv_leiji.setText("0");
            tv_tx.setText("0");
            // Posted with MainEnum.ONE on every signed-out resume.
            EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter creation in initData.
        mvpPresenter.detachView();
    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel data, String msg, int code) {
        // Only code 2000 counts as success. Any other code shows the server message as a toast and
        // leaves every view as it was.
        if (code == 2000) {
            tvNickName.setText(data.getNickname());
            if (EmptyUtil.isNotEmpty(data.getLevel_id())) {
                // Level ids "1" to "5" each choose a badge drawable shown to the right of the
                // nickname. Any other non-empty id leaves the badge from the previous load in
                // place.
                switch (data.getLevel_id()) {
                    case "1":
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_qt);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first. Without this the bounds stay empty and
                        // the badge is not drawn at its size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvNickName.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "2":
                        Drawable drawableby = getResources().getDrawable(R.drawable.ic_by);
                        drawableby.setBounds(0, 0, drawableby.getMinimumWidth(), drawableby.getMinimumHeight());
                        tvNickName.setCompoundDrawables(null, null, drawableby, null);
                        break;
                    case "3":
                        Drawable drawablehj = getResources().getDrawable(R.drawable.ic_hj);
                        drawablehj.setBounds(0, 0, drawablehj.getMinimumWidth(), drawablehj.getMinimumHeight());
                        tvNickName.setCompoundDrawables(null, null, drawablehj, null);
                        break;
                    case "4":
                        Drawable drawablebj = getResources().getDrawable(R.drawable.ic_bj);
                        drawablebj.setBounds(0, 0, drawablebj.getMinimumWidth(), drawablebj.getMinimumHeight());
                        tvNickName.setCompoundDrawables(null, null, drawablebj, null);
                        break;
                    case "5":
                        Drawable drawablezs = getResources().getDrawable(R.drawable.ic_zs);
                        drawablezs.setBounds(0, 0, drawablezs.getMinimumWidth(), drawablezs.getMinimumHeight());
                        tvNickName.setCompoundDrawables(null, null, drawablezs, null);
                        break;
                }
            } else {
                // An empty level id clears the badge.
                tvNickName.setCompoundDrawables(null, null, null, null);
            }
            // The avatar comes from the stored account head, not from the loaded data.
            ImageGlideUtil.loadAvatar(mActivity, imgHead, SharedPreferencesManager.getAccountHead());
            invite_code = data.getInvite_code();
            tv_invitecode.setText("邀请码：" + invite_code);
            // Each amount goes through a StringUtil helper, and the result is parsed with
            // Html.fromHtml, so the helper's output is rendered as HTML markup.
            tv_leiji.setText(Html.fromHtml(StringUtil.initPriceBlack(data.getCumulative_money())));
            // Keeps the unformatted value for the withdrawal screen opened from rl_tx.
            withdrawable_money = data.getWithdrawable_money();
            tv_tx.setText(Html.fromHtml(StringUtil.initPriceMyYue(withdrawable_money)));
            tv_dayexpend.setText(Html.fromHtml(StringUtil.initPriceBlack(data.getEstimate_today())));
            tv_monthexpend.setText(Html.fromHtml(StringUtil.initPriceBlack(data.getEstimate_month())));
            tv_lastmonth.setText(Html.fromHtml(StringUtil.initPriceBlack(data.getSettlement_prev_month())));
            //设置Banner数值
            if (EmptyUtil.isNotEmpty(data.getUser_banner())) {
                banner.setVisibility(View.VISIBLE);
                setBanaDate(data.getUser_banner());
            } else {
                banner.setVisibility(View.GONE);
            }
            // Joining each value with "" turns it into text; a null reference would be stored as
            // the string "null".
            SharedPreferencesManager.putAccountSex(data.getSex() + "");
            SharedPreferencesManager.putAccountBindCode(data.getParent_invite_code() + "");
            SharedPreferencesManager.putAccountOverDate(data.getIs_fifteen_days() + "");
            SharedPreferencesManager.putBindZfbAccount(data.getAlipay());
            SharedPreferencesManager.putBindZfbName(data.getAlipay_name());
            SharedPreferencesManager.putShareCode(data.getInvite_code());
            //判断首单
            if (EmptyUtil.isNotEmpty(data.getFirst_select_coupon())) {
                if (data.getFirst_select_coupon().equals("1")) {
                    SharedPreferencesManager.putIsFirstSearchPro(false);
                    // first_purchase is read only here, after first_select_coupon has matched "1".
                    if (data.getFirst_purchase().equals("1")) {
                        SharedPreferencesManager.putIsFirstBuy(false);
                        EventBus.getDefault().post(new FirstSearchProEvent("3"));
                    } else {
                        SharedPreferencesManager.putIsFirstBuy(true);
                        EventBus.getDefault().post(new FirstSearchProEvent("2"));
                    }
                } else {
                    SharedPreferencesManager.putIsFirstSearchPro(true);
                    EventBus.getDefault().post(new FirstSearchProEvent("1"));
                }
            }

        } else {

            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Rebuilds the carousel from the item list. Both click paths index this same list, so a banner
     * position always maps to the item whose image was shown there.
     */
    private void setBanaDate(List<PersionInfoModel.UserBannerBean> user_banner) {
        //设置Banner数值
        Log.e("OnBannerClick", "setBanaDate");
        // Collects each item's image path in list order, since the loader receives only these
        // paths.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < user_banner.size(); i++) {
            images.add(user_banner.get(i).getImg());
        }
        banner.setImages(images);
        banner.start();
        // With exactly one item, ll_bannerview also opens item 0 when tapped. With any other count
        // it is set to GONE.
        if (user_banner.size() == 1) {
            ll_bannerview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("OnBannerClick", "onClick");
                    //设置跳转
                    if (EmptyUtil.isNotEmpty(user_banner)) {
                        setBaneJump(0, user_banner);

                    }
                }
            });
        } else {
            ll_bannerview.setVisibility(View.GONE);
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes user_banner directly; this holds because the loop above
                // keeps images in item order.
                Log.e("OnBannerClick", position + "==");
                //设置跳转
                setBaneJump(position, user_banner);
            }
        });
    }

    /**
     * Routes a banner tap by item type. Type 1 opens a titled web page and type 2 a web page
     * without a title bar; both require a URL longer than ten characters. Type 3 opens the
     * takeaway screen, and type 4 asks the presenter for a link. Signed-out users get the WeChat
     * login screen instead, and other types open nothing.
     */
    private void setBaneJump(int position, List<PersionInfoModel.UserBannerBean> user_banner) {
        if (user_banner.get(position).getType() == 1) {//页面链接
            if (EmptyUtil.isNotEmpty(user_banner.get(position).getUrl()) && user_banner.get(position).getUrl().length() > 10) {
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intentSc = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intentSc.putExtra("pageType", user_banner.get(position).getName());
                    intentSc.putExtra("webUrl", user_banner.get(position).getUrl());
                    startActivity(intentSc);
                } else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }
        } else if (user_banner.get(position).getType() == 3) {//外卖页面
            if (SharedPreferencesManager.isSignIn()) {
                startActivity(new Intent(mActivity, WaimaiActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        } else if (user_banner.get(position).getType() == 2) { //H5链接
            if (EmptyUtil.isNotEmpty(user_banner.get(position).getUrl()) && user_banner.get(position).getUrl().length() > 10) {
                if (SharedPreferencesManager.isSignIn()) {
                    Intent intent = new Intent(mActivity, WebViewNoTitleBarNewActivity.class);
                    intent.putExtra("pageType", user_banner.get(position).getName());
                    intent.putExtra("webUrl", user_banner.get(position).getUrl());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }
        } else if (user_banner.get(position).getType() == 4) { //跳转淘宝
            if (SharedPreferencesManager.isSignIn()) {
                // The result arrives in getActiveUrlSuccess, which opens the returned link.
                mvpPresenter.getActiveUrl(user_banner.get(position).getUrl());
            } else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        } else {// 跳转无

        }

        // Runs for every tap, including types or URLs that opened nothing.
        requestCountBana(user_banner.get(position).getIdX());
    }

    @Override
    public void getMyInfoFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Empty: this screen ignores these presenter results.
     */
    @Override
    public void getUploadAvatarSuccess(PersionInfoModel data, String msg, int code) {

    }

    @Override
    public void getUpdateNickNameSuccess(PersionInfoModel data, String msg, int code) {

    }

    @Override
    public void getBindWechatSuccess(PersionInfoModel data, String msg, int code) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel data, String msg, int code) {
        // Any code other than 2000 is ignored without feedback.
        if (code == 2000) {
            // Checks run in order: the client is installed, then the account is bound, then a link
            // is present. Each failure gives its own toast or opens the binding page.
            if (FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                // A special id of "0" counts as unbound and opens the binding web page instead of
                // the link.
                if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {//已绑定
                    if (EmptyUtil.isNotEmpty(data.getLink())) {
                        setTaoBao(data.getLink());
                    } else {
                        ToastUtil.showShortToast("获取链接失败，请稍后再试");
                    }
                } else {//未绑定
                    startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
                }
            } else {// 未安装淘宝
                ToastUtil.showShortToast("请下载淘宝客户端");
            }

        }
    }

    /**
     * Opens the link with AlibcTrade.openByUrl, using automatic open type, client type "taobao"
     * and failure mode NONE for a failed native open.
     */
    private void setTaoBao(String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);// 设置页面打开方式
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("\"alisdk://\"");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        alibcTaokeParams.setExtraParams(new HashMap<String, String>());
        alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        // An empty tracking map, passed to openByUrl.
        final Map<String, String> trackParams = new HashMap<String, String>();
        AlibcTrade.openByUrl(mActivity, "", url, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i(TAG, "request");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                        // Only failure code -1 shows the message to the user; other codes are only
                        // logged.
                        if (code == -1) {
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Banner image loader. Each image is center-cropped and then given rounded corners, and
     * ic_noimg is shown while loading, for a null path and on error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Sets a 40-pixel corner radius. The same object is applied again after CenterCrop
            // below, so the image is cropped before its corners are rounded.
            RoundedCorners roundedCorners = new RoundedCorners(40);
            //通过RequestOptions扩展功能
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.placeholder(R.drawable.ic_noimg)
                    .fallback(R.drawable.ic_noimg)
                    .error(R.drawable.ic_noimg);
            // Adds 40 pixels of inset on the left and right of every banner page.
            imageView.setPadding(40, 0, 40, 0);
            Glide.with(context).load(path).apply(options.transform(new CenterCrop(), roundedCorners)).into(imageView);
        }


    }

    /**
     * Called from initView, so style, loader and timing are set before setBanaDate calls start.
     */
    private void bannerInit() {
        //设置样式（无指示器）
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        banner.setBannerAnimation(Transformer.Default);
        // Each page stays 3000 ms, three seconds, before autoplay moves on.
        banner.setDelayTime(3000);
        //设置轮播
        banner.isAutoPlay(true);
        //设置自动获取焦点
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts autoplay each time the fragment is started; onStop stops it before calling
        // super.onStop.
        if (EmptyUtil.isNotEmpty(banner)) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        if (EmptyUtil.isNotEmpty(banner)) {
            banner.stopAutoPlay();
        }
        super.onStop();
    }


    //计数接口
    private void requestCountClick(String action) {
        // Sends {"action": action} as a click count; used by the profit-estimate and grade taps.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("action", action);
        mvpPresenter.getCountClick(mMap);
    }

    //计数接口
    private void requestCountBana(int id) {
        // Sends the banner item's id as {"id": id} on every banner tap.
        Map<String, Integer> mMap = new HashMap<String, Integer>();
        mMap.put("id", id);
        mvpPresenter.getCountClickBana(mMap);
    }
}
