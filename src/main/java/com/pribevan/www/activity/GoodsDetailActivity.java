/*
 * Shows one product's detail page and sends the user on to buy, share, favourite or open the shop,
 * with pageType choosing between the Alibc trade SDK path ("1") and the Kepler SDK path ("2").
 * initView reads the intent extras, builds the RecyclerView, asks GoodsDetailPresent for the
 * detail (and for pageType "1" the buy URL), then wires listeners. The presenter answers through
 * the GoodsDetailView callbacks, which fill fields such as jumpUrl, jumpShopUrl and jumpJDUrl that
 * the click handlers read later. A click before the matching URL has arrived is dropped by the
 * emptiness checks. The user special id, refreshed in onResume, decides whether a click jumps out
 * or first goes to the authorization page.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.adapter.GoodsDetailMultipleItemQuickAdapter;
import com.pribevan.www.adapter.MultipleItem;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JumpTaoBaoModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.present.GoodsDetailPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.GoodsDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页--商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_goods_details)
    RecyclerView rvGoodsDetails;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_buyget)
    RelativeLayout rl_buyget;
    @BindView(R.id.tv_buyget)
    TextView tvBuyget;
    @BindView(R.id.rl_shareget)
    RelativeLayout rl_shareget;
    @BindView(R.id.tv_shareget)
    TextView tvShareget;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_tofirst)
    TextView tvTofirst;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private GoodsDetailPresent mvpPresenter;
    //多种布局
    private List<MultipleItem> date;
    private GoodsDetailMultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * Scroll distance at which the title bar becomes fully opaque, set in initView to two fifths
     * of the screen width.
     */
    private float mRecyclerFactor;
    //传过来的参数
    private String goodsId;
    private String TAG = "GoodsDetailActivity";
    /**
     * Thresholds for is_one: it turns true when totaldy falls below item1 and false once totaldy
     * rises above item2.
     */
    private int item1 = 0;
    private int item2 = 0;
    /**
     * Running sum of every dy the scroll listener has received, so it tracks the list's offset
     * from the top.
     */
    private float totaldy;
    private boolean is_one = true;
    /**
     * Built in initListener and handed to the adapter, which calls it for its coupon and shop
     * clicks.
     */
    public CouponClickListerer couponClickListerer;
    private List<String> shareImages;//要分享的那些图片
    private String share_words;//分享的文案
    private String share_desc;//分享时的文案
    private String tbk_pwd;//淘宝的口令
    private String expendget;//赚的钱
    /**
     * Shared by the share and home branches of onViewClicked, and rebuilt on each click.
     */
    Intent intent;
    /**
     * Buy link for pageType "1", filled by getJumpTaoBaoSuccess; it stays null until that request
     * returns code 2000.
     */
    private String jumpUrl;
    /**
     * Shop link filled by getJumpTaoBaoShopSuccess, which is only requested when the detail
     * carries a shop seller id.
     */
    private String jumpShopUrl;
    private RelativeLayout.LayoutParams item_bar;
    private String jumpJDUrl;//京东的跳转链接
    @BindView(R.id.ll_state)
    LinearLayout llState;
    private GoodsDetailModel.InfoBean info;
    /**
     * Whether the item is already favourited; it decides between the cancel and add requests on
     * tv_collection and is updated by both success callbacks.
     */
    private boolean is_check_concern;
    /**
     * Tracks the last status bar mode set by the scroll listener, so setLightStatusBar runs only
     * when the mode changes and not on every scroll event.
     */
    private boolean dark = false;
    /**
     * Passed through to getGoodsDetail and, for pageType "2", to the no-data page.
     */
    private String goods_info = "";
    //页面进来的类型：  1：淘宝   2 ：京东
    private String pageType = "1";

    //指定京东的东西；
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Only created when pageType is "2"; the Kepler openAppWebViewPage calls pass it so the SDK
     * can report status back.
     */
    OpenAppAction mOpenAppAction;
    /**
     * Created on the UI thread in field initialization, so anything posted to it runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private int type = 1;//1为淘宝的，2为京东的

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_goods_deatails;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void initView() {
        //沉浸式头部
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Starts with the same status bar mode the scroll listener uses while the title is hidden,
        // matching the transparent header at offset zero.
        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(this, false, true);

        //初始化方法
        mvpPresenter = new GoodsDetailPresent(this);
        goodsId = getIntent().getStringExtra("goodsId");
        goods_info = getIntent().getStringExtra("goods_info");
        // pageType keeps its default "1" when the extra is missing or empty.
        if (EmptyUtil.isNotEmpty(getIntent().getStringExtra("pageType"))) {
            pageType = getIntent().getStringExtra("pageType");
        }

        initStateBarHigh();
        // The division is done in int before the float store, e.g. width 1081 gives 1081/5 = 216,
        // times 2 = 432.
        mRecyclerFactor = (getResources().getDisplayMetrics().widthPixels / 5) * 2;
        initRecycle();
        // The loading view is dismissed by getGoodsDetailSuccess or getGoodsDetailFail.
        showLoading();
        // Only pageType "1" fetches the buy URL here; for "2" the Kepler URL is requested later in
        // getGoodsDetailSuccess, because it needs the material and coupon URLs from the detail.
        if (pageType.equals("1")) {
            mvpPresenter.getGoodsDetail(goodsId, pageType, goods_info);
            //是淘宝的时候
            mvpPresenter.getJumpTaoBaoUrl(goodsId);
            type = 1;
        } else if (pageType.equals("2")) {
            //京东的商品详情
            Log.e("goods_info", goods_info + "===");
            mvpPresenter.getGoodsDetail(goodsId, pageType, goods_info);
            type = 2;
        }

        // Must come after initRecycle, because initListener hands the coupon listener to
        // multipleItemQuickAdapter, which initRecycle creates.
        initListener();
        //唤起APPAction
        if (pageType.equals("2")) {
            mOpenAppAction = new OpenAppAction() {
                @Override
                public void onStatus(int status, String jsonStr) {

                    // Posting through mHandler keeps the toasts on the UI thread, whichever thread
                    // calls onStatus.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each of the status codes 3, 4, 2 and -1100 shows its own toast; any
                            // other status shows nothing.
                            if (status == 3) {
                                Toast.makeText(mActivity, "\u8bf7\u60a8\u4e0b\u8f7d\u5b89\u88c5\u4eac\u4e1capp", Toast.LENGTH_SHORT).show();
                            } else if (status == 4) {
                                Toast.makeText(mActivity, "url\u4e0d\u5728\u767d\u540d\u5355", Toast.LENGTH_SHORT).show();
                            } else if (status == 2) {
                                Toast.makeText(mActivity, "\u547c\u8d77\u534f\u8bae\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                            } else if (status == -1100) {
                                //网络异常
                                Toast.makeText(mActivity, ApkResources.getSingleton().getString("\u7f51\u7edc\u5f02\u5e38"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            };
        }

    }

    /**
     * 设置高度
     */
    private void initStateBarHigh() {
        // The cast requires llState's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        // Sizes llState to the status bar so the fading title bar covers the area under the
        // transparent status bar.
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    /**
     * 监听
     */
    @Override
    public void initListener() {
        rvGoodsDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy keeps an absolute offset without asking the layout manager, but it
                // only stays right if every scroll passes through this listener.
                totaldy += dy;
                if (totaldy < item1) {
                    if (!is_one) {
                        is_one = true;
                    }
                } else if (totaldy > item2) {
                    if (is_one) {
                        is_one = false;
                    }
                }
                // Fades the title in over the first mRecyclerFactor pixels, e.g. with a factor of
                // 432 and totaldy 300 the alpha is 300/432, about 0.69; at 150 or less it stays
                // fully transparent, and beyond 432 it is fully opaque.
                if (totaldy <= mRecyclerFactor) {
                    // Computed before the 150 check, so the fade starts at about 150/432 rather
                    // than at zero.
                    float alpha = totaldy / mRecyclerFactor;
                    if (totaldy > 150) {
                        rlTitle.setAlpha(alpha);
                        llState.setAlpha(alpha);
                        if (dark) {
                            dark = false;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailActivity.this, true, true);

                        }
                    } else {
                        rlTitle.setAlpha(0);
                        llState.setAlpha(0);
                        if (!dark) {
                            dark = true;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailActivity.this, false, true);

                        }
                    }
                } else {
                    rlTitle.setAlpha(1);
                    llState.setAlpha(1);
                    if (dark) {
                        dark = false;
                        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailActivity.this, true, true);
                    }
                }
            }
        });
        // Mirrors the rl_buyget branch of onViewClicked but sends no click count.
        couponClickListerer = new CouponClickListerer() {
            @Override
            public void onCouponClick() {
                Log.e("onCouponClick", "onCouponClick");
                if (pageType.equals("1")) {//淘宝的
                    // When the client check fails only a toast is shown; setTaobaoJump and its
                    // authorization redirect are skipped.
                    if (!FishKingApp.isTaoBaoClientAvailable(mActivity)) {//未安装淘宝就提醒用户下载淘宝
                        ToastUtil.showShortToast("\u8bf7\u4e0b\u8f7d\u6dd8\u5b9d\u5ba2\u6237\u7aef");
                    } else {
                        setTaobaoJump();
                    }
                } else if (pageType.equals("2")) {//京东的
                    // Until getJumpJDSuccess has stored a URL the click does nothing.
                    if (EmptyUtil.isNotEmpty(jumpJDUrl)) {
                        KeplerApiManager.getWebViewService().openAppWebViewPage(mActivity, jumpJDUrl, mKeplerAttachParameter, mOpenAppAction);
                    }
                }

            }

            @Override
            public void onShopClick() {
                setTaobaoJumpShop();
            }
        };
        // Stores the listener on the adapter; the adapter decides which of its views trigger the
        // two methods.
        multipleItemQuickAdapter.setCouponClick(couponClickListerer);
    }


    private void initRecycle() {
        date = new ArrayList<>();
        // Adds three items with types 1, 2 and 3, one per section layout the adapter builds.
        for (int i = 1; i < 4; i++) {
            MultipleItem item = new MultipleItem(i);
            date.add(item);
        }

        rvGoodsDetails.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter so its own views can send requests; the product data
        // comes later through setGoodsDate.
        multipleItemQuickAdapter = new GoodsDetailMultipleItemQuickAdapter(date, mvpPresenter);
        rvGoodsDetails.setAdapter(multipleItemQuickAdapter);
        // Lets the adapter close this screen through onFinsh.
        multipleItemQuickAdapter.setListener(new GoodsDetailMultipleItemQuickAdapter.OnItemClickListener() {
            @Override
            public void onFinsh() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("goodsdetail", "onResume");
        // A special id of "0" is treated below as not yet authorized, so the id is fetched again
        // each time the screen resumes, for example after coming back from the authorization page;
        // getMyInfoSuccess saves the new value.
        if (SharedPreferencesManager.isSignIn()) {
            //登录了
            if (SharedPreferencesManager.getUserSpecialId().equals("0")) {
                //没有specialid的，再重新获取一次
                mvpPresenter.getMyInfo();
                Log.e("goodsdetail", "getMyInfo");

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
        // Shuts down the Alibc trade SDK together with this screen, after the presenter has been
        // detached.
        AlibcTradeSDK.destory();
    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel model, String message, int code) {
        dismissLoading();
        // Only code 2000 fills the page; any other code is treated as an unavailable item and
        // replaced by GoodsDetailNoDateActivity.
        if (code == 2000) {
            multipleItemQuickAdapter.setGoodsDate(model);
            share_words = model.getShare_words();
            share_desc = model.getShare_desc();
            tbk_pwd = model.getTbk_pwd();
            shareImages = model.getImages();
            // Uses model.getInfo() without a null check, so a 2000 response must carry info.
            expendget = model.getInfo().getCommission_amount();
            info = model.getInfo();
            is_check_concern = model.isIs_check_concern();
            // Only the favourited state is drawn here; the unfavourited look is presumably the
            // layout default.
            if (is_check_concern) {//已经收藏过的
                Drawable drawableKeep = getResources().getDrawable(R.drawable.ic_collectionsel);
                drawableKeep.setBounds(0, 0, drawableKeep.getMinimumWidth(), drawableKeep.getMinimumHeight());
                tvCollection.setCompoundDrawables(null, drawableKeep, null, null);
                tvCollection.setText("\u5df2\u6536\u85cf");
                tvCollection.setTextColor(getResources().getColor(R.color.c_E4211A));
            }

            // Double.parseDouble throws NumberFormatException if either amount is not numeric, and
            // the commission is parsed even when the coupon is empty.
            if (EmptyUtil.isNotEmpty(model.getInfo().getCoupon_amount())) {
                //有优惠券,就是返利加上优惠券的价格
                tvBuyget.setText(Html.fromHtml(StringUtil.initPriceWhite("" + StringUtil.addDouble(Double.parseDouble(model.getInfo().getCommission_amount()), Double.parseDouble(model.getInfo().getCoupon_amount())))));
            } else {
                // Without a coupon only the commission is shown, formatted by
                // StringUtils.doubleDecimalTwo; with one, the text shows the result of
                // StringUtil.addDouble on commission and coupon.
                tvBuyget.setText(Html.fromHtml(StringUtil.initPriceWhite(StringUtils.doubleDecimalTwo(Double.parseDouble(model.getInfo().getCommission_amount())))));

            }
            //分享省多少钱的
            tvShareget.setText(Html.fromHtml(StringUtil.initPriceWhite(model.getInfo().getShare_save())));
            //如果有shopsellerid存在，就请求店铺的连接
            if (EmptyUtil.isNotEmpty(model.getInfo().getShop_seller_id())) {
                //是有店铺的
                mvpPresenter.getJumpTaoBaoShop(model.getInfo().getShop_seller_id());
            }
            //如果是京东商品，则请求跳转京东的连接
            if (pageType.equals("2")) {
                //是京东的
                mvpPresenter.getJumpJDUrl(model.getInfo().getMaterial_url(), model.getInfo().getCoupon_click_url());
            }

        } else {
            ToastUtil.showShortToast("\u8be5\u5546\u54c1\u5df2\u5931\u6548");
            // Both branches open the same no-data page; only pageType "2" also forwards
            // goods_info.
            if (pageType.equals("2")) {//京东的商品为空时的处理
                Intent intent = new Intent(this, GoodsDetailNoDateActivity.class);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("pageType", pageType);
                intent.putExtra("goods_info", goods_info);
                startActivity(intent);
            } else {
                //其他类型的
                Intent intent = new Intent(this, GoodsDetailNoDateActivity.class);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("pageType", pageType);
                startActivity(intent);
            }
            // Finishes this screen so that going back from the no-data page does not land on this
            // empty one.
            finish();
        }

    }

    @Override
    public void getGoodsDetailFail(String message) {
        // Clears the loading view started in initView and shows the presenter's message.
        dismissLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getGoodsCollectionSuccess(Boolean result, String message, int code) {
        // On success the favourite state and its icon, text and colour switch together; on any
        // other code nothing changes and only the message is shown.
        if (code == 2000) {

            is_check_concern = true;
            Drawable drawableKeep = getResources().getDrawable(R.drawable.ic_collectionsel);
            drawableKeep.setBounds(0, 0, drawableKeep.getMinimumWidth(), drawableKeep.getMinimumHeight());
            tvCollection.setCompoundDrawables(null, drawableKeep, null, null);
            tvCollection.setText("\u5df2\u6536\u85cf");
            tvCollection.setTextColor(getResources().getColor(R.color.c_E4211A));
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getGoodsCancleCollectionSuccess(Boolean result, String message, int code) {
        // The reverse of getGoodsCollectionSuccess: clears is_check_concern and restores the plain
        // icon, text and grey colour.
        if (code == 2000) {
            is_check_concern = false;
            Drawable drawable = getResources().getDrawable(R.drawable.ic_collection_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(null, drawable, null, null);
            tvCollection.setText("\u6536\u85cf");
            tvCollection.setTextColor(getResources().getColor(R.color.bg_999999));

        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String message, int code) {
        if (code == 2000) {
            // An empty special id is not saved, so onResume will keep requesting it.
            if (EmptyUtil.isNotEmpty(model.getSpecial_id())) {
                SharedPreferencesManager.putUserSpecialId(model.getSpecial_id());
                Log.e("goodsdetail", "putUserSpecialId");

            }
        }
    }

    @Override
    public void getJumpTaoBaoSuccess(JumpTaoBaoModel model, String message, int code) {
        if (code == 2000) {
            // Results other than code 2000 leave jumpUrl unset, so later buy clicks do nothing.
            jumpUrl = model.getUrl();
        }
    }

    @Override
    public void getJumpTaoBaoShopSuccess(JumpTaoBaoModel model, String message, int code) {
        if (code == 2000) {
            // Stores click_url, not url, unlike getJumpTaoBaoSuccess.
            jumpShopUrl = model.getClick_url();
        }
    }

    @Override
    public void getJumpJDSuccess(String jumpJDUrl, String message, int code) {
        if (code == 2000) {
            // The parameter shadows the field, hence this.jumpJDUrl.
            this.jumpJDUrl = jumpJDUrl;
        }
    }

    /**
     * 请求点击统计埋点
     */
    private void requestCountClick(String action) {
        // The presenter receives a single entry whose key is "action".
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", action);
        mvpPresenter.getCountClick(paramsMap);
    }

    /**
     * Butter Knife routes clicks on these five views here; login and the adapter's items are not
     * covered.
     */
    @OnClick({R.id.iv_back, R.id.rl_buyget, R.id.tv_tofirst, R.id.rl_shareget, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_buyget:
                if (pageType.equals("1")) {//淘宝的
                    // The early return also skips the click count below, so only clicks that pass
                    // this check are counted.
                    if (!FishKingApp.isTaoBaoClientAvailable(mActivity)) {//未安装淘宝就提醒用户下载淘宝
                        ToastUtil.showShortToast("\u8bf7\u4e0b\u8f7d\u6dd8\u5b9d\u5ba2\u6237\u7aef");
                        return;
                    } else {
                        setTaobaoJump();

                    }
                } else if (pageType.equals("2")) {//京东的
                    if (EmptyUtil.isNotEmpty(jumpJDUrl)) {
                        KeplerApiManager.getWebViewService().openAppWebViewPage(mActivity, jumpJDUrl, mKeplerAttachParameter, mOpenAppAction);
                    }
                }
                // Counted for both page types, even when jumpJDUrl is still empty and nothing
                // opens.
                requestCountClick("since_purchase_province");

                break;
            case R.id.rl_shareget:

                if (pageType.equals("1")) {//淘宝的
                    if (!FishKingApp.isTaoBaoClientAvailable(mActivity)) {//未安装淘宝就提醒用户下载淘宝
                        ToastUtil.showShortToast("\u8bf7\u4e0b\u8f7d\u6dd8\u5b9d\u5ba2\u6237\u7aef");
                        return;
                    } else {
                        // With a special id the share page opens once jumpUrl has loaded; with "0"
                        // setTaobaoJump sees the same "0" and opens the authorization page.
                        if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {//已经授权，可以分享
                            if (EmptyUtil.isNotEmpty(jumpUrl)) {
                                intent = new Intent(this, CreateShareActivity.class);
                                intent.putExtra("shareTitle", share_words);
                                intent.putExtra("expendget", expendget);
                                intent.putExtra("share_desc", share_desc);
                                intent.putExtra("goodsId", goodsId);
                                // The cast assumes the model's image list is an ArrayList; any
                                // other List type throws ClassCastException.
                                intent.putStringArrayListExtra("shareImgs", (ArrayList<String>) shareImages);
                                intent.putExtra("pageType", pageType);
                                startActivity(intent);
                            }

                        } else {//未授权，就跳到授权页面
                            setTaobaoJump();
                        }
                    }
                } else if (pageType.equals("2")) {//京东的
                    // The Kepler share also passes the link as "jdurl", since this path has no
                    // jumpUrl.
                    if (EmptyUtil.isNotEmpty(jumpJDUrl)) {
                        intent = new Intent(this, CreateShareActivity.class);
                        intent.putExtra("shareTitle", share_words);
                        intent.putExtra("expendget", expendget);
                        intent.putExtra("share_desc", share_desc);
                        intent.putExtra("goodsId", goodsId);
                        intent.putStringArrayListExtra("shareImgs", (ArrayList<String>) shareImages);
                        intent.putExtra("pageType", pageType);
                        intent.putExtra("jdurl", jumpJDUrl);
                        startActivity(intent);
                    }
                }

                requestCountClick("share_earn_button");

                break;
            //回到首页
            case R.id.tv_tofirst:
                requestCountClick("return_home");
                intent = new Intent(this, MainActivity.class);
                // Passes selposition 0 to MainActivity, which picks the tab to show.
                intent.putExtra("selposition", 0);
                startActivity(intent);
                break;
            case R.id.tv_collection:
                // Rapid repeated taps return early, so only one add or cancel request goes out per
                // burst.
                if (StringUtils.isClickQuckily()) {
                    return;
                }
                if (is_check_concern) {//取消收藏
                    mvpPresenter.getCancleGoodsCollection(goodsId, type);
                } else {//收藏
                    // Adding sends the whole info object as JSON along with type (1 or 2);
                    // cancelling sends only the id and type.
                    mvpPresenter.getGoodsCollection(goodsId, new Gson().toJson(info), type);
                }
                break;
        }
    }


    //淘宝店铺的跳转
    private void setTaobaoJumpShop() {
        // Same authorization rule as setTaobaoJump, but opens jumpShopUrl.
        if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {//是否授权了，未授权的话，点击跳转就会跳到授权页面
            if (EmptyUtil.isNotEmpty(jumpShopUrl)) {
                jumpTaobao(jumpShopUrl);
            }
        } else {
            startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
        }
    }

    /**
     * 淘宝的跳转
     */
    private void setTaobaoJump() {
        // With special id "0" the authorization page always opens, whether or not jumpUrl has
        // loaded.
        if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {//是否授权了，未授权的话，点击跳转就会跳到授权页面
            if (EmptyUtil.isNotEmpty(jumpUrl)) {
                jumpTaobao(jumpUrl);
            }

        } else {
            startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));

        }
    }

    //淘宝跳转的方法
    private void jumpTaobao(String jumpUrl) {
        // Logs the link before the emptiness check, so a missing link is logged too.
        Log.e("onCouponClick", jumpUrl + "====jumpUrl");
        if (EmptyUtil.isNotEmpty(jumpUrl)) {
            AlibcShowParams showParams = new AlibcShowParams();
            // Auto open type with the "taobao" client type and fail mode NONE is passed to
            // AlibcTrade.openByUrl as the display settings.
            showParams.setOpenType(OpenType.Auto);
            showParams.setClientType("taobao");
            showParams.setBackUrl(	"\"alisdk://\"");
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
            // The taoke params get their pid and an extraParams map with one taokeAppkey entry;
            // trackParams is sent empty.
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            taokeParams.setPid("YOUR_TAOKE_PID");
            taokeParams.setExtraParams(new HashMap<String, String>());
            taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
            Map<String, String> trackParams = new HashMap<>();
            // The link opens through the Alibc trade SDK with new WebViewClient and
            // WebChromeClient instances, and the result comes back to the callback below.
            AlibcTrade.openByUrl(mActivity, "", jumpUrl, null,
                    new WebViewClient(), new WebChromeClient(), showParams, taokeParams, trackParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    Log.e("onTrade", "Success");


                    AlibcLogger.i(TAG, "request success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("onTrade", "onFailurecode=" + code + ", msg=" + msg);

                    AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    // Only failure code -1 shows the SDK's message to the user; every other
                    // failure is just logged.
                    if (code == -1) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * 淘宝登录，登录结果异步回调
     *
     * @param v
     */
    public void login(View v) {
        // Login runs asynchronously, and the saved session is replaced on every result: the SDK
        // session string on success, an empty string on failure.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                //登录成功回调
                Toast.makeText(GoodsDetailActivity.this, "\u767b\u5f55\u6210\u529f ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession(AlibcLogin.getInstance().getSession().toString());

                Log.i(TAG, "\u83b7\u53d6\u6dd8\u5b9d\u7528\u6237\u4fe1\u606f");
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, "\u767b\u5f55\u5931\u8d25 ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession("");

            }
        });
    }

    /**
     * Implemented in initListener; onCouponClick follows the buy path for the current pageType and
     * onShopClick always uses the shop link path.
     */
    public interface CouponClickListerer {
        public void onCouponClick();

        public void onShopClick();
    }
}
