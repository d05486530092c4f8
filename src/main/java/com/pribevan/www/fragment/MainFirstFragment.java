/*
 * Drives the home screen: a fragment that also implements FirstView, so the FirstPresent created
 * in initView can push each server reply back into it through the callbacks below. initView binds
 * the views, builds the lists and banners and registers click listeners. initData then draws the
 * page from the cached FirstCommonDateModel when one exists, or asks the presenter for it, and
 * always requests marquee and activity data. The success callbacks store the returned lists in
 * fields that click handlers, banner routing and the countdown later read by position, so a list
 * must be filled before its views are tapped. Most navigation first checks
 * SharedPreferencesManager.isSignIn and sends signed-out users to LoginWechatActivity.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveHotSellActivity;
import com.pribevan.www.activity.FirstActiveShopRecommendActivity;
import com.pribevan.www.activity.FirstHighCommissionActivity;
import com.pribevan.www.activity.FirstPageJDActivity;
import com.pribevan.www.activity.FirstPagePddActivity;
import com.pribevan.www.activity.FirstPopDialogActivity;
import com.pribevan.www.activity.HomeSearchNewActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.WaimaiActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.adapter.CommonPagerAdapter;
import com.pribevan.www.adapter.FirstActiveDayBuyAdapter;
import com.pribevan.www.adapter.FirstActiveHotSellThreeItemAdapter;
import com.pribevan.www.adapter.FirstActiveShopRecommendAdapter;
import com.pribevan.www.adapter.FirstHorGoodsTypeAdapter;
import com.pribevan.www.adapter.FirstPlatformAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstFragmentTypeChangeEvent;
import com.pribevan.www.event.FirstSearchProEvent;
import com.pribevan.www.event.LogoutEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstDateCatchManager;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.SendValidateTimerUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.TimeUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstView;
import com.pribevan.www.widget.CornerImageView;
import com.pribevan.www.widget.CustomPanAnimationShopCommendView;
import com.pribevan.www.widget.CustomPanAnimationView;
import com.pribevan.www.widget.NoScrollViewPager;
import com.pribevan.www.widget.UPMarqueeView;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the header views registered in initView and as the presenter's
 * view, so every FirstView callback here runs when a request made through mvpPresenter completes.
 */
public class MainFirstFragment extends BaseFragment implements View.OnClickListener, FirstView {
    private com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Tag shared by the Log and AlibcLogger calls in the trade and reward-video callbacks.
     */
    private String TAG = "MainFirstFragment";
    /**
     * banner shows the top carousel from model.getBanners(); bottomBanner is shown only while the
     * model carries a non-empty lower_banners list and is hidden otherwise.
     */
    private Banner banner,bottomBanner;
    private LinearLayout llState;
    private AppBarLayout appBar;
    private CoordinatorLayout coordLayout;
    private RelativeLayout search_rl_top;
    private ImageView img_mes;
    //广告对象
    private RewardVideoAD rewardVideoAD;
    private LinearLayout llHomeSearch;
    private RecyclerView recycle_hortype;
    /**
     * Created first in initView because the platform, day-buy and hot-sell adapters take it as a
     * constructor argument; detached in onDestroy.
     */
    private FirstPresent mvpPresenter;
    /**
     * Latest home model, either taken from FirstDateCatchManager in initData or replaced by a
     * successful getDataSuccess.
     */
    private FirstCommonDateModel model;
    /**
     * Category list; initFragment builds one tab and one page fragment per entry, and
     * onPageSelected reads it by the same index, so tabs, pages and this list must stay in the
     * same order.
     */
    private List<FirstCommonDateModel.CategoriesBean> mdatatype = new ArrayList<>();
    /**
     * Replaced wholesale by model.getIcons_tags() in setFirstDate; the empty list only serves the
     * adapter until the first model arrives.
     */
    private List<FirstCommonDateModel.IconsTagsBean> platFormDate = new ArrayList<>();
    private FirstPlatformAdapter firstPlatformAdapter;
    private FirstHorGoodsTypeAdapter firstHorGoodsTypeAdapter;
    //banner
    private List<FirstCommonDateModel.BannersBean> banners;
    /**
     * Assigned only when the new model has lower banners, so a later model without them leaves the
     * old list here while bottomBanner is hidden.
     */
    private List<FirstCommonDateModel.LowerBannersBean> lower_banners;//底部广告
    /**
     * Marquee lines from getMarqueeDateSuccess, turned into views by setMarqueeView.
     */
    private List<String> rotation_content;
    //轮播
    private UPMarqueeView upview;
    private NoScrollViewPager viewpage;
    private SlidingTabLayout tlHomeType;
    private CommonPagerAdapter mPagerAdapter;
    /**
     * Page fragments, rebuilt from scratch each time initFragment runs.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Kept so that a repeated initFragment can remove the previous listener before adding a new
     * one; without the removal each refresh would add another listener and post the type-change
     * event once per listener.
     */
    private ViewPager.OnPageChangeListener typePageListener;
    private String jumpJDUrl;
    /**
     * Extra parameters handed to the Kepler web view service together with jumpJDUrl in
     * getJDUrlSuccess.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    /**
     * Created lazily by showLoading and reused for every later reward-video load.
     */
    private Dialog mLoadingDialog;

    //可拖动自定义view
    private CustomPanAnimationView customPanel;
    private CustomPanAnimationShopCommendView customPanelShopRecommend;
    /**
     * adLoaded and videoCached are reset to false before each reward-video load and set by
     * onADLoad and onVideoCached.
     */
    private boolean adLoaded;
    private boolean videoCached;
    /**
     * Built in initListener during initView; a banner of type 5 passes it to each new
     * RewardVideoAD, so it must exist before any banner click.
     */
    private RewardVideoADListener rewardVideoADListener;
    private RelativeLayout rl_daybuy;
    private RelativeLayout rl_daren;
    private RelativeLayout rl_hotsell;
    private RecyclerView rv_daybuy;
    private LinearLayoutManager layoutManager;
    /**
     * Snaps the day-buy list to one item at a time and is asked for the snapped view when
     * scrolling stops, which gives the index the indicator animates to.
     */
    private PagerSnapHelper snapHelper;
    private RelativeLayout.LayoutParams item_bar;
    private RecyclerView rv_hotsell;
    private FirstActiveHotSellThreeItemAdapter firstActiveHotSellThreeItemAdapter;
    private GridLayoutManager gridLayoutManager;
    private FirstActiveDayBuyAdapter firstActiveDayBuyAdapter;
    private FirstCommonDateModel.WorthPurchaseBean worth_purchase;
    /**
     * Starts as an empty list for the adapter constructor; replaced by the server list in
     * getFirstActiveDataSuccess.
     */
    private List<FirstCommonDateModel.WorthPurchaseBean.DataBean> worthListData = new ArrayList<>();
    /**
     * Null until the first activity reply, so the hot-sell adapter is constructed with null and
     * receives real data through refreshDatas.
     */
    private List<FirstCommonDateModel.RxBean.DataBeanXX> rxdata;
    private List<FirstCommonDateModel.BargainBuyBean.DataBean> bargainDate;
    private FirstActiveShopRecommendAdapter shopRecommendAdapter;
    private String select_couponurl;
    /**
     * Server flags whose value "1" maps to a stored false in setFirstDate; any other non-empty
     * value maps to true.
     */
    private String first_select_coupon = "1";
    private String first_purchase = "1";
    /**
     * Status callback passed to the Kepler SDK when a page is opened; set up in initView and
     * cleared in onDestroy.
     */
    OpenAppAction mOpenAppAction;

