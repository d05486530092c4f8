/*
 * Shows the user's team under the 我的团队 title: two summary texts and a paged member list in one
 * RecyclerView. initView sends the first request, then sets up the adapter with its empty view and
 * the refresh and load-more listeners, all of which call MyTeamPresent.getMyTeam(page). Results
 * come back in getMyTeamSuccess or getMyTeamFail, and a non-empty page advances page by one so the
 * next load-more fetches the following page. The invite button opens WebViewNoTitleBarNewActivity.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.MyTeamAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.MyTeamModel;
import com.pribevan.www.present.MyTeamPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyTeamView;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseNotImmersiveActivity implements MyTeamView {


    private View emptyView;
    private MyTeamPresent mvpPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. A refresh resets it to 1, and each non-empty result increments it.
     */
    private int page = 1;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    private MyTeamAdapter myTeamAdapter;
    /**
     * Holds the last first page shown; later pages go straight to the adapter.
     */
    private List<MyTeamModel.DataListBean> data_list;
    @BindView(R.id.tv_invitenum)
    TextView tv_invitenum;
    @BindView(R.id.tv_pronum)
    TextView tv_pronum;
    @BindView(R.id.tv_invite)
    TextView tv_invite;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myteam;
    }

    @Override
    public void initView() {
        setActionBarTitle("我的团队");
        // Runs before setEmptyView below, which would otherwise receive null.
        initEmptyView();
        mvpPresenter = new MyTeamPresent(this);
        mvpPresenter.getMyTeam(page);

        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        myTeamAdapter = new MyTeamAdapter(data_list);
        rvTeam.setAdapter(myTeamAdapter);
        myTeamAdapter.setEmptyView(emptyView);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting from page 1 makes the success callback replace the rows instead of
                // appending them.
                page = 1;
                mvpPresenter.getMyTeam(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points past the last page shown, so it is passed as it is.
                mvpPresenter.getMyTeam(page);
            }
        });


    }

    /* 初始化自定义缺省视图*/
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_emptytext, null);
    }


    @OnClick(R.id.tv_invite)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite: {
                Intent intent = new Intent(this, WebViewNoTitleBarNewActivity.class);
                // Only the pageType extra is set, with the value 邀请好友.
                intent.putExtra("pageType", "邀请好友");
                startActivity(intent);
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void getMyTeamSuccess(MyTeamModel model, String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            tv_invitenum.setText(model.getInvitation_number());
            tv_pronum.setText(model.getTeam_order_money());
            if (page == 1) {//第一页
                if (EmptyUtil.isNotEmpty(model.getData_list())) {
                    // Clears a no-more-data flag left by an earlier empty result, so load-more
                    // works again after a refresh.
                    refreshLayout.setNoMoreData(false);
                    this.data_list = model.getData_list();
                    myTeamAdapter.refreshDatas(this.data_list);
                    page++;
                } else {
                    // An empty first page stops load-more, and rows already in the adapter are
                    // cleared.
                    data_list = new ArrayList<>();
                    myTeamAdapter.refreshDatas(data_list);
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            } else {//下一页
                if (EmptyUtil.isEmpty(model.getData_list())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    myTeamAdapter.addDatas(model.getData_list());
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMyTeamFail(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void showLoading() {

    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }


}
