/*
 * Balance page that shows the current amount and a paged list of withdrawal records, and starts
 * the withdrawal request flow. The RequestTxPresent presenter loads record pages and reports back
 * through getTxLogSuccess or getTxFail. Those callbacks update the balance text, the adapter and
 * the shared page counter. Pull to refresh and onResume both reset page to 1 before loading, and
 * load-more requests the current page. The request button asks the presenter for a withdrawal
 * check. On code 2000 that check stores the Alipay binding in SharedPreferencesManager and opens
 * RequestTxActivity with the current money.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.text.Html;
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
import com.pribevan.www.adapter.TxLogAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.CheckWithdrawalModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TxLogListModel;
import com.pribevan.www.present.RequestTxPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.RequestTxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现页面
 */
public class TxActivity extends BaseNotImmersiveActivity implements RequestTxView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_txlog)
    RecyclerView rvTxlog;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_requesttx)
    TextView tvRequesttx;
    @BindView(R.id.tv_notxjl)
    TextView tvNotxjl;
    private RequestTxPresent mvpPresenter;
    private TxLogAdapter txLogAdapter;
    /**
     * Still null when the adapter is built. It is replaced by each first page, and later pages are
     * appended through the adapter instead.
     */
    private List<TxLogListModel.DataListBean> data_list;
    /**
     * Number of the next page to request. It only moves forward in getTxLogSuccess, after a page
     * that holds records.
     */
    private int page = 1;
    /**
     * Starts from the intent extra and is replaced by the server value on a code 2000 log
     * response. It is forwarded to RequestTxActivity.
     */
    private String money;

    @Override
    public void initView() {
        setActionBarTitle("余额");
        money = getIntent().getStringExtra("money");
        mvpPresenter = new RequestTxPresent(this);
        rvTxlog.setLayoutManager(new LinearLayoutManager(this));
        txLogAdapter = new TxLogAdapter(data_list);
        rvTxlog.setAdapter(txLogAdapter);
        // Shows the balance passed in by the caller until the first log response replaces it.
        tvMoney.setText(Html.fromHtml(StringUtil.initPrice(money)));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mvpPresenter.getTxLog(page);
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout rf) {
                // Requests page without changing it. A failed or empty response therefore leaves
                // the number as it was, and the next load-more asks for the same page.
                mvpPresenter.getTxLog(page);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so the list and balance are fetched again
        // when this page returns to the foreground.
        page = 1;
        mvpPresenter.getTxLog(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.tv_requesttx})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_requesttx) {
            mvpPresenter.getCheckWithdrawal();
        }
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void getTxFail(String msg) {
        // Both calls are made, so whichever indicator is running (refresh or load-more) stops on
        // failure.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getCheckWithdrawalSuccess(CheckWithdrawalModel model, String msg, int code) {
        // Only code 2000 continues; any other code does nothing, with no toast.
        if (code==2000){
            // With no Alipay account both stored values are set to empty strings, so a binding
            // saved earlier does not carry into RequestTxActivity.
            if (EmptyUtil.isNotEmpty(model.getAlipay())) {
                SharedPreferencesManager.putBindZfbAccount(model.getAlipay());
                SharedPreferencesManager.putBindZfbName(model.getAlipay_name());
            } else {
                SharedPreferencesManager.putBindZfbAccount("");
                SharedPreferencesManager.putBindZfbName("");
            }
            Intent txIntent = new Intent(this, RequestTxActivity.class);
            txIntent.putExtra("money", money);
            startActivity(txIntent);
        }
    }
    @Override
    public void getBindAlipaySuccess(PersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getBindAlipayFail(String msg) {

    }

    @Override
    public void getTxSuccess(PersionInfoModel model, String msg, int code) {

    }


    @Override
    public void getTxLogSuccess(TxLogListModel model, String msg, int code) {
        // The balance text is set from the response before the code is checked. The money field
        // changes only on code 2000.
        tvMoney.setText(Html.fromHtml(StringUtil.initPrice(model.getMoney())));
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            money = model.getMoney();
            // The first page replaces the list and later pages append. Example: page 1 returns
            // records and page becomes 2. A load-more returning records makes it 3. An empty
            // load-more then marks no more data and page stays 3.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getData_list())) {
                    tvNotxjl.setVisibility(View.GONE);
                    // Turns load-more back on after an earlier empty result had set the
                    // no-more-data state.
                    refreshLayout.setNoMoreData(false);
                    data_list = model.getData_list();
                    txLogAdapter.refreshDatas(data_list);
                    page++;
                } else {
                    // An empty first page shows the empty notice, gives the adapter a new empty
                    // list and stops further load-more.
                    tvNotxjl.setVisibility(View.VISIBLE);
                    data_list = new ArrayList<>();
                    txLogAdapter.refreshDatas(data_list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(model.getData_list())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    txLogAdapter.addDatas(model.getData_list());
                    page++;
                }
            }
        }else {
            ToastUtil.showShortToast(msg);
        }
    }
}
