package com.pribevan.www.activity;

import android.content.Intent;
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

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.adapter.JinDouGoodsDetailMultipleItemQuickAdapter;
import com.pribevan.www.adapter.MultipleItem;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.ReferenceJinDouNumEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.present.JinDouMallPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.JinDouMallView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail page of one 0-yuan goods of the bean mall, loaded by the "goodsId" extra. "立即兑换"
 * redeems it with beans; the answer carries the new bean balance, posted as
 * ReferenceJinDouNumEvent for the mall header, and the Taobao gift link of the redeemed goods,
 * which is opened right away. The title bar and status-bar spacer start transparent and fade in as
 * the list scrolls.
 */
public class GoodsDetailJinDouActivity extends BaseActivity implements JinDouMallView {

    ImageView ivBack;
    RecyclerView rvGoodsDetails;
    LinearLayout llState;
    RelativeLayout rlTitle;
    TextView tv_change;

    private String TAG = "GoodsDetailJinDouActivity";
    private JinDouGoodsDetailMultipleItemQuickAdapter multipleItemQuickAdapter;
    private JinDouMallPresent mvpPresenter;
    /**
     * The Taobao gift link of the redeemed goods, set from the redeem answer.
     */
    private String jumpUrl;
    private String goodsId;
    private List<MultipleItem> date;
    private float totaldy;
    private float mRecyclerFactor;
    private RelativeLayout.LayoutParams item_bar;
    private boolean dark = true;
    /**
     * True while a redeem request is waiting for its answer, so repeated taps do not redeem the
     * same goods twice.
     */
    private boolean changing = false;
    private GoodsDetailModel.InfoBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsdetail_jindou;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Transparent status bar with light icons over the banner. The scroll listener switches
        // the icons as the title fades in.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(this, false, true);
        rvGoodsDetails = findViewById(R.id.rv_goods_details);
        llState = findViewById(R.id.ll_state);
        rlTitle = findViewById(R.id.rl_title);
        // Looked up inside the title bar: the banner row of the list has its own iv_back.
        ivBack = rlTitle.findViewById(R.id.iv_back);
        tv_change = findViewById(R.id.tv_change);
        mvpPresenter = new JinDouMallPresent(this);
        goodsId = getIntent().getStringExtra("goodsId");
        initStateBarHigh();
        //初始化滚动过度条件
        mRecyclerFactor = getResources().getDisplayMetrics().widthPixels / 5 * 2;
        initRecycle();
        // Dismissed in getGoodsDetailSuccess or getFreeGoodsDateFail.
        showLoading();
        mvpPresenter.getGoodsDetail(goodsId);
    }

    /**
     * Sizes the spacer to the status bar height so the title row sits below the status bar.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changing) {
                    return;
                }
                changing = true;
                showLoading();
                mvpPresenter.getFreeGoodsChange(goodsId);
            }
        });
        rvGoodsDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totaldy += dy;
                // Fades the title in over the first mRecyclerFactor pixels; below 150px it stays
                // hidden. The dark flag switches the status bar icons only when the state changes.
                if (totaldy <= mRecyclerFactor) {
                    float scale = totaldy / mRecyclerFactor;
                    if (totaldy > 150) {
                        rlTitle.setAlpha(scale);
                        llState.setAlpha(scale);
                        if (dark) {
                            dark = false;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailJinDouActivity.this, true, true);
                        }
                    } else {
                        rlTitle.setAlpha(0);
                        llState.setAlpha(0);
                        if (!dark) {
                            dark = true;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailJinDouActivity.this, false, true);
                        }
                    }
                } else {
                    rlTitle.setAlpha(1);
                    llState.setAlpha(1);
                    if (dark) {
                        dark = false;
                        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailJinDouActivity.this, true, true);
                    }
                }
            }
        });
    }

    /**
     * Two rows: type 1 is the banner header (bean price, exchanged count, title), type 2 the
     * collapsible detail pictures. Their content comes from setGoodsDate.
     */
    private void initRecycle() {
        date = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            date.add(new MultipleItem(i));
        }
        rvGoodsDetails.setLayoutManager(new LinearLayoutManager(this));
        multipleItemQuickAdapter = new JinDouGoodsDetailMultipleItemQuickAdapter(date);
        rvGoodsDetails.setAdapter(multipleItemQuickAdapter);
        multipleItemQuickAdapter.setListener(new JinDouGoodsDetailMultipleItemQuickAdapter.OnItemClickListener() {
            @Override
            public void onFinsh() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        multipleItemQuickAdapter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        multipleItemQuickAdapter.onStop();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers arriving after this are not delivered to the destroyed view.
        mvpPresenter.detachView();
        AlibcTradeSDK.destory();
    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel goodsDetailModel, String message, int status) {
        dismissLoading();
        // Any status other than 2000 is treated as an invalid goods, and the page closes.
        if (status == 2000 && EmptyUtil.isNotEmpty(goodsDetailModel)) {
            info = goodsDetailModel.getInfo();
            multipleItemQuickAdapter.setGoodsDate(goodsDetailModel);
        } else {
            ToastUtil.showShortToast("该商品已失效");
            finish();
        }
    }

    @Override
    public void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel jinDouGoodsChangeModel, String message, int status) {
        dismissLoading();
        changing = false;
        ToastUtil.showShortToast(message);
        if (status == 2000) {
            if (EmptyUtil.isNotEmpty(jinDouGoodsChangeModel)) {
                // The mall header parses the balance as a number, so only a present one is posted.
                if (EmptyUtil.isNotEmpty(jinDouGoodsChangeModel.getIntegral())) {
                    EventBus.getDefault().post(new ReferenceJinDouNumEvent(jinDouGoodsChangeModel.getIntegral()));
                }
                jumpUrl = jinDouGoodsChangeModel.getTlj_send_url();
                setTaobaoJump();
            }
            // The redeemed goods can be opened again from the bean orders, so the page closes.
            finish();
        }
    }

    @Override
    public void getFreeGoodsDateFail(String message) {
        dismissLoading();
        changing = false;
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getFreeGoodsDateSuccess(JinDouFreeGoodsModel jinDouFreeGoodsModel, String message, int status) {

    }

    @Override
    public void getMoneyChangeSuccess(JinDouGoodsChangeModel jinDouGoodsChangeModel, String message, int status) {

    }

    @Override
    public void getMoneyChangeDetailSuccess(GoodsDetailModel goodsDetailModel, String message, int status) {

    }

    @Override
    public void getChangeMoneyDateSuccess(JinDouChangeMoneyModel changeMoneyModel, String message, int status) {

    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    /**
     * A special id of "0" means Taobao affiliate access is not yet authorized: the authorization
     * page opens instead of the link.
     */
    private void setTaobaoJump() {
        if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {
            //已授权淘宝联盟
            if (EmptyUtil.isNotEmpty(jumpUrl)) {
                jumpTaobao(jumpUrl);
            }
        } else {
            //未授权淘宝联盟
            startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
        }
    }

    //淘宝跳转的方法
    private void jumpTaobao(String jumpUrl) {
        Log.e("onCouponClick", jumpUrl + "====jumpUrl");
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("\"alisdk://\"");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("YOUR_TAOKE_PID");
        taokeParams.setExtraParams(new HashMap<String, String>());
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(mActivity, "", jumpUrl, null, new WebViewClient(), new WebChromeClient(),
                showParams, taokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i(TAG, "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                // Only code -1 is shown to the user; every failure is logged.
                if (code == -1) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
