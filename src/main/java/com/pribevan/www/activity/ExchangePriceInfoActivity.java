/*
 * Shows the paged history of cash income from exchanges, with pull-to-refresh and load-more. page
 * holds the next page to request: initView and refresh ask for page 1, and load-more asks for the
 * current page. getExchangeMoneyInfoSuccess replaces or appends the data and advances page only
 * when a page returns items. Both spinners are stopped on each response handled below, and an
 * empty page turns off further loading.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.ExchangeMoneyInfoListAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.ChangeInfoModel;
import com.pribevan.www.model.ChangeModel;
import com.pribevan.www.model.ChangeMoneyInfoModel;
import com.pribevan.www.present.ExchangePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.ExchangeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金收益明细
 */
public class ExchangePriceInfoActivity extends BaseNotImmersiveActivity implements ExchangeView {


    @BindView(R.id.rv_exchangeinfo)
    RecyclerView rvExchange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExchangeMoneyInfoListAdapter infoListAdapter;
    private ExchangePresent mvpPresenter;
    private List<ChangeMoneyInfoModel.IntegralMoneyListBean> integral_list;
    /**
     * Next page to fetch, starting at 1; e.g. after a non-empty first page it is 2, after a
     * non-empty second page 3, and an empty page leaves it unchanged.
     */
    private int page = 1;
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;


    @Override
    public void initView() {
        setActionBarTitle("现金收益明细");
        mvpPresenter = new ExchangePresent(this);
        mvpPresenter.getExchangeInfoList(page);
        initEmptyView();
        rvExchange.setLayoutManager(new LinearLayoutManager(this));
        infoListAdapter = new ExchangeMoneyInfoListAdapter(integral_list);
        rvExchange.setAdapter(infoListAdapter);
        // The placeholder must already be built by initEmptyView before this call, which is why
        // that runs first.
        infoListAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response replaces the list instead of
                // appending to it.
                page = 1;
                mvpPresenter.getExchangeInfoList(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the stored page without changing it; page only advances on a non-empty
                // reply, so a failed load retries the same page.
                mvpPresenter.getExchangeInfoList(page);
            }
        });
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pricechangeinfo;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 初始化数据为空时页面
     */
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTitle.setText("暂无数据");
        emptyImage.setImageResource(R.drawable.ic_nochange);
    }


    @Override
    public void getChangeListSuccess(ChangeModel model, String message, int code) {
        if (code != 2000) {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getChangeListFail(String message) {
        // Stops both spinners on failure so neither stays visible after an error; page is left as
        // is.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getExchangeMoneySuccess(ChangeModel model, String message, int code) {
        if(code!=2000){
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getExchangeInfoSuccess(ChangeInfoModel model, String message, int code) {

    }

    @Override
    public void getExchangeMoneyInfoSuccess(ChangeMoneyInfoModel model, String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            // page == 1 means this reply answers the initial load or a refresh, so it replaces the
            // data rather than appending.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getIntegral_money_list())) {
                    // Re-enables load-more that an earlier empty page may have turned off, e.g.
                    // when refreshing after reaching the end.
                    refreshLayout.setNoMoreData(false);
                    integral_list = model.getIntegral_money_list();
                    infoListAdapter.refreshDatas(integral_list);
                    page++;
                } else {
                    // An empty first page closes load more and clears the adapter's data.
                    integral_list = new ArrayList<>();
                    infoListAdapter.refreshDatas(integral_list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty later page marks the end without touching the existing rows or page.
                if (EmptyUtil.isEmpty(model.getIntegral_money_list())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Non-empty later pages are appended, and page moves on to the next number.
                    infoListAdapter.addDatas(model.getIntegral_money_list());
                    page++;
                }
            }

        } else {
            // On a failed status the spinners are already stopped and page is unchanged, so the
            // next pull repeats the same request.
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void showLoading() {

    }
}
