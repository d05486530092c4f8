/*
 * Shows a two-column, paged grid of items that can be exchanged for money: requests go out through
 * JinDouMallPresent.getChangeMoney, and replies come back through the JinDouMallView callbacks.
 * Pull-to-refresh resets page to 1, load-more asks for the current page, and onResume quietly
 * reloads page 1 without the loading dialog. The page field is shared between the request paths
 * and getChangeMoneyDateSuccess. It holds the next page to request, advances only after a
 * successful non-empty reply, and page == 1 decides whether the reply replaces or extends the
 * adapter's rows. The loading dialog is shown only by requestGoodsList, and both the success and
 * failure callbacks dismiss it.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.JinDouChangeMoneyAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.present.JinDouMallPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.JinDouMallView;

import java.util.ArrayList;
import java.util.List;

public class JinDouExchangeMoneyFragment extends BaseFragment implements View.OnClickListener, JinDouMallView {


    private int pageId = 1;
    private JinDouMallPresent mvpPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoods;
    private TextView tv_tit;
    private JinDouChangeMoneyAdapter jinDouChangeMoneyAdapter;
    /**
     * Next page number to request. Refresh and onResume set it back to 1, and the success callback
     * increments it after each non-empty page.
     */
    private int page = 1;
    private String min_id = "1";
    /**
     * Rows backing the adapter; the success callback replaces this reference with each new first
     * page and hands that list to refreshDatas.
     */
    private List<JinDouChangeMoneyModel.ListBean> list = new ArrayList<>();
    /**
     * Built lazily by showLoading and reused for every later request.
     */
    private Dialog mLoadingDialog;

    @Override





    protected void initView() {
        setHasOptionsMenu(false);
        // initData also assigns a fresh JinDouMallPresent; onDestroy detaches whichever instance
        // was assigned last.
        mvpPresenter = new JinDouMallPresent(this);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        // Arguments are only set by newInstance, so a fragment built any other way has null
        // arguments and fails here.
        pageId = getArguments().getInt("pageId");

        rvGoods = (RecyclerView) mRootView.findViewById(R.id.rv_goods);
        tv_tit = (TextView) mRootView.findViewById(R.id.tv_tit);
        // The title is hidden here; the layout is the same one the free-goods fragment uses.
        tv_tit.setVisibility(View.GONE);
        initRecycle();
    }

    public static JinDouExchangeMoneyFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        JinDouExchangeMoneyFragment fragment = new JinDouExchangeMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecycle() {
        jinDouChangeMoneyAdapter = new JinDouChangeMoneyAdapter(list);

        // Two columns per row.
        GridLayoutManager layoutManager1= new GridLayoutManager(mActivity,2);
        rvGoods.setLayoutManager(layoutManager1);
        rvGoods.setAdapter(jinDouChangeMoneyAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page must be reset before the request so the reply is treated as a first page
                // and replaces the list.
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends page unchanged, since page already points past the last page received.
                requestGoodsList();

            }
        });
    }
    /**
     * Shows the blocking dialog, then requests whatever page currently holds; the reply arrives in
     * the callbacks below.
     */
    private void requestGoodsList(){
        showLoading();
        mvpPresenter.getChangeMoney(page);
    }
    @Override
    protected void initData() {
        super.initData();
        mvpPresenter = new JinDouMallPresent(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item:
                break;

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jindoufreegoods;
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
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload shows no dialog, so the dismissLoading call in the callbacks finds none
        // showing and does nothing.
        if (EmptyUtil.isNotEmpty(mvpPresenter)) {
            page = 1;
            mvpPresenter.getChangeMoney(page);

        }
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
        // Created once; setCancelable(false) keeps it up against back presses and outside touches
        // until a callback dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            //是否点击周围取消
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading() {
        // The guard makes the call harmless when no dialog was shown, for example after onResume's
        // reload.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void getFreeGoodsDateSuccess(JinDouFreeGoodsModel model, String message, int code) {

    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel model, String message, int code) {

    }

    @Override
    public void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel model, String message, int code) {

    }

    @Override
    public void getFreeGoodsDateFail(String message) {
        // Page is left unchanged on failure, so the next load-more retries the same page.
        dismissLoading();
        ToastUtil.showShortToast(message);
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);

    }

    @Override
    public void getMoneyChangeSuccess(JinDouGoodsChangeModel model, String message, int code) {

    }

    @Override
    public void getMoneyChangeDetailSuccess(GoodsDetailModel model, String message, int code) {

    }

    @Override
    public void getChangeMoneyDateSuccess(JinDouChangeMoneyModel model, String message, int code) {
        // The spinners are stopped before the code check, so they end even when the server reports
        // an error.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);

        // Only code 2000 touches the list; any other code just shows the server message.
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList()) ) {
                    // For example, 20 rows keep load-more enabled and leave page at 2, while 12
                    // rows close load-more.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    list = model.getList();
                    jinDouChangeMoneyAdapter.refreshDatas(list);
                    page++;

                } else {
                    // An empty first page stops load-more and clears whatever the adapter
                    // showed before.
                    list = new ArrayList<>();
                    jinDouChangeMoneyAdapter.refreshDatas(list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On later pages an empty model or list ends paging. Otherwise its list is appended
                // and page moves on.
                if(EmptyUtil.isEmpty(model) || EmptyUtil.isEmpty(model.getList())){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    jinDouChangeMoneyAdapter.addDatas(model.getList());
                    page++;
                    // For example, page 2 returns 7 rows: they are appended, page becomes 3, and
                    // load-more closes.
                    if (model.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }
}
