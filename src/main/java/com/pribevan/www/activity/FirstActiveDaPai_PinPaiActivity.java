/*
 * Shows one brand's header and a paged list of its goods, for the brand id passed in the "brandId"
 * intent extra. initView creates the presenter and issues the first request. Each further load
 * comes from pulling up on refreshLayout. Both kinds of load go through requestGoodsList with the
 * stored minId cursor. The success callback fills the header, saves the next cursor, and either
 * replaces or appends the list, using the item count to decide whether more can be loaded. The
 * presenter is detached in onDestroy.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActivePinPaiGoodsAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大拍品牌页面
 *
 */

public class FirstActiveDaPai_PinPaiActivity extends BaseActivity implements FirstActiveView {
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titlecontent)
    TextView tvTitlecontent;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_shopicon)
    ImageView imgShopicon;

    private String TAG = "FirstActiveYouXuanActivity";
    private FirstActivePresent mvpPresenter;
    private RelativeLayout.LayoutParams item_bar;

    private List<FirstActiveDaPaiPinPaiModel.ListBean> dataBeans = new ArrayList<>();
    /**
     * The cursor sent with each request. It starts at "1" and is replaced by the min_id of every
     * 2000 response, or reset to "1" when that field is empty.
     */
    private String minId = "1";
    /**
     * Equals one plus the number of non-empty successful loads. A value of 1 means no list has
     * been shown yet, so the next result replaces rather than appends.
     */
    private int page = 1;
    private String brandId;
    private FirstActivePinPaiGoodsAdapter activePinPaiGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstdapai_pinpai;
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
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initStateBarHigh();
        brandId = getIntent().getStringExtra("brandId");
        // Pull-to-refresh is off, so refreshLayout only drives load-more.
        refreshLayout.setEnableRefresh(false);
        mvpPresenter = new FirstActivePresent(FirstActiveDaPai_PinPaiActivity.this);
        // The request goes out before initRecycle creates the adapter. The success callback uses
        // the adapter, so its answer must arrive after initView returns.
        requestGoodsList();
        initRecycle();
    }

    private void initRecycle() {
        activePinPaiGoodsAdapter = new FirstActivePinPaiGoodsAdapter(dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        rvGoods.setAdapter(activePinPaiGoodsAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestGoodsList();
            }
        });
    }

    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    /**
     * showLoading is paired with dismissLoading in both the success and the failure callback.
     */
    private void requestGoodsList() {
        showLoading();
        mvpPresenter.getPinPaiDate(brandId, minId);
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel data, String desc, int resultCode) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> data, String desc, int resultCode) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel data, String desc, int resultCode) {

    }

    @Override
    public void getFirstActiveDateFail(String error) {
        // Ending the load-more indicator lets the user pull up again to retry with the same minId,
        // since minId and page stay unchanged.
        dismissLoading();
        refreshLayout.finishLoadMore(true);
        ToastUtil.showShortToast(error);
    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel data, String desc, int resultCode) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel data, String desc, int resultCode) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> data, String desc, int resultCode) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel data, String desc, int resultCode) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel data, String desc, int resultCode) {
        dismissLoading();
        // Both indicators are stopped before the result code is checked, so a rejected response
        // also ends them.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        if (resultCode == 2000) {
            if (EmptyUtil.isNotEmpty(data.getBrand())) {
                tvTitle.setText(data.getBrand().getFq_brand_name());
                tvTitlecontent.setText(data.getBrand().getIntroduce());
                String itemImage = data.getBrand().getBrand_logo();
                // The logo is scaled to the width set in imgShopicon's layout params.
                ImageGlideUtil.showImageWidthRatioScale(FirstActiveDaPai_PinPaiActivity.this, itemImage, imgShopicon,
                        imgShopicon.getLayoutParams().width);
            }
            if (EmptyUtil.isNotEmpty(data.getMin_id())) {
                minId = data.getMin_id();
            } else {
                minId = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(data.getList())) {
                    // A first page shorter than 20 items means the list is complete, so load-more
                    // is turned off. A page of exactly 20 or more leaves it on.
                    if (data.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // dataBeans now refers to the response list itself, not to a copy made here.
                    dataBeans = data.getList();
                    activePinPaiGoodsAdapter.refreshDatas(dataBeans);
                    page++;
                } else {
                    // An empty first page is not counted, so page stays 1 and the next result
                    // would still replace the list.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(data.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activePinPaiGoodsAdapter.addDatas(data.getList());
                    page++;
                    // Example: responses of 20 and then 7 items first show 20 rows, then append to
                    // 27. page goes from 1 to 3, and the 7-item page ends loading with no more
                    // data.
                    if (data.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            // Any code other than 2000 only shows desc; minId, page and the list stay as they
            // were.
            ToastUtil.showShortToast(desc);
        }
    }
}
