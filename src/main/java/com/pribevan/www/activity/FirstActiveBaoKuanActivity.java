/*
 * Paged list screen for hot-selling goods with three category tabs. A tab click sets cateId,
 * resets page to 1 and calls publicPlatset, which fires the request and moves the tab indicator.
 * FirstActivePresent answers in getFirstTaobaoBaoyouSuccess. That callback replaces the adapter
 * contents when page is 1, appends otherwise, and increments page after each non-empty result.
 * Pull-to-refresh and load-more reuse the same request, so page and cateId are state shared by the
 * click handler, the refresh listeners and the response callbacks.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveTaoBaoYouAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.ArrayList;
import java.util.List;

public class FirstActiveBaoKuanActivity extends BaseNotImmersiveActivity implements FirstActiveView {

    @BindView(R.id.tv_type10)
    CheckableTextView tvType10;
    @BindView(R.id.tv_bottomline_10)
    TextView tvBottomline10;
    @BindView(R.id.tv_type20)
    CheckableTextView tvType20;
    @BindView(R.id.tv_bottomline_20)
    TextView tvBottomline20;
    @BindView(R.id.tv_type40)
    CheckableTextView tvType40;
    @BindView(R.id.tv_bottomline_40)
    TextView tvBottomline40;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private String TAG = "FirstActiveBaoKuanActivity";
    private FirstActivePresent mvpPresenter;
    /**
     * Exactly one of these three flags is true, matching the selected tab; they stop a click on
     * the current tab from reloading.
     */
    private boolean is10 = true;
    private boolean is20 = false;
    private boolean is40 = false;
    /**
     * Category sent with each request: "1", "2" or "3" for the first, second and third tab.
     */
    private String cateId = "1";
    /**
     * Next page to request. It is reset to 1 on refresh or a tab change and incremented only after
     * a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Reset on refresh and overwritten from each successful response; the request itself sends
     * only page and cateId.
     */
    private String min_id = "1";
    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans;
    private FirstActiveTaoBaoYouAdapter taoBaoYouAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstbaokuan;
    }

    @Override
    protected void initView() {
        setActionBarTitle("爆款推荐");
        mvpPresenter = new FirstActivePresent(this);
        // Selecting tab 0 here also issues the first request, so the presenter must already exist.
        publicPlatset(0);
        initRecycle();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initRecycle() {
        // dataBeans has not been assigned yet; the adapter gets its real list later through
        // refreshDatas.
        taoBaoYouAdapter = new FirstActiveTaoBaoYouAdapter(dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(taoBaoYouAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the success callback replace the list instead of
                // appending to it.
                min_id = "1";
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Relies on page having been incremented by the previous successful response, e.g.
                // after page 1 loads this requests page 2.
                requestGoodsList();
            }
        });
    }


    private void requestGoodsList() {
        showLoading();
        mvpPresenter.getBaokuanList(
                page, cateId);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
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

    @OnClick({R.id.tv_type10, R.id.tv_type20, R.id.tv_type40})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type10:
                // Reloads only when switching to another tab; tapping the active tab does nothing.
                if (!is10) {
                    cateId = "1";
                    page = 1;
                    publicPlatset(0);
                }
                break;
            case R.id.tv_type20:
                if (!is20) {
                    cateId = "2";
                    page = 1;
                    publicPlatset(1);
                }
                break;
            case R.id.tv_type40:
                if (!is40) {
                    cateId = "3";
                    page = 1;
                    publicPlatset(2);
                }
                break;
            default:
                break;

        }
    }

    private void publicPlatset(int index) {
        // The request is sent before the flags change, so the caller must set cateId and page
        // first.
        requestGoodsList();
        tvBottomline10.setVisibility(View.GONE);
        tvBottomline20.setVisibility(View.GONE);
        tvBottomline40.setVisibility(View.GONE);
        if (index == 0) {
            is10 = true;
            is20 = false;
            is40 = false;
            tvBottomline10.setVisibility(View.VISIBLE);
        }
        else if (index == 1) {
            is10 = false;
            is20 = true;
            is40 = false;
            tvBottomline20.setVisibility(View.VISIBLE);
        }
        else if (index == 2) {
            is10 = false;
            is20 = false;
            is40 = true;
            tvBottomline40.setVisibility(View.VISIBLE);
        }
        tvType10.setChecked(is10);
        tvType20.setChecked(is20);
        tvType40.setChecked(is40);
    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {
        dismissLoading();
        // Both finish calls run on every response, so whichever gesture started the request stops
        // spinning.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Any code other than 2000 only shows the message; page and the list stay as they were.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    // Pages are taken to hold 20 items: a first page of 20 allows load-more, while
                    // e.g. 12 items marks the end.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    taoBaoYouAdapter.refreshDatas(dataBeans);
                    page = page + 1;
                } else {
                    // An empty first page clears the previous items from the adapter and stops
                    // load-more.
                    dataBeans = new ArrayList<>();
                    taoBaoYouAdapter.refreshDatas(dataBeans);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A later page with no items ends paging without touching the list already shown.
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    taoBaoYouAdapter.addDatas(model.getList());
                    page = page + 1;
                    // A short later page is still appended before paging is closed, e.g. 7 items
                    // on page 3 are shown and page becomes 4.
                    if (model.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getFirstActiveDateFail(String msg) {
        dismissLoading();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }

    /**
     * The remaining FirstActiveView callbacks belong to other screens sharing this presenter and
     * are left empty here.
     */
    @Override
    public void getHotSellSuccess(FirstHotSellModel model, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> model, String msg, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> model, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel model, String msg, int code) {

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel model, String msg, int code) {

    }


}
