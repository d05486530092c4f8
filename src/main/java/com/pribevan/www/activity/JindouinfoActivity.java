/*
 * Shows the jindou detail records, the integral_list of ChangeInfoModel, as a paged list in a
 * RecyclerView inside a SmartRefreshLayout. initView creates an ExchangePresent and requests page
 * 1. Pull-to-refresh resets page to 1 and reloads, while load-more requests the current value of
 * page. Results return through the ExchangeView callbacks, where a code of 2000 counts as success
 * and any other code is shown as a toast. getExchangeInfoSuccess stops both refresh indicators,
 * then replaces or appends the adapter data, advancing page only after a non-empty result. The
 * presenter is detached in onDestroy.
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
import com.pribevan.www.adapter.ExchangeInfoListAdapter;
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
 * 金豆明细
 */
public class JindouinfoActivity extends BaseNotImmersiveActivity implements ExchangeView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_exchangeinfo)
    RecyclerView rvExchange;

    private ExchangePresent mvpPresenter;
    private List<ChangeInfoModel.IntegralListBean> integral_list;
    private ExchangeInfoListAdapter infoListAdapter;
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;

    /**
     * Number of the next page to request. It starts at 1 and grows only after a non-empty page
     * arrives.
     */
    private int page = 1;


    @Override
    public void initView() {
        setActionBarTitle("金豆明细");
        mvpPresenter = new ExchangePresent(this);
        // The response callback uses infoListAdapter, which is assigned a few lines below, so the
        // response has to arrive after initView returns.
        mvpPresenter.getJindouInfoList(page);

        initEmptyView();
        rvExchange.setLayoutManager(new LinearLayoutManager(this));
        // integral_list is still null here. Rows are filled in later through refreshDatas or
        // addDatas.
        infoListAdapter = new ExchangeInfoListAdapter(integral_list);
        rvExchange.setAdapter(infoListAdapter);
        infoListAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 sends the response down the replace branch of
                // getExchangeInfoSuccess.
                page = 1;
                mvpPresenter.getJindouInfoList(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is left as it is because it already names the next page to fetch.
                mvpPresenter.getJindouInfoList(page);
            }
        });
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
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }



    private void initEmptyView() {
        // Placeholder shown while the list has no rows, with the fixed text "暂无数据" ("no data") and
        // the ic_nochange image.
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTitle.setText("暂无数据");
        emptyImage.setImageResource(R.drawable.ic_nochange);
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy so the presenter no longer holds this
        // activity as its view.
        mvpPresenter.detachView();
        super.onDestroy();
    }


    @Override
    public void getChangeListSuccess(ChangeModel changeModel,String msg, int code) {
        // Only failure codes are reported here. The ChangeModel itself is ignored on this screen.
        if(code!=2000){
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getChangeListFail(String msg) {
        // Both indicators are finished because the failed request may have come from either
        // refresh or load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getExchangeMoneySuccess(ChangeModel changeModel, String msg, int code) {
        if(code!=2000){
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getExchangeInfoSuccess(ChangeInfoModel changeInfoModel, String msg, int code) {
        // Both indicators are ended first, whichever action started the request and whatever the
        // code.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if(code==2000){
            // Page 1 replaces the list and later pages append. An empty first page marks no
            // more data and clears the adapter.
            if(page==1){
                if(EmptyUtil.isNotEmpty(changeInfoModel.getIntegral_list())){
                    // Clears a no-more-data state left by an earlier empty load, so load-more
                    // works again after a refresh.
                    refreshLayout.setNoMoreData(false);
                    integral_list = changeInfoModel.getIntegral_list();
                    infoListAdapter.refreshDatas(integral_list);
                    page++;
                }else{
                    // An empty first page also wipes the rows a refresh was replacing, which
                    // leaves the placeholder visible.
                    integral_list = new ArrayList<>();
                    infoListAdapter.refreshDatas(integral_list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                // For example, page 1 returns 10 rows and page becomes 2, then page 2 returns 5
                // rows that are appended and page becomes 3. When page 3 comes back empty,
                // load-more stops and page stays 3.
                if(EmptyUtil.isEmpty(changeInfoModel.getIntegral_list())){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    infoListAdapter.addDatas(changeInfoModel.getIntegral_list());
                    page++;
                }
            }
        }else{
            // A non-2000 code leaves both page and the shown rows unchanged.
            ToastUtil.showShortToast(msg);
        }

    }
    /**
     * Not used on this screen, so money exchange details are ignored.
     */
    @Override
    public void getExchangeMoneyInfoSuccess(ChangeMoneyInfoModel changeMoneyInfoModel, String msg, int code) {

    }

    /**
     * No loading indicator is shown beyond the refresh layout's own.
     */
    @Override
    public void showLoading() {

    }


}