    ImageView img_firstbuy;
    ImageView img_firstsearchpro;
    /**
     * Saved by getFirstActiveDataSuccess even when null; the two image click handlers read entries
     * 0 and 1 from it.
     */
    FirstCommonDateModel.DrsBean drs;

    private LinearLayoutManager honlinearLayoutManager;


    private TextView tv_hotsellmore,tv_daybuysubtitle,tv_hotsellsubtitle,tv_darensubtitle,tv_shoprecommendmore,tv_shoprecommendsubtitle;
    private CornerImageView img_darenleft;
    private CornerImageView img_darenright;
    private TextView tv_darenmore;
    /**
     * Set to true only when the server confirms the reward in getVideoTaskSuccess; onADClose shows
     * msg only when it is true, and each new ad load resets it.
     */
    private boolean isFinishTask;
    /**
     * Reward message from the server, shown as a toast when the ad closes.
     */
    private String msg;

    //倒计时
    private TextView tv_hour;

    private TextView tv_minute;

    private TextView tv_second;

    private RecyclerView rv_shoprecommend;
    private RelativeLayout rl_shoprecommend;
    /**
     * Last settled index of the day-buy list and of the recommend list; each is the start index of
     * the next indicator animation.
     */
    private int currentPosition,currentPositionShopRecommend;                           //当前item position

    private SendValidateTimerUtil mTimer = new SendValidateTimerUtil();
    /**
     * Countdown value taken from model.getTime_remaining() and decremented once per timer tick in
     * tickWork.
     */
    private long mDisableTimeTemp = 0;

