/*
 * Shows a paged goods list in a pull-to-refresh layout, with data from
 * FirstActivePresent.getFirstPddBaoyou, and lets an item's buy action open the goods in an
 * external client app. Each list request sends both page and a min_id cursor. The success callback
 * stores the cursor the server returns and, depending on page, replaces or appends the adapter
 * data. A buy click first checks for the client with FishKingApp.isPddClientAvailable and asks the
 * presenter for a converted link. getSearchGoodsConverLinkSuccess then opens that link's schema
 * URL with an ACTION_VIEW intent, and page and min_id are the state shared between requests and
 * results.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveTaoBaoYouAdapter;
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
 * 拼多多
 */
public class FirstActivePddBaoYouFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {
    private int pageId = 1;
    /**
     * Next page to request; refresh sets it back to 1, and only a successful non-empty response
     * moves it on.
     */
    private int page = 1;
    /**
     * Cursor sent with every list request; it starts at "1", refresh sets it back to "1", and each
     * successful response replaces it with its own min_id.
     */
    private String min_id = "1";
    private FirstActivePresent mvpPresenter;
    private Dialog mLoadingDialog;
    private RecyclerView rvGoods;
    private SmartRefreshLayout refreshLayout;
    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans = new ArrayList<>();
    private FirstActiveTaoBaoYouAdapter firstActiveTaoBaoYouAdapter;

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
    public static FirstActivePddBaoYouFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", id);
        FirstActivePddBaoYouFragment fragment = new FirstActivePddBaoYouFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecycle() {
        // The adapter starts with the initial empty list; later results reach it through
        // refreshDatas and addDatas.
        firstActiveTaoBaoYouAdapter = new FirstActiveTaoBaoYouAdapter(dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(firstActiveTaoBaoYouAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cursor and page are reset together, so the refresh asks for the first page and
                // the success handler replaces the list.
                min_id = "1";
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the page and cursor saved by the last success.
                requestGoodsList();
            }
        });

        // The buy listener checks for the client app before asking for a link, so no request is
        // sent when the app is absent; the answer arrives in getSearchGoodsConverLinkSuccess.
        firstActiveTaoBaoYouAdapter.setOnItemGoBuyListener(new FirstActiveTaoBaoYouAdapter.OnItemOnClickListener() {
            @Override
            public void onItemBuyClick(String goodsId) {
                if (FishKingApp.isPddClientAvailable(mActivity)) {
                    // No loading dialog is shown for this request, and the conversion callback
                    // does not dismiss one.
                    mvpPresenter.getSearchGoodsConverLink(goodsId);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }

            }
        });
    }

    private void requestGoodsList() {
        showLoading();
        // page and min_id are read when this is called, so refresh has to reset both before
        // calling it.
        mvpPresenter.getFirstPddBaoyou(page, min_id);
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
        // The dialog and both spinners are closed first, whatever the code, so the loading state
        // ends before the result is handled.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only code 2000 changes the cursor and list; any other code only shows msg.
        if (code == 2000) {
            // The cursor is stored before the page branch, even when the list is empty; an empty
            // min_id falls back to "1".
            if (EmptyUtil.isNotEmpty(dataBeans.getMin_id())) {
                this.min_id = dataBeans.getMin_id();
            } else {
                this.min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(dataBeans.getList())) {
                    // A first page with fewer than 20 items is taken as the whole list and
                    // load-more is turned off. For example, 12 items turn it off, while 20 items
                    // keep it on and move page to 2.
                    if (dataBeans.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // The field now points at the list inside the response, and the adapter is
                    // refreshed with it.
                    this.dataBeans = dataBeans.getList();
                    firstActiveTaoBaoYouAdapter.refreshDatas(this.dataBeans);
                    page++;
                } else {
                    // An empty first page clears the previous items and turns load-more off.
                    this.dataBeans = new ArrayList<>();
                    firstActiveTaoBaoYouAdapter.refreshDatas(this.dataBeans);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty later page stops load-more and leaves page unchanged.
                if (EmptyUtil.isEmpty(dataBeans.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends and advances. On page 2, 20 items make page 3 and keep load-more on,
                    // while 7 items also make page 3 but the footer reports no more data.
                    firstActiveTaoBaoYouAdapter.addDatas(dataBeans.getList());
                    page++;
                    if (dataBeans.getList().size() < 20) {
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
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> dataBeans, String msg, int code) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> dataBeans, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel dataBeans, String msg, int code) {
        // Codes other than 2000 show msg; a 2000 reply with an empty schema URL does nothing.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(dataBeans.getSchema_url())) {
                // Availability is checked again when the reply arrives; if the client is absent,
                // only the toast is shown and no intent is started.
                if (FishKingApp.isPddClientAvailable(mActivity)) {
                    // The schema URL is parsed unchanged into an ACTION_VIEW intent, which Android
                    // resolves to an app that handles that URI scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataBeans.getSchema_url()));
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public void getHotSellSuccess(FirstHotSellModel dataBeans, String msg, int code) {

    }
}
