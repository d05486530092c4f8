/*
 * Shows a paged, pull-to-refresh list of goods from FirstActivePresent, filtered by one of four
 * selectable tabs. Tab clicks, refresh and load-more all go through requestGoodsList. It shows a
 * blocking loading dialog and asks the presenter for the current taoBaoType from the min_id
 * cursor. The answer comes back through getFirstTaobaoBaoyouSuccess or getFirstActiveDateFail,
 * which close the dialog, end the refresh animations and replace or extend the list. All these
 * paths share page and min_id, which must be reset together whenever the filter changes or the
 * list is pulled down.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import com.pribevan.www.widget.CheckableTextView;

import java.util.ArrayList;
import java.util.List;

public class FirstActiveTBBaoYouFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {

    private RecyclerView rvGoods;
    private CheckableTextView tv_typejx, tv_type99, tv_type69, tv_type39;
    private LinearLayout ll_tbtype;
    private FirstActiveTaoBaoYouAdapter firstActiveTaoBaoYouAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Filter code sent to the presenter: 1 to 4, set by onClick for tv_typejx, tv_type99,
     * tv_type69 and tv_type39 in that order.
     */
    private int taoBaoType = 1;
    private FirstActivePresent mvpPresenter;
    /**
     * Read from the "pageId" argument written by newInstance.
     */
    private int pageId = 1;
    /**
     * A value of 1 means the next successful response replaces the list. It only increases after a
     * non-empty response, so an empty first page keeps it at 1.
     */
    private int page = 1;
    /**
     * Paging cursor sent with each request. It is taken from the response's min_id and reset to
     * "1" on refresh or filter change so the list starts over.
     */
    private String min_id = "1";
    /**
     * After publicPlatset runs with a type from 1 to 4, exactly one of these four flags is true.
     * onClick uses them to skip re-requesting the tab that is already selected.
     */
    private boolean isjingXuan = true;
    private boolean is99 = false;
    private boolean is69 = false;
    private boolean is39 = false;
    private Dialog mLoadingDialog;
    /**
     * Backing list handed to the adapter; reassigned on each first-page response.
     */
    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans = new ArrayList<>();


    private List<FirstTaobaoBaoyouModel.CateBean> cate = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_firstbaoyou;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(false); //在fragment使用menu的方法，与activity中的方法不同
        mvpPresenter = new FirstActivePresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // getArguments() returns null if the fragment was not built through newInstance, so this
        // line needs that factory.
        pageId = getArguments().getInt("pageId");
        rvGoods = mRootView.findViewById(R.id.rv_goods);
        ll_tbtype = mRootView.findViewById(R.id.ll_tbtype);
        tv_typejx = mRootView.findViewById(R.id.tv_typejx);
        tv_type99 = mRootView.findViewById(R.id.tv_type99);
        tv_type69 = mRootView.findViewById(R.id.tv_type69);
        tv_type39 = mRootView.findViewById(R.id.tv_type39);
        ll_tbtype.setVisibility(View.VISIBLE);
        initRecycle();

        // All four tabs share onClick, which tells them apart by view id.
        tv_typejx.setOnClickListener(this);
        tv_type99.setOnClickListener(this);
        tv_type69.setOnClickListener(this);
        tv_type39.setOnClickListener(this);
    }

    /**
     * 创建Fragment
     */
    public static FirstActiveTBBaoYouFragment newInstance(int pageId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        FirstActiveTBBaoYouFragment fragment = new FirstActiveTBBaoYouFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initRecycle() {
        firstActiveTaoBaoYouAdapter = new FirstActiveTaoBaoYouAdapter(dataBeans);
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(firstActiveTaoBaoYouAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page of the current filter, so the
                // response replaces the list instead of appending to it.
                min_id = "1";
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Load-more keeps page and min_id as the last response left them, so the result is
                // appended after the current items.
                requestGoodsList();

            }
        });

    }

    //显示加载框并按当前类型请求商品列表
    private void requestGoodsList() {
        showLoading();
        // taoBaoType and min_id are read at call time, so callers must update them before calling
        // this.
        mvpPresenter.getFirstTaobaoBaoyou(taoBaoType, min_id);
    }

    @Override
    protected void initData() {
        super.initData();
        mvpPresenter = new FirstActivePresent(this);
        // Type 0 matches none of the branches in publicPlatset. It sends the first request with
        // the default taoBaoType 1 and leaves the flags at their defaults, so only tv_typejx is
        // checked.
        publicPlatset(0);

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_typejx:
                // Clicking the tab that is already selected does nothing. For example, on first
                // display isjingXuan is true, so tapping tv_typejx sends no request.
                if (!isjingXuan) {
                    // taoBaoType must be set before publicPlatset because publicPlatset sends the
                    // request right away.
                    this.taoBaoType = 1;
                    publicPlatset(1);
                }
                break;
            case R.id.tv_type99:
                if (!is99) {
                    this.taoBaoType = 2;
                    publicPlatset(2);
                }
                break;
            case R.id.tv_type69:
                if (!is69) {
                    this.taoBaoType = 3;
                    publicPlatset(3);
                }
                break;
            case R.id.tv_type39:
                if (!is39) {
                    this.taoBaoType = 4;
                    publicPlatset(4);

                }
                break;
        }
    }


    //公共的排布方式
    private void publicPlatset(int type) {
        // Resetting page to 1 makes the response replace the current list instead of appending to
        // it.
        page = 1;
        min_id = "1";

        // The request uses the taoBaoType the caller already set. The flag updates below only
        // affect the tab display and the repeat-click check in onClick.
        requestGoodsList();
        if (type == 1) {
            isjingXuan = true;
            is99 = false;
            is69 = false;
            is39 = false;
        } else if (type == 2) {
            isjingXuan = false;
            is99 = true;
            is69 = false;
            is39 = false;
        } else if (type == 3) {
            isjingXuan = false;
            is99 = false;
            is69 = true;
            is39 = false;
        } else if (type == 4) {
            isjingXuan = false;
            is99 = false;
            is69 = false;
            is39 = true;
        }
        // Pushes the flags into the tabs so the selected tab shows as checked and the others as
        // unchecked.
        tv_typejx.setChecked(isjingXuan);
        tv_type99.setChecked(is99);
        tv_type69.setChecked(is69);
        tv_type39.setChecked(is39);
    }


    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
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
        mvpPresenter.detachView();
    }


    public void showLoading() {

        // The dialog is created once and reused. It is not cancelable, so it stays up until
        // dismissLoading runs from a success or failure callback.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }

        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // The null and isShowing checks let this run when no dialog is open, for example after a
        // load-more that never called showLoading twice.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 淘宝商品列表返回值
     */
    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {
        // The dialog and the refresh and load-more animations end before the code check, so they
        // stop even when the server reports an error.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only code 2000 is handled as success. Any other code just shows msg and leaves the list,
        // page and min_id unchanged.
        if (code == 2000) {
            // An empty min_id falls back to "1", the same value used to start a fresh list.
            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    // A first page with fewer than 20 items is taken as the end of the data. For
                    // example, 12 items turns load-more off, while 20 items keeps it on.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    firstActiveTaoBaoYouAdapter.refreshDatas(dataBeans);
                    // page becomes 2, so the next response is appended instead of replacing the
                    // list.
                    page++;
                } else {
                    // An empty first page clears the shown list and ends load-more. page stays 1,
                    // so a later response would again replace the list.
                    dataBeans = new ArrayList<>();
                    firstActiveTaoBaoYouAdapter.refreshDatas(dataBeans);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Later pages are appended. A short page, such as 7 items after page 2,
                    // switches to the no-more-data state.
                    firstActiveTaoBaoYouAdapter.addDatas(model.getList());
                    page++;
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
        // Failure ends the dialog and both animations but leaves page and min_id as they were, so
        // the next load-more retries the same cursor.
        dismissLoading();
        ToastUtil.showShortToast(msg);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }


    /**
     * The remaining FirstActiveView callbacks are empty because this fragment only calls
     * getFirstTaobaoBaoyou on the presenter.
     */
    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> model, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

    }


    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> model, String msg, int code) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel model, String msg, int code) {

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel model, String msg, int code) {

    }


    @Override
    public void getHotSellSuccess(FirstHotSellModel model, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {
    }
}
