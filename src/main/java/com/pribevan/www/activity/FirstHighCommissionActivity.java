/*
 * Shows a paged list of goods for one fixed category id, with pull-to-refresh and load-more. Every
 * request goes through the presenter with the current page number. The success callback replaces
 * the list when page is 1 and appends otherwise, and it advances page only after a non-empty page.
 * Both callbacks stop the refresh and load-more indicators and dismiss the loading view.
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
import com.pribevan.www.adapter.FirstHighGoodsAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.FirstTypeDateNewModel;
import com.pribevan.www.present.FirstHighCommissionPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstHighCommissionView;

import java.util.ArrayList;
import java.util.List;

public class FirstHighCommissionActivity extends BaseNotImmersiveActivity implements FirstHighCommissionView {

    private FirstHighCommissionPresent mvpPresenter;
    /**
     * The next page to request. It starts at 1 and is raised by one after each non-empty
     * successful page. For example, after page 1 loads it is 2, so load-more then asks for page 2.
     */
    private int page = 1;
    /**
     * Null until the first non-empty page 1 arrives, so the adapter is built with null.
     */
    private List<FirstTypeDateNewModel> mDate;
    private FirstHighGoodsAdapter adapter;

    @BindView(R.id.rv_highcommission)
    RecyclerView rvHighcommission;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firsthighcommission;
    }

    @Override
    public void initView() {
        setActionBarTitle("高佣精选");
        mvpPresenter = new FirstHighCommissionPresent(this);
        mvpPresenter.getFirstTypeDate("3756", page);
        initEmptyView();

        rvHighcommission.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FirstHighGoodsAdapter(mDate);
        rvHighcommission.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        // Hidden until the first success callback; the adapter's empty view covers a success that
        // returns no data.
        rvHighcommission.setVisibility(View.GONE);
        showLoading();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                page = 1;
                mvpPresenter.getFirstTypeDate("3756", page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points one past the last loaded page, so it is not incremented
                // here.
                mvpPresenter.getFirstTypeDate("3756", page);
            }
        });

    }
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTitle.setText("暂无数据");
        emptyImage.setImageResource(R.drawable.ic_nochange);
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
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown. initView must have run, since there is
        // no null check.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void getFirstTypeDataSuccess(List<FirstTypeDateNewModel> date, String message, int code) {
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        dismissLoading();
        rvHighcommission.setVisibility(View.VISIBLE);
        if(code == 2000 ){
            // Page 1 means first load or pull-to-refresh, so the list is replaced rather than
            // appended. An empty first page clears the old items and stops further load-more.
            if(page == 1){
                if(EmptyUtil.isNotEmpty(date)){
                    // Turns load-more back on in case an earlier empty page had marked the end of
                    // the data.
                    refreshLayout.setNoMoreData(false);
                    mDate = date;
                    adapter.refreshDatas(mDate);
                    page +=1;
                }else {
                    mDate = new ArrayList<>();
                    adapter.refreshDatas(mDate);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                // An empty later page marks the end and leaves page unchanged.
                if(EmptyUtil.isEmpty(date)){
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }else {
                    adapter.addDatas(date);
                    page +=1;
                }
            }
        }else {
            // page is unchanged, so the next load-more asks for the same page again.
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getFirstTypeDataFail(String errorMessage) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        dismissLoading();

        ToastUtil.showShortToast(errorMessage);
    }
}
