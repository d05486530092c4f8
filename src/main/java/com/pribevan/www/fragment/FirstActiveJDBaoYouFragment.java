/*
 * Shows a vertical, paged list of goods inside a pull-to-refresh layout, with data from
 * FirstActivePresent.getFirstJDBaoyou. initView sets up the views and listeners and initData sends
 * the first request. Each refresh or load-more then calls requestGoodsList, which shows a blocking
 * dialog and asks the presenter for the current page. The presenter replies through the
 * FirstActiveView callbacks, and only getFirstJDBaoyouSuccess and getFirstActiveDateFail act here.
 * They close the dialog and spinners, then replace or append adapter data and advance page, so
 * page is the state that ties each request to its result.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveJDBaoYouAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东
 */
public class FirstActiveJDBaoYouFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {
    private int pageId = 1;
    /**
     * Next page to request; pull-to-refresh sets it back to 1, and only a successful non-empty
     * response moves it on, so a failed request retries the same page.
     */
    private int page = 1;
    private String min_id = "1";
    private FirstActivePresent mvpPresenter;
    private Dialog mLoadingDialog;
    private RecyclerView rvGoods;
    private SmartRefreshLayout refreshLayout;
    private List<FirstJDBaoyouModel> dataBeans = new ArrayList<>();
    private FirstActiveJDBaoYouAdapter firstActiveJDBaoYouAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_firstbaoyou;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstActivePresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this call fails.
        pageId = getArguments().getInt("pageId");
        rvGoods = mRootView.findViewById(R.id.rv_goods);
        initRecycle();
    }

    /**
     * Stores id under "pageId" in the fragment's arguments bundle, which Android keeps when it
     * recreates the fragment, so initView can read it back.
     */
    public static FirstActiveJDBaoYouFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", id);
        FirstActiveJDBaoYouFragment fragment = new FirstActiveJDBaoYouFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecycle() {
        // The adapter starts with the initial empty list; later results reach it through
        // refreshDatas and addDatas.
        firstActiveJDBaoYouAdapter = new FirstActiveJDBaoYouAdapter(dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(firstActiveJDBaoYouAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so the success callback replaces the list
                // instead of appending to it.
                min_id = "1";
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page unchanged, because after the last success it already
                // points at the next unread page.
                requestGoodsList();
            }
        });
    }

    private void requestGoodsList() {
        // The dialog is shown before the request and dismissed in both the success callback and
        // the failure callback.
        showLoading();
        mvpPresenter.getFirstJDBaoyou(page);
    }

    @Override
    protected void initData() {
        super.initData();
        mvpPresenter = new FirstActivePresent(this);
        requestGoodsList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base teardown.
        mvpPresenter.detachView();
    }

    public void showLoading() {
        // The dialog is created on first use and then reused; setCancelable(false) stops a back
        // press from closing it while a request is pending.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // The guard makes a call before any showLoading, or a repeated call, do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void getFirstActiveDateFail(String err) {
        // Both spinners are finished with success=true so the layout leaves its loading state;
        // page stays the same, so the next pull or load-more repeats the request.
        dismissLoading();
        ToastUtil.showShortToast(err);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel dataBeans, String msg, int code) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel dataBeans, String msg, int code) {

    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel dataBeans, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel dataBeans, String msg, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> dataBeans, String msg, int code) {
        // The dialog and both spinners are closed first, whatever the code, so the loading state
        // ends before the result is handled.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only code 2000 changes the list; any other code only shows msg and keeps the current
        // items and page.
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(dataBeans)) {
                    // A first page with fewer than 20 items is taken as the whole list and
                    // load-more is turned off. For example, 12 items turn it off, while 20 items
                    // keep it on and move page to 2.
                    if (dataBeans.size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // The field now points at the received list, and the adapter is refreshed with
                    // it.
                    this.dataBeans = dataBeans;
                    firstActiveJDBaoYouAdapter.refreshDatas(this.dataBeans);
                    page++;
                } else {
                    // An empty first page clears the previous items and turns load-more off.
                    this.dataBeans = new ArrayList<>();
                    firstActiveJDBaoYouAdapter.refreshDatas(this.dataBeans);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty later page stops load-more and leaves page unchanged.
                if (EmptyUtil.isEmpty(dataBeans)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends and advances. On page 2, 20 items make page 3 and keep load-more on,
                    // while 7 items also make page 3 but the footer reports no more data.
                    firstActiveJDBaoYouAdapter.addDatas(dataBeans);
                    page++;
                    if (dataBeans.size() < 20) {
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
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> dataBeans, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel dataBeans, String msg, int code) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel dataBeans, String msg, int code) {

    }
}