    /**
     * Created on the thread that constructs the fragment; Kepler status callbacks are posted
     * through it so the toasts run on that thread's looper.
     */
    private Handler mHandler = new Handler();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_first;
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }
    //设置是不是用eventbus
    @Override
    protected boolean useEventBus() {
        // The two @Subscribe methods in this fragment rely on this returning true.
        return true;
    }
    @Override
    protected void initView() {
        // Must come before initRecycle, whose adapters are constructed with mvpPresenter.
        mvpPresenter = new FirstPresent(this);
        setHasOptionsMenu(false);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        llState = mRootView.findViewById(R.id.ll_state);
        appBar = mRootView.findViewById(R.id.app_bar);
        coordLayout = mRootView.findViewById(R.id.coordLayout);
        search_rl_top = mRootView.findViewById(R.id.search_rl_top);
        img_mes = mRootView.findViewById(R.id.img_mes);
        llHomeSearch = mRootView.findViewById(R.id.ll_home_search);
        recycle_hortype = mRootView.findViewById(R.id.recycle_hortype);
        viewpage = mRootView.findViewById(R.id.vp_main_one);
        tlHomeType = mRootView.findViewById(R.id.tl_home_type);
        banner = mRootView.findViewById(R.id.ll_banner);
        bottomBanner = mRootView.findViewById(R.id.bottomBanner);
        upview = mRootView.findViewById(R.id.upview);
        rv_daybuy = mRootView.findViewById(R.id.rv_daybuy);
        customPanel = mRootView.findViewById(R.id.customPanel);
        rv_hotsell = mRootView.findViewById(R.id.rv_hotsell);
        tv_hotsellmore =mRootView.findViewById(R.id.tv_hotsellmore);
        img_darenleft =mRootView.findViewById(R.id.img_darenleft);
        img_darenright =mRootView.findViewById(R.id.img_darenright);
        tv_darenmore =mRootView.findViewById(R.id.tv_darenmore);
        //倒计时
        tv_hour = mRootView.findViewById(R.id.tv_hour);
        tv_minute =mRootView.findViewById(R.id.tv_minute);
        tv_second =mRootView.findViewById(R.id.tv_second);
        tv_daybuysubtitle =mRootView.findViewById(R.id.tv_daybuysubtitle);
        tv_hotsellsubtitle =mRootView.findViewById(R.id.tv_hotsellsubtitle);
        tv_darensubtitle =mRootView.findViewById(R.id.tv_darensubtitle);
        rl_daybuy = mRootView.findViewById(R.id.rl_daybuy);
        rl_daren =mRootView.findViewById(R.id.rl_daren);
        rl_hotsell =mRootView.findViewById(R.id.rl_hotsell);
        img_darenleft.setType(1);
        img_darenright.setType(1);

        img_firstbuy=mRootView.findViewById(R.id.img_firstbuy);
        img_firstsearchpro=mRootView.findViewById(R.id.img_firstsearchpro);
        tv_shoprecommendmore=mRootView.findViewById(R.id.tv_shoprecommendmore);
        tv_shoprecommendsubtitle=mRootView.findViewById(R.id.tv_shoprecommendsubtitle);
        rv_shoprecommend=mRootView.findViewById(R.id.rv_shoprecommend);
        rl_shoprecommend=mRootView.findViewById(R.id.rl_shoprecommend);
        customPanelShopRecommend=mRootView.findViewById(R.id.customPanelShopRecommend);


        // Only pull-to-refresh is used here; the category pages handle their own lists.
        refreshLayout.setEnableLoadMore(false);
        viewpage.setPagerEnabled(true);
        //复合展示模块
        initRecycle();
        // Configures both carousels once; their images are supplied later by setBanaDate when data
        // arrives.
        bannerInit();
        //点击事件
        llHomeSearch.setOnClickListener(this);
        img_mes.setOnClickListener(this);
        tv_hotsellmore.setOnClickListener(this);
        img_darenleft.setOnClickListener(this);
        img_darenright.setOnClickListener(this);
        tv_darenmore.setOnClickListener(this);
        img_firstsearchpro.setOnClickListener(this);
        img_firstbuy.setOnClickListener(this);
        tv_shoprecommendmore.setOnClickListener(this);
        rl_shoprecommend.setOnClickListener(this);

       initStateBarHigh();
       // The Kepler SDK reports an open attempt through onStatus; codes 3, 4, 2 and -1100 each
       // show their own toast, and every other code is ignored.
       mOpenAppAction = new OpenAppAction() {
           @Override
           public void onStatus(final int type, final String msg) {
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                        if (type == 3) {
                            Toast.makeText(mActivity, "请您下载安装京东app", Toast.LENGTH_SHORT).show();
                        }else if (type == 4){
                            Toast.makeText(mActivity, "url不在白名单", Toast.LENGTH_SHORT).show();
                        }  else if (type == 2) {
                            Toast.makeText(mActivity, "呼起协议异常", Toast.LENGTH_SHORT).show();
                        }else if (type == -1100) {
                            //网络异常
                            Toast.makeText(mActivity,ApkResources.getSingleton().getString("网络异常"), Toast.LENGTH_SHORT).show();
                       }

                   }
               });
           }
       };
       //初始化广告事件回调对象
        initListener();
        Glide.with(this)
                .load(R.raw.ic_firstinvite)
                .into(img_mes);
    }


    /**
     * Sets llState's height to the status-bar height so the header content starts below the status
     * bar; the cast requires llState to sit inside a RelativeLayout.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the cache already holds a model, the page is drawn from it without a network
        // request for the home data; pull-to-refresh fetches fresh data later.
        model = FirstDateCatchManager.getInstance().getModel();
        if (EmptyUtil.isNotEmpty(model)){
            setFirstDate(model);
        }else {
            mvpPresenter.getFirstDate();
        }
        // Marquee and activity data are requested on every start, cache or not.
        mvpPresenter.getMarqueeDate();
        //请求第一个页面活动数据
        mvpPresenter.getFirstActiveData(true);
    }

    /**
     * Both carousels get identical settings: style, loader, animation, a 3000 delay and indicator
     * gravity; change them together to keep the two looking the same.
     */
    private void bannerInit() {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置动画效果，这里是默认效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播时间为3秒
        banner.setDelayTime(3000);
        //指定banner指示器的位置
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);


        bottomBanner.setBannerStyle(1);
        bottomBanner.setImageLoader(new MyLoader());
        bottomBanner.setBannerAnimation(Transformer.Default);
        bottomBanner.setDelayTime(3000);
        bottomBanner.setIndicatorGravity(6);
        bottomBanner.isAutoPlay(true);
    }

    private void initRecycle() {
        // Five platform icons per row.
        recycle_hortype.setLayoutManager(new GridLayoutManager(mActivity,5));
        firstPlatformAdapter = new FirstPlatformAdapter(platFormDate,mvpPresenter);
        recycle_hortype.setAdapter(firstPlatformAdapter);
        // Routes a platform icon tap by its id string: "1" goes to setTaoBao, "2" opens
        // FirstPageJDActivity, "4" opens FirstPagePddActivity, and any other id does nothing.
        firstPlatformAdapter.setOnItemGoBuyListener(new FirstPlatformAdapter.OnItemOnClickListener() {
            @Override
            public void onItemBuyClick(String platId,String url) {
                // For "1" the user must be signed in, FishKingApp.isTaoBaoClientAvailable must
                // pass and the stored special id must differ from "0"; with id "0"
                // WebViewNoTitleBar_TaoBaoActivity opens instead, and onResume asks for the
                // profile again so the id can be updated.
                if (platId.equals("1")){
                    if (SharedPreferencesManager.isSignIn()){
                        if (FishKingApp.isTaoBaoClientAvailable(mActivity)){
                            if (!SharedPreferencesManager.getUserSpecialId().equals("0")){
                                setTaoBao(url);
                            }else {
                                Intent intent = new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            ToastUtil.showShortToast("请下载淘宝客户端");
                        }
                    }else {
                        Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                        startActivity(intent);
                    }
                }else if (platId.equals("2")){
                    if (SharedPreferencesManager.isSignIn()){
                        Intent intent = new Intent(mActivity, FirstPageJDActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                        startActivity(intent);
                    }
                }else if (platId.equals("4")){
                    Log.e("platId",platId+"==");
                    if (SharedPreferencesManager.isSignIn()){
                        Intent intent = new Intent(mActivity, FirstPagePddActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mActivity, LoginWechatActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // Repeats the three requests of initData but skips the cache; getDataSuccess and
        // getDataFail end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getFirstDate();
                mvpPresenter.getMarqueeDate();
                mvpPresenter.getFirstActiveData(true);
            }
        });

        refreshLayout.setEnableOverScrollBounce(true);
        // 添加对appbarlayout的滑动监听，判断刷新是否启动
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });


        // The day-buy adapter starts with the empty worthListData and is later fed through
        // refreshDatas.
        firstActiveDayBuyAdapter=new FirstActiveDayBuyAdapter(worthListData,mvpPresenter);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_daybuy.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_daybuy);
        rv_daybuy.setAdapter(firstActiveDayBuyAdapter);
        rv_daybuy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state matters: once a swipe settles, the snapped view's adapter
                // position is compared with the stored one and the indicator animates between
                // them, e.g. a swipe from item 0 to item 1 calls toAnimPan(0, 1) and stores 1.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE :
                        int position = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
                        if (currentPosition != position) {
                            customPanel.toAnimPan(currentPosition, position);
                        }
                        currentPosition = position;
                    break;
                    default:
                        break;
                }
            }
        });
        //最新卖热大牌
        firstActiveHotSellThreeItemAdapter=new FirstActiveHotSellThreeItemAdapter(rxdata,mvpPresenter);
        // Hot-sell items are laid out three per row.
        gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rv_hotsell.setLayoutManager(gridLayoutManager);
        rv_hotsell.setAdapter(firstActiveHotSellThreeItemAdapter);
        //爆款推荐
        honlinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_shoprecommend.setLayoutManager(honlinearLayoutManager);
        // bargainDate is still null here; the adapter receives the list later through
        // refreshDatas.
        shopRecommendAdapter=new FirstActiveShopRecommendAdapter(bargainDate);
        rv_shoprecommend.setAdapter(shopRecommendAdapter);
        // The recommend list has no snap helper, so the settled index is taken from the first
        // completely visible item instead.
        rv_shoprecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE :
                        View view = recyclerView.getChildAt(honlinearLayoutManager.findFirstCompletelyVisibleItemPosition());
                         // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                         // when no item is fully on screen.
                         int position=honlinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (currentPositionShopRecommend != position) {
                            customPanelShopRecommend.toAnimPan(currentPositionShopRecommend, position);
                        }
                        currentPositionShopRecommend = position;
                        break;
                    default:
                        break;
                }


            }
        });

    }

    /**
     * Opens a trade URL through AlibcTrade.openByUrl with automatic open type and the "taobao"
     * client type, without a native failure fallback; success is only logged, and a failure is
     * logged and shown as a toast only when its code is -1.
     */
    private void setTaoBao(String url) {

        // WebViewClient是webview的辅助类，用于处理各种通知、请求事件的回调函数。
        // WebChromeClient是用来处理Javascript的对话框、网站图标、网站标题等。
        AlibcShowParams params=new AlibcShowParams();
        params.setOpenType(OpenType.Auto);
        params.setClientType("taobao");
        params.setBackUrl("\"alisdk://\"");
        params.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        //taokeParams中必须包含pid参数
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");
        taokeParams.setExtraParams(new HashMap<>());
        taokeParams.extraParams.put("taokeAppkey","YOUR_TAOKE_APPKEY");
        //（可选）需要额外追加到淘客的参数
        Map<String, String> extParams=new HashMap<String, String>();
        // A plain WebViewClient and WebChromeClient are passed in for pages the SDK shows in a web
        // view; extParams is passed empty.
        AlibcTrade.openByUrl(mActivity, "", url , null, new WebViewClient(), new WebChromeClient(), params, taokeParams, extParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                AlibcLogger.i(TAG, "request");
            }
            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                if (code == -1){
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Shows the AlibcLogin screen; on success the session's toString() is stored, and on failure
     * an empty session string overwrites any stored one.
     */
    public void login(View v) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

                Toast.makeText(mActivity, "登录成功 ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession(AlibcLogin.getInstance().getSession().toString());
                Log.i(TAG, "获取淘宝用户信息成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession("");
            }
        });
    }

    /**
     * Rebuilds the category pager from mdatatype: one FirstTypePageFragment per category, created
     * with its index and its material id as a string, and a tab title array in the same order.
     * With an empty category list the pager and tab bar end up with no pages.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        String[] tabNames = new String[mdatatype.size()];
        for (int index = 0; index < mdatatype.size(); index++) {
            mFragments.add(FirstTypePageFragment.newInstance(index,""+mdatatype.get(index).getMaterial_id()));
            tabNames[index] = mdatatype.get(index).getName();
        }
        //初始化viewpage
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), mdatatype, mFragments);
        viewpage.setAdapter(mPagerAdapter);
        //tab+viewpage
        tlHomeType.setViewPager(viewpage, tabNames);
        // Each rebuild returns the tab bar to the first category.
        tlHomeType.setCurrentTab(0);
        tlHomeType.notifyDataSetChanged();

        tlHomeType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        if (typePageListener != null) {
            viewpage.removeOnPageChangeListener(typePageListener);
        }
        typePageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the category pages which tab is now selected, e.g. selecting position 2
                // whose category has material id 7 posts FirstFragmentTypeChangeEvent(2, "7").
                EventBus.getDefault().post(new FirstFragmentTypeChangeEvent(position,""+mdatatype.get(position).getMaterial_id()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpage.addOnPageChangeListener(typePageListener);
    }

    //接口返回的监听事件判断
    @Override
    public void getDataSuccess(FirstCommonDateModel model, String msg, int code) {
        // Ends the refresh animation on every reply; 2000 is the success code, an empty model
        // keeps the current page, and any other code shows the server message.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model)){
                this.model = model;
                setFirstDate(model);
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    //接口返回的监听事件判断
    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel model, String msg, int code, boolean isFirst) {
        // Each section is handled on its own: if the section object is missing its visibility is
        // left as it was, and if it exists with an empty data list the section is hidden.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getWorth_purchase())){
                if (EmptyUtil.isNotEmpty(model.getWorth_purchase().getData())){
                    worth_purchase = model.getWorth_purchase();
                    worthListData = worth_purchase.getData();
                    customPanel.setAnimatorCount(worthListData.size());
                    firstActiveDayBuyAdapter.refreshDatas(worthListData);
                    // The running countdown is stopped before the new value is used, so repeated
                    // replies never leave two timers ticking; a new one starts only for a positive
                    // remaining time.
                    mDisableTimeTemp = model.getTime_remaining();
                    tv_daybuysubtitle.setText(model.getWorth_purchase().getSubtitle());
                    stopTickWork();
                    if (mDisableTimeTemp > 0) {
                        startTickWork();
                    }
                    rl_daybuy.setVisibility(View.VISIBLE);
                }else {
                    rl_daybuy.setVisibility(View.GONE);
                }
            }

            if (EmptyUtil.isNotEmpty(model.getRx())){
                if (EmptyUtil.isNotEmpty(model.getRx().getData())){
                    rxdata=model.getRx().getData();
                    firstActiveHotSellThreeItemAdapter.refreshDatas(rxdata);
                    tv_hotsellsubtitle.setText(model.getRx().getSubtitle());
                    rl_hotsell.setVisibility(View.VISIBLE);
                }else {
                    rl_hotsell.setVisibility(View.GONE);
                }
            }

            // Stored before the checks, so a reply without drs also makes both image clicks do
            // nothing.
            drs=model.getDrs();
            if (EmptyUtil.isNotEmpty(model.getDrs())){
                if (EmptyUtil.isNotEmpty(model.getDrs().getData())) {
                    // Index 0 feeds the left image and index 1 the right. The right image is shown
                    // only when a second entry exists, and the click handlers read the same indices.
                    // The layout width is passed so the image is sized by its ratio.
                    ImageGlideUtil.showImageWidthRatio(mActivity,model.getDrs().getData().get(0).getCompose_image(), img_darenleft,img_darenleft.getLayoutParams().width);
                    if (model.getDrs().getData().size() > 1) {
                        ImageGlideUtil.showImageWidthRatio(mActivity,model.getDrs().getData().get(1).getCompose_image(), img_darenright,img_darenright.getLayoutParams().width);
                        img_darenright.setVisibility(View.VISIBLE);
                    } else {
                        img_darenright.setVisibility(View.INVISIBLE);
                    }
                    tv_darensubtitle.setText(model.getDrs().getSubtitle());
                    rl_daren.setVisibility(View.VISIBLE);
                }else {
                    rl_daren.setVisibility(View.GONE);
                }
            }

            // The subtitle is written even when the data list turns out empty and the section is
            // hidden.
            if (EmptyUtil.isNotEmpty(model.getBargain_buy())){
                tv_shoprecommendsubtitle.setText(model.getBargain_buy().getSubtitle());
                if (EmptyUtil.isNotEmpty(model.getBargain_buy().getData())){
                    bargainDate=model.getBargain_buy().getData();
                    shopRecommendAdapter.refreshDatas(bargainDate);
                    customPanelShopRecommend.setAnimatorCount(bargainDate.size());
                    rl_shoprecommend.setVisibility(View.VISIBLE);
                    for (int i = 0; i < model.getBargain_buy().getData().size(); i++) {

                    }

                }else {
                    rl_shoprecommend.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * Applies a home model: stores the coupon URL and the two first-time flags, refreshes the
     * platform icons and both carousels, rebuilds the category pager and decides on the start
     * popup. For the flags, "1" stores false and any other non-empty value stores true, e.g.
     * first_purchase "0" calls putIsFirstBuy(true); onFirstSearchEvent reads these stored values.
     */
    public void setFirstDate(FirstCommonDateModel model) {
        SharedPreferencesManager.putSelectCcouponUrl(model.getSelect_coupon_url());
        if (EmptyUtil.isNotEmpty(model.getFirst_select_coupon())){
            first_select_coupon=model.getFirst_select_coupon();
            if (first_select_coupon.equals("1")){
                SharedPreferencesManager.putIsFirstSearchPro(false);
            }else {
                SharedPreferencesManager.putIsFirstSearchPro(true);
            }
        }
        if (EmptyUtil.isNotEmpty(model.getFirst_purchase())){
            first_purchase=model.getFirst_purchase();
            if (first_purchase.equals("1")){
                SharedPreferencesManager.putIsFirstBuy(false);
            }else {
                SharedPreferencesManager.putIsFirstBuy(true);
            }
        }
        // Called with the icon list from the server; the adapter is refreshed with whatever list
        // the model returns.
        platFormDate=model.getIcons_tags();
        firstPlatformAdapter.refreshDatas(platFormDate);
        banners = model.getBanners();
        if (EmptyUtil.isNotEmpty(model.getLower_banners())){
            lower_banners = model.getLower_banners();
            bottomBanner.setVisibility(View.VISIBLE);
        }else {
            bottomBanner.setVisibility(View.GONE);
        }
        // Must follow the assignments of banners and lower_banners, since setBanaDate reads both
        // fields.
        setBanaDate();
        mdatatype = model.getCategories();
        // Runs on every model, so a pull-to-refresh also rebuilds all category pages and resets to
        // the first tab.
        initFragment();
        // Popup type "0" is shown every time a model is applied, including on refresh; type "1" is
        // shown only when no popup time is stored or the stored time is not on the same day; other
        // types show nothing.
        if (EmptyUtil.isNotEmpty(model.getStart_popup())) {
            if (model.getStart_popup().getPopup_type().equals("0")) {
                showPop(model);
            } else if (model.getStart_popup().getPopup_type().equals("1")) {
                if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getUsePopTime())) {
                    if (!TimeUtil.isSameDay(SharedPreferencesManager.getUsePopTime())) {
                        showPop(model);
                    }
                } else {
                    showPop(model);
                }
            }
        }
    }

    /**
     * Opens FirstPopDialogActivity with the popup's title, URL, image and type, and records the
     * current time for the once-a-day rule; signed-out users see nothing and no time is recorded.
     */
    private void showPop(FirstCommonDateModel model) {
        if (SharedPreferencesManager.isSignIn()){
            Intent advert = new Intent(mActivity,FirstPopDialogActivity.class);
            advert.putExtra("pageType",model.getStart_popup().getTitle());
            advert.putExtra("webUrl",model.getStart_popup().getUrl());
            advert.putExtra("imgUrl",model.getStart_popup().getImg());
            advert.putExtra("type",model.getStart_popup().getType());
            startActivity(advert);
            SharedPreferencesManager.putUserPopTime(System.currentTimeMillis());
        }
    }

    /**
     * Builds image URL lists for each non-empty carousel and starts it; the click listener
     * receives the index into the same list, so routing reads banners or lower_banners at that
     * index.
     */
    private void setBanaDate() {
        if (EmptyUtil.isNotEmpty(banners)){
            List<String> list = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                list.add(banners.get(i).getImg());
            }

            banner.setImages(list);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Log.e("OnBannerClick",position+"==");
                    setBanaClickType(position);
                }
            });
        }
        if (EmptyUtil.isNotEmpty(lower_banners)){
            List<String> blist = new ArrayList<>();
            for (int i = 0; i < lower_banners.size(); i++) {
                blist.add(lower_banners.get(i).getImg());
            }
            bottomBanner.setImages(blist);
            bottomBanner.start();
            bottomBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    setBottomBanaClickType(position);
                }
            });
        }
    }

    /**
     * Routes a top-banner tap by its integer type: 1 opens a titled web page and 2 an untitled
     * one, both only when the URL is longer than 10 characters (shorter ones ignore the tap even
     * for signed-out users); 3 opens WaimaiActivity, 4 asks the presenter for a link, 5 plays a
     * reward video and 6 opens FirstHighCommissionActivity. The click count is sent only for
     * signed-in users, and unknown types do nothing.
     */
    private void setBanaClickType(int position) {
        if (banners.get(position).getType()==1){
            if (EmptyUtil.isNotEmpty(banners.get(position).getUrl()) && banners.get(position).getUrl().length()>10){
                if (SharedPreferencesManager.isSignIn()){
                    //记录点击量
                    requestCountBana(position);
                    Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intent.putExtra("pageType", banners.get(position).getName());
                    intent.putExtra("webUrl", banners.get(position).getUrl());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }

        }else if (banners.get(position).getType()==3){//外卖
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBana(position);
                startActivity(new Intent(mActivity, WaimaiActivity.class));
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (banners.get(position).getType()==2){//外部链接
            if (EmptyUtil.isNotEmpty(banners.get(position).getUrl()) && banners.get(position).getUrl().length()>10){
                if (SharedPreferencesManager.isSignIn()){
                    //记录点击量
                    requestCountBana(position);
                    Intent intent = new Intent(mActivity, WebViewNoTitleBarActivity.class);
                    intent.putExtra("pageType", banners.get(position).getName());
                    intent.putExtra("webUrl", banners.get(position).getUrl());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }
        }else if (banners.get(position).getType()==4){//淘宝链接
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBana(position);
                // The presenter's reply arrives in getActiveUrlSuccess, which does the client and
                // special-id checks before opening the link.
                mvpPresenter.getActiveUrl(banners.get(position).getUrl());
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (banners.get(position).getType()==5){//激励视频广告任务
            // Shows a blocking loader, clears the reward state and loads a RewardVideoAD that uses
            // the banner's url field as its ad id; onVideoCached dismisses the loader and shows
            // the ad, and onError dismisses it with a toast.
            if (SharedPreferencesManager.isSignIn()){
                showLoading();
                isFinishTask = false;
                adLoaded = false;
                videoCached = false;
                rewardVideoAD = new RewardVideoAD(mActivity, banners.get(position).getUrl(), rewardVideoADListener);
                rewardVideoAD.loadAD();
                //记录点击量
                requestCountBana(position);
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (banners.get(position).getType()==6){//高额返佣
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBana(position);
                startActivity(new Intent(mActivity, FirstHighCommissionActivity.class));
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }
    }
    /**
     * Sends an analytics click with the given action name under the "action" key.
     */
    private void requestCountClick(String actiontype) {
        Map<String,String> map=new HashMap<>();
        map.put("action",actiontype);
        mvpPresenter.getCountClick(map);
    }

    /**
     * Sends the click count for a top banner by its id; requestCountBanaBottom does the same for a
     * lower banner.
     */
    private void requestCountBana(int position) {
        Map<String,String> map=new HashMap<>();
        map.put("id",banners.get(position).getId());
        mvpPresenter.getCountClickBana(map);
    }

    private void requestCountBanaBottom(int position) {
        Map<String,String> map=new HashMap<>();
        map.put("id",lower_banners.get(position).getId());
        mvpPresenter.getCountClickBana(map);
    }

    /**
     * Same routing as setBanaClickType for lower banners, but their type is compared as a string,
     * "1" to "6", and counts go through requestCountBanaBottom.
     */
    private void setBottomBanaClickType(int position) {
        if (lower_banners.get(position).getType().equals("1")){
            if (EmptyUtil.isNotEmpty(lower_banners.get(position).getUrl()) && lower_banners.get(position).getUrl().length()>10){
                if (SharedPreferencesManager.isSignIn()){
                    //记录点击量
                    requestCountBanaBottom(position);
                    Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intent.putExtra("pageType", lower_banners.get(position).getName());
                    intent.putExtra("webUrl", lower_banners.get(position).getUrl());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }

        }else if (lower_banners.get(position).getType().equals("3")){//外卖
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBanaBottom(position);
                startActivity(new Intent(mActivity, WaimaiActivity.class));
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (lower_banners.get(position).getType().equals("2")){//外部链接
            if (EmptyUtil.isNotEmpty(lower_banners.get(position).getUrl()) && lower_banners.get(position).getUrl().length()>10){
                if (SharedPreferencesManager.isSignIn()){
                    //记录点击量
                    requestCountBanaBottom(position);
                    Intent intent = new Intent(mActivity, WebViewNoTitleBarActivity.class);
                    intent.putExtra("pageType", lower_banners.get(position).getName());
                    intent.putExtra("webUrl", lower_banners.get(position).getUrl());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
            }
        }else if (lower_banners.get(position).getType().equals("4")){//淘宝链接
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBanaBottom(position);
                mvpPresenter.getActiveUrl(lower_banners.get(position).getUrl());
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (lower_banners.get(position).getType().equals("5")){//激励视频广告任务
            if (SharedPreferencesManager.isSignIn()){
                showLoading();
                isFinishTask = false;
                adLoaded = false;
                videoCached = false;
                rewardVideoAD = new RewardVideoAD(mActivity, lower_banners.get(position).getUrl(), rewardVideoADListener);
                rewardVideoAD.loadAD();
                //记录点击量
                requestCountBanaBottom(position);
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }else if (lower_banners.get(position).getType().equals("6")){//高额返佣
            if (SharedPreferencesManager.isSignIn()){
                //记录点击量
                requestCountBanaBottom(position);
                startActivity(new Intent(mActivity, FirstHighCommissionActivity.class));
            }else {
                startActivity(new Intent(mActivity, LoginWechatActivity.class));
            }
        }
    }

    /**
     * Ends the refresh animation and logs the message; the page keeps whatever it last showed.
     */
    @Override
    public void getDataFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        Log.e("getDataFail",msg);
    }

    /**
     * Category-data callbacks only stop the refresh and load-more indicators here.
     */
    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel model, String msg, int code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void getFirstTypeDataFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Stores the special id when the profile has one; a non-"0" id lets platform "1" and banner
     * type 4 open links through setTaoBao.
     */
    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String msg, int code) {
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getSpecial_id())){
                SharedPreferencesManager.putUserSpecialId(model.getSpecial_id());
            }
        }
    }

    /**
     * On success the marquee views are rebuilt from the new lines and handed to upview; an empty
     * list leaves the current marquee.
     */
    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel model, String msg, int code) {
        if (code==2000){
            if (EmptyUtil.isNotEmpty(model.getRotation_content())){
                rotation_content=model.getRotation_content();
                setMarqueeView();
                //设置滚动View
                upview.setViews(views);
            }
        }

    }

    /**
     * Opens the returned URL through the Kepler web view service, which reports its outcome
     * through mOpenAppAction.onStatus.
     */
    @Override
    public void getJDUrlSuccess(String model, String msg, int code) {
        if (code==2000&&EmptyUtil.isNotEmpty(model)){
            jumpJDUrl=model;
            Log.e("jumpJDUrl",jumpJDUrl+"====");
            if (EmptyUtil.isNotEmpty(jumpJDUrl)){
                KeplerApiManager.getWebViewService().openAppWebViewPage(mActivity, jumpJDUrl, mKeplerAttachParameter, mOpenAppAction);
            }
        }
    }

    /**
     * Reply to getActiveUrl from a type 4 banner: the link opens through setTaoBao only when the
     * client is installed, the special id is not "0" and a link came back; id "0" opens
     * WebViewNoTitleBar_TaoBaoActivity instead.
     */
    @Override
    public void getActiveUrlSuccess(ActiveUrlModel model, String msg, int code) {
        if (code==2000){
            if (FishKingApp.isTaoBaoClientAvailable(mActivity)){
                if (!SharedPreferencesManager.getUserSpecialId().equals("0")){
                    if (EmptyUtil.isNotEmpty(model.getLink())){
                        setTaoBao(model.getLink());
                    }else {
                        ToastUtil.showShortToast("获取链接失败，请稍后再试");
                    }
                }else {
                    startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
                }
            }else {
                ToastUtil.showShortToast("请下载淘宝客户端");
            }
        }
    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String msg, int code) {

    }

    /**
     * Reply to the getVideoTask call made in onReward; success records the flag and message that
     * onADClose uses, and if the ad closes before this reply arrives no toast is shown.
     */
    @Override
    public void getVideoTaskSuccess(TaskModel model, String msg, int code) {
        if (code == 2000) {
            isFinishTask = true;
            this.msg = model.getMsg();
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void getShouQuanSuccess(String model, String msg, int code) {

    }

    /**
     * Opens the returned schema with ACTION_VIEW only when FishKingApp.isPddClientAvailable
     * passes; otherwise a toast asks the user to install that client.
     */
    @Override
    public void getPddUrlSuccess(PddDateModel model, String msg, int code) {
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getPinduoduo_schema())) {
                if (FishKingApp.isPddClientAvailable(mActivity)){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(model.getPinduoduo_schema())));
                }else {
                    ToastUtil.showShortToast("请您下载拼多多客户端");
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void getClipboardCodeSuccess(String model, String msg, int code) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel model, String msg, int code) {

    }

    @Override
    public void getFirstSearchFail(String msg) {
    }

    @Override
    public void getUpdatePushTokenSuccess(String model, String msg, int code) {

    }

    /**
     * Reused marquee view list: cleared and refilled by setMarqueeView, then handed to upview.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Inflates one item_marqueeview row per marquee line with no parent, so each row keeps only
     * its own layout attributes until upview adds it.
     */
    private void setMarqueeView() {
        if (EmptyUtil.isEmpty(rotation_content)) {
            return;
        }
        views.clear();
        for (int i = 0; i < rotation_content.size(); i++) {
            final LinearLayout moreView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_marqueeview, null);
            final TextView tvTitle = moreView.findViewById(R.id.tv_title);
            final LinearLayout ll_item = moreView.findViewById(R.id.ll_item);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isFastClick()) {
                    }
                }
            });
            tvTitle.setText(rotation_content.get(i));
            views.add(moreView);
        }
    }

    /**
     * On logout, once initView has created the presenter, the tab bar goes back to the first
     * category and the app bar behaviour's offset is set to 0, which expands the header again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(LogoutEvent event) {
        if (EmptyUtil.isNotEmpty(mvpPresenter)) {
            tlHomeType.setCurrentTab(0);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Dispatches header clicks by view id; the search and invite entries open without a sign-in
     * check, the others send signed-out users to LoginWechatActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_search: //首页搜索
                requestCountClick("search_click");
                startActivity(new Intent(mActivity, HomeSearchNewActivity.class));
                break;
            case R.id.tv_hotsellmore://卖热大牌
                if (SharedPreferencesManager.isSignIn()){
                    requestCountClick("sell_like_hot_cakes_ranking");
                    startActivity(new Intent(mActivity, FirstActiveHotSellActivity.class));
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
                break;
            case R.id.img_darenleft ://达人
                // Uses entry 0 of drs, matching the left image filled in
                // getFirstActiveDataSuccess; without data the tap does nothing.
                if (EmptyUtil.isNotEmpty(drs) && EmptyUtil.isNotEmpty(drs.getData())) {
                    if (SharedPreferencesManager.isSignIn()) {
                        requestCountClick("says_click");
                        Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                        intent.putExtra("pageType", "达人文章");
                        intent.putExtra("articleID", drs.getData().get(0).getId());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mActivity, LoginWechatActivity.class));
                    }
                }
                break;
            case R.id.img_darenright://达人
                // Requires a second entry, the same condition that makes the right image visible.
                if (EmptyUtil.isNotEmpty(drs) && EmptyUtil.isNotEmpty(drs.getData()) && drs.getData().size() > 1) {
                    if (SharedPreferencesManager.isSignIn()) {
                        requestCountClick("says_click");
                        Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                        intent.putExtra("pageType", "达人文章");
                        intent.putExtra("articleID", drs.getData().get(1).getId());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mActivity, LoginWechatActivity.class));
                    }
                }
                break;
            case R.id.tv_darenmore:
                if (SharedPreferencesManager.isSignIn()){
                    requestCountClick("says_click");
                    Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intent.putExtra("pageType", "达人说");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
                break;
            case R.id.img_firstsearchpro://首次查券
                if (SharedPreferencesManager.isSignIn()){
                    Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intent.putExtra("pageType", "首次查券奖励");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
                break;
            case R.id.img_firstbuy:
                if (SharedPreferencesManager.isSignIn()){
                    Intent intent = new Intent(mActivity, WebViewTitleBarActivity.class);
                    intent.putExtra("pageType", "首单奖励3元");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
                break;
            // The whole section and its "more" text lead to the same screen.
            case R.id.rl_shoprecommend://爆款推荐更多
            case R.id.tv_shoprecommendmore://爆款推荐
                if (SharedPreferencesManager.isSignIn()){
                    startActivity(new Intent(mActivity, FirstActiveShopRecommendActivity.class));
                }else {
                    startActivity(new Intent(mActivity, LoginWechatActivity.class));
                }
                break;
            case R.id.img_mes: //好友邀请
                Intent intent = new Intent(mActivity, WebViewNoTitleBarNewActivity.class);
                intent.putExtra("pageType", "邀请好友");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * onPause and onResume bracket the page with MobclickAgent using the same page name; the two
     * names must match for the page time to be counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    /**
     * Only the top carousel's autoplay is paused and resumed with the fragment's start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (EmptyUtil.isNotEmpty(banner)){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        if (EmptyUtil.isNotEmpty(banner)){
            banner.stopAutoPlay();
        }
        super.onStop();
    }

    /**
     * A signed-in user whose stored special id is still "0" gets a fresh profile request on every
     * resume, so getMyInfoSuccess can store the real id.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("first","onResume");
        //请求自己的信息
        if (SharedPreferencesManager.isSignIn()){
            if (SharedPreferencesManager.getUserSpecialId().equals("0")){
                //判断特殊Id状态
                mvpPresenter.getMyInfo();
            }
        }
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the handler and the Kepler callback, stops the countdown, detaches the presenter and
     * calls AlibcTradeSDK.destory().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
        mOpenAppAction = null;
        stopTickWork();
        mvpPresenter.detachView();
        AlibcTradeSDK.destory();
    }

    /**
     * 加载广告，广告拉取成功、广告渲染成功、广告曝光、广告点击、广告关闭、广告播放完成、广告转化等，都会从此回调接口回调相关信息
     */
    @Override
    public void initListener() {
        //回调接口
        rewardVideoADListener = new RewardVideoADListener() {
            // Marks the ad as loaded and logs its duration and ECPM level; the validity check has
            // no action in any case, so showing waits for onVideoCached.
            @Override
            public void onADLoad() {
                adLoaded = true;
                Log.i(TAG, "onAdLoaded: " + "VideoDuration " + rewardVideoAD.getVideoDuration()
                        + ", ECPMLevel " + rewardVideoAD.getECPMLevel());
                if (adLoaded && rewardVideoAD != null) {
                    VideoAdValidity videoAdValidity=  rewardVideoAD.checkValidity();
                    switch (videoAdValidity){
                        case SHOWED:
                            break;
                        case OVERDUE:
                            break;
                        case NONE_CACHE:
                            break;
                        case VALID:
                            break;
                    }

                }
            }

            // Shows the ad as soon as the video is cached, after dismissing the loader opened by
            // the banner click.
            @Override
            public void onVideoCached() {
                dismissLoading();
                videoCached = true;
                rewardVideoAD.showAD();
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            // Asks the server to credit the reward; the result arrives in getVideoTaskSuccess.
            @Override
            public void onReward(Map<String, Object> map) {
                Log.e("playvideo", "onReward");
                mvpPresenter.getVideoTask();
            }

            @Override
            public void onADClick() {
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            // The reward toast appears only if the server already confirmed the task before the ad
            // closed.
            @Override
            public void onADClose() {
                Log.i(TAG, "onADClose");
                if (isFinishTask) {
                    ToastUtil.showShortToast(msg);
                }
            }

            // Dismisses the loader and tells the user the ad failed; the reward flags stay false.
            @Override
            public void onError(AdError adError) {
                dismissLoading();
                ToastUtil.showShortToast("广告播放失败，请稍后再试~");
                Log.i(TAG, "onError, adError=" + adError.getErrorCode()+"adError"+adError.getErrorMsg());
            }
        };
    }

    /**
     * The loader is not cancelable, so the user waits until onVideoCached or onError dismisses it.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }


    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Starts mTimer with arguments 0 and 1000; each tick calls tickWork through onWorkMain, and
     * onWork does nothing.
     */
    public void startTickWork() {
        mTimer.startWork(0, 1000, new SendValidateTimerUtil.SDTimerListener() {
            @Override
            public void onWorkMain() {
                tickWork();
            }

            @Override
            public void onWork() {

            }
        });
    }

    /**
     * Decrements first, then shows the value: with a remaining time of 3, three ticks show 2, 1
     * and 0, and the fourth tick reaches -1 and reloads the activity data; the reply stops the
     * timer and restarts it only for a positive time, and until a reply stops it each later tick
     * requests again.
     */
    private void tickWork() {
        mDisableTimeTemp--;
        if (mDisableTimeTemp >= 0) {
            TimeUtil.formattedTimeDjs(mDisableTimeTemp, tv_hour,tv_minute,tv_second);
        } else {
            //重新刷新首页数据
            mvpPresenter.getFirstActiveData(true);
        }
    }


    public void stopTickWork() {
        mTimer.stopWork();
    }
    /**
     * POSTING mode runs this on the poster's thread, and it changes view visibility, so the event
     * must be posted from the main thread. "0" hides both badges; "1" shows the search badge only
     * when the stored flag is true and otherwise leaves visibility unchanged; "2" shows the
     * first-buy badge if its flag is true and hides both otherwise; any other value hides both.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFirstSearchEvent(FirstSearchProEvent event) {
        Log.e("getMyInfo",event.getFirstSelect()+"-----");
        if (event.getFirstSelect().equals("0")){
            img_firstsearchpro.setVisibility(View.GONE);
            img_firstbuy.setVisibility(View.GONE);
        }else if(event.getFirstSelect().equals("1")){//首次查券
            if (SharedPreferencesManager.getIsFirstSearchPro()){
                img_firstsearchpro.setVisibility(View.VISIBLE);
                ImageGlideUtil.loadLocalImage(mActivity,img_firstsearchpro, R.raw.ic_first036);
            }
        }else if(event.getFirstSelect().equals("2")){//领取首次购买奖励

            if (SharedPreferencesManager.getIsFirstBuy()){
                img_firstsearchpro.setVisibility(View.GONE);
                img_firstbuy.setVisibility(View.VISIBLE);
                ImageGlideUtil.loadLocalImage(mActivity,img_firstbuy, R.raw.ic_first03);
            }else {
                img_firstsearchpro.setVisibility(View.GONE);
                img_firstbuy.setVisibility(View.GONE);
            }
        }else {//不用显示
            img_firstsearchpro.setVisibility(View.GONE);
            img_firstbuy.setVisibility(View.GONE);
        }
    }

    /**
     * Carousel loader: pads each image by 40 pixels left and right, centre-crops it and then
     * rounds its corners with a 40-pixel radius, falling back to ic_noimg while loading, on null
     * paths and on errors.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RoundedCorners roundedCorners = new RoundedCorners(40);
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            options.placeholder(R.drawable.ic_noimg).fallback(R.drawable.ic_noimg).error(R.drawable.ic_noimg);
            imageView.setPadding(40,0,40,0);
            // CenterCrop runs before RoundedCorners so the corners are cut from the cropped image
            // and stay visible at the view's edges.
            Glide.with(context).load(path).apply(options.transform(new CenterCrop(),roundedCorners)).into(imageView);
        }
    }
}
