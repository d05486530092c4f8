/*
 * Shows one item's detail page for the goodsId passed in the intent. The page data is fetched
 * through JinDouMallPresent and handed to a one-row list adapter once the view callback reports
 * status 2000. A scroll listener sums vertical scroll into totaldy and uses it to fade in the
 * title bar and the status-bar strip, switching the status-bar style only when the dark flag shows
 * it has changed. Tapping tv_change sends an exchange request for the same goodsId. A 2000 reply
 * posts a ReferenceJinDouNumEvent with the returned integral and closes the page, while any other
 * reply only shows the message.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.adapter.JinDouMoneyChangeDetailMultipleItemQuickAdapter;
import com.pribevan.www.adapter.MultipleItem;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.ReferenceJinDouNumEvent;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.present.JinDouMallPresent;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.JinDouMallView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailMoneyChangeActivity extends BaseActivity implements JinDouMallView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_goods_details)
    RecyclerView rvGoodsDetails;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_change)
    TextView tv_change;


    private String TAG = "GoodsDetailJinDouActivity";
    private JinDouMoneyChangeDetailMultipleItemQuickAdapter multipleItemQuickAdapter;
    private JinDouMallPresent mvpPresenter;
    private String jumpUrl;

    private String jumpShopUrl;
    private String goodsId;
    private List<MultipleItem> date;
    /**
     * Running sum of every dy seen by onScrolled, that is how far the list has moved from its top
     * in pixels; nothing in this class resets it.
     */
    private float totaldy;
    /**
     * Scroll distance over which the title alpha climbs to 1, set once in initView.
     */
    private float mRecyclerFactor;
    private int item1 = 0;
    private int item2 = 0;
    private boolean is_one = true;
    private RelativeLayout.LayoutParams item_bar;
    Intent intent;
    /**
     * Records which of the two setLightStatusBar styles the scroll listener applied last, so the
     * call is made only when crossing between them and not on every scroll event.
     */
    private boolean dark = false;
    /**
     * Info part of the last successful detail response.
     */
    private GoodsDetailModel.InfoBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jindoumoney_deatails;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(this, false, true);
        mvpPresenter = new JinDouMallPresent(this);
        goodsId = getIntent().getStringExtra("goodsId");
        initStateBarHigh();
        //初始化滚动过度条件
        mRecyclerFactor = getResources().getDisplayMetrics().widthPixels / 5 * 2;
        initRecycle();
        // The indicator is dismissed in getMoneyChangeDetailSuccess or getFreeGoodsDateFail.
        showLoading();
        mvpPresenter.getMoneyChangeDetail(goodsId);
        initListener();
    }

    private void initStateBarHigh() {
        // Sizes the llState strip to the status-bar height so it fills the area behind the
        // transparent status bar and fades together with the title.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initListener() {
        rvGoodsDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward later items, so totaldy grows going down
                // and shrinks back toward 0 going up.
                totaldy += dy;

                // item1 and item2 both stay 0, so is_one turns false as soon as totaldy is
                // positive and turns true again only if it drops below 0.
                if (totaldy < item1) {
                    if (!is_one) {
                        is_one = true;
                    }
                } else if (totaldy > item2) {
                    if (is_one) {
                        is_one = false;
                    }
                }

                // Inside the fade range the alpha follows the scroll fraction, for example totaldy
                // 300 with a factor of 432 gives 300 / 432 ≈ 0.69.
                if (totaldy <= mRecyclerFactor) {
                    float scale = totaldy / mRecyclerFactor;

                    // Up to 150 pixels the bar stays fully transparent, so on that example width
                    // it appears at about 151 / 432 ≈ 0.35 alpha rather than from zero.
                    if (totaldy > 150) {
                        rlTitle.setAlpha(scale);
                        llState.setAlpha(scale);
                        if (dark) {
                            dark = false;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailMoneyChangeActivity.this, true, true);
                        }
                    } else {
                        rlTitle.setAlpha(0);
                        llState.setAlpha(0);
                        if (!dark) {
                            dark = true;
                            com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailMoneyChangeActivity.this, false, true);
                        }
                    }
                } else {
                    // Past the fade range the title is fully opaque, with the light title's
                    // status bar icons.
                    rlTitle.setAlpha(1);
                    llState.setAlpha(1);
                    if (dark) {
                        dark = false;
                        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(GoodsDetailMoneyChangeActivity.this, true, true);
                    }
                }
            }
        });
    }


    private void initRecycle() {
        date = new ArrayList<>();
        // The loop runs only for i = 1, so the list holds exactly one item of type 1, which the
        // adapter later fills with the detail data.
        for (int i = 1; i < 2; i++) {
            MultipleItem multipleItem = new MultipleItem(i);
            date.add(multipleItem);
        }

        rvGoodsDetails.setLayoutManager(new LinearLayoutManager(this));
        multipleItemQuickAdapter = new JinDouMoneyChangeDetailMultipleItemQuickAdapter(date);
        rvGoodsDetails.setAdapter(multipleItemQuickAdapter);
        // The adapter's onFinsh callback closes this page.
        multipleItemQuickAdapter.setListener(new JinDouMoneyChangeDetailMultipleItemQuickAdapter.OnItemClickListener() {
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
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter, then tears down the AlibcTradeSDK.
        mvpPresenter.detachView();
        AlibcTradeSDK.destory();
    }


    @Override
    public void getChangeMoneyDateSuccess(JinDouChangeMoneyModel changeMoneyModel, String message, int status) {

    }

    @Override
    public void getMoneyChangeSuccess(JinDouGoodsChangeModel jinDouGoodsChangeModel, String message, int status) {

        // Only status 2000 counts as a successful exchange; the posted event carries the returned
        // integral to its subscribers before the page closes.
        if (status == 2000) {
            ToastUtil.showShortToast(message);
            EventBus.getDefault().post(new ReferenceJinDouNumEvent(jinDouGoodsChangeModel.getIntegral()));
            finish();
        } else {
            ToastUtil.showShortToast(message);

        }
    }

    @Override
    public void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel jinDouGoodsChangeModel, String message, int status) {

    }

    @Override
    public void getFreeGoodsDateSuccess(JinDouFreeGoodsModel jinDouFreeGoodsModel, String message, int status) {

    }

    @Override
    public void getFreeGoodsDateFail(String message) {
        // Also clears the indicator started in initView.
        dismissLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getMoneyChangeDetailSuccess(GoodsDetailModel goodsDetailModel, String message, int status) {
        dismissLoading();
        // On success the whole model goes to the adapter and its info part is kept; any other
        // status shows a toast that the item is no longer valid and closes the page.
        if (status == 2000) {
            multipleItemQuickAdapter.setGoodsDate(goodsDetailModel);
            info = goodsDetailModel.getInfo();
        } else {
            ToastUtil.showShortToast("该商品已失效");
            finish();
        }

    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel goodsDetailModel, String message, int status) {

    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // Starts the exchange for the goodsId read in initView.
                mvpPresenter.getMoneyChange(goodsId);
                break;
        }
    }


}
