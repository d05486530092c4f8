/*
 * Lists paged records from WinnLogPresent in a RecyclerView with pull-to-refresh and load-more.
 * page is the next page to request: it starts at 1, a refresh resets it to 1, and each non-empty
 * successful page raises it by one. The success callback replaces the rows when page is 1 and
 * appends them otherwise, and it turns the no-more-data state on or off. An empty view is given to
 * the adapter, and the presenter is detached when the screen is destroyed.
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
import com.pribevan.www.adapter.WinnLogAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.WinnLogModel;
import com.pribevan.www.present.WinnLogPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.WinnLogView;

import java.util.ArrayList;
import java.util.List;

public class WinnLogActivity extends BaseNotImmersiveActivity implements WinnLogView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_winnlog)
    RecyclerView rvWinnlog;

    private WinnLogAdapter winnLogAdapter;
    /**
     * Null until the first page arrives; the adapter is built with this value in initView.
     */
    private List<WinnLogModel> winnLogList;
    /**
     * Next page to fetch, not the last page loaded.
     */
    private int page = 1;
    private WinnLogPresent mvpPresenter;
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_winnlog;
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
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public void initView() {
        setActionBarTitle("中奖记录");
        mvpPresenter = new WinnLogPresent(this);
        mvpPresenter.getWinnLog(page);
        // Must run before setEmptyView below, which uses the view built here.
        initEmptyView();
        rvWinnlog.setLayoutManager(new LinearLayoutManager(this));
        winnLogAdapter = new WinnLogAdapter(winnLogList);
        rvWinnlog.setAdapter(winnLogAdapter);
        winnLogAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the rows and clear the no-more-data
                // state.
                page = 1;
                mvpPresenter.getWinnLog(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as it stands, which is already one past the last page loaded.
                mvpPresenter.getWinnLog(page);
            }
        });
    }

    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTitle.setText("暂无数据");
        emptyImage.setImageResource(R.drawable.ic_nochange);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void getWinnLogSuccess(List<WinnLogModel> orderListModels, String msg, int code) {
        // Both indicators are ended because the callback does not know which gesture started the
        // request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            // A non-empty first page replaces the rows and re-enables load-more. An empty one
            // clears the rows and stops load-more.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(orderListModels)) {
                    refreshLayout.setNoMoreData(false);
                    winnLogList = orderListModels;
                    winnLogAdapter.refreshDatas(winnLogList);
                    page++;
                } else {
                    winnLogList = new ArrayList<>();
                    winnLogAdapter.refreshDatas(winnLogList);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Example: after pages 1 and 2 load, page is 3; an empty page 3 ends load-more and
                // leaves page at 3.
                if (EmptyUtil.isEmpty(orderListModels)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    winnLogAdapter.addDatas(orderListModels);
                    page++;
                }
            }
        } else{
            // For codes other than 2000, only the message is shown; rows and page stay the same.
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getWinnLogFail(String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // page is unchanged, so the next refresh or load-more asks for the same page again.
        ToastUtil.showShortToast(msg);
    }
}
