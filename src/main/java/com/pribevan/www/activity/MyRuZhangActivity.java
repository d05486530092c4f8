/*
 * Shows paged order lists under the 入账中 title, with two tabs: the user's own orders and team
 * orders. Each tab has its own RecyclerView, adapter and empty view, but the tabs share one
 * SmartRefreshLayout and one page counter. requestOrder uses isMyOrder to pick the presenter call,
 * and the presenter answers through the MyOrderView callbacks, which fill the matching adapter. A
 * tab switch or pull-to-refresh resets page to 1, and each non-empty result advances page so that
 * load-more asks for the next page. initView must build the empty views before the lists, and both
 * before the first request.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.pribevan.www.adapter.MyOrderAdapter;
import com.pribevan.www.adapter.MyTeamOrderAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.model.MyOrderModel;
import com.pribevan.www.model.MyTeamOrderModel;
import com.pribevan.www.present.MyOrderPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyOrderView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyRuZhangActivity extends BaseNotImmersiveActivity implements MyOrderView {


    private ImageView emptyImage;
    private View emptyView;
    private TextView emptyTitle;
    private TextView emptyTvGo;
    /**
     * Created in initView. Results come back through this activity's MyOrderView methods, never as
     * return values.
     */
    private MyOrderPresent mvpPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request, starting at 1. Both tabs share it, so every tab switch and every
     * refresh sets it back to 1 before requesting.
     */
    private int page = 1;
    @BindView(R.id.tv_myorder)
    CheckableTextView tvMyorder;
    @BindView(R.id.tv_myteamorder)
    CheckableTextView tvMyteamorder;
    @BindView(R.id.viewline_myteamorder)
    View viewlineMyteamorder;
    @BindView(R.id.viewline_myorder)
    View viewlineMyorder;
    /**
     * type and order_type are passed unchanged to every list request for either tab, and nothing
     * in this class reassigns them, so requests always carry 1 and 0.
     */
    private int type = 1;
    private int order_type = 0;
    @BindView(R.id.rv_myorder)
    RecyclerView rvMyorder;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Null when the adapter is built and replaced only by a non-empty first page; later pages are
     * handed to the adapter directly and never stored here.
     */
    private List<MyOrderModel> orderList;
    private List<MyTeamOrderModel> teamOrderList;
    @BindView(R.id.rv_myteamorder)
    RecyclerView rvMyteamorder;
    private boolean isMyOrder = true;//是否是我的订单；否则为团队订单
    private MyTeamOrderAdapter myTeamOrderAdapter;
    private ImageView emptyImageTeam;
    private View emptyViewTeam;
    private TextView emptyTitleTeam;
    private TextView emptyTvGoTeam;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ruzhang;
    }

    @Override
    public void initView() {
        setActionBarTitle("入账中");
        mvpPresenter = new MyOrderPresent(this);
        initEmptyView();//设置缺省
        initRecycle();//列表
        // Runs after initRecycle, so the adapters and refresh listeners already exist when the
        // results come in.
        requestOrder();
        tvMyorder.setChecked(true);//选中我的订单
    }

    /**
     * Sends one request for the current page to the tab that isMyOrder selects. For example, with
     * page 3 on the team tab it calls getMyTeamOrderList(3, 1, 0).
     */
    private void requestOrder() {
        if (isMyOrder)
            mvpPresenter.getMyOrderList(page, type, order_type);
        else
            mvpPresenter.getMyTeamOrderList(page, type, order_type);
    }

    /* 初始化自定义缺省视图*/
    private void initEmptyView() {
        /*我的订单 自定义缺省视图*/
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTvGo.setText("去逛逛");
        emptyTitle.setText("您还没有相关订单，快去下单吧~");
        emptyImage.setImageResource(R.drawable.ic_noorder);
        emptyTvGo.setVisibility(View.VISIBLE);
        // The empty view's button posts MainEvent(MainEnum.ONE) on the default EventBus for other
        // subscribers, then closes this screen.
        emptyTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
            }
        });
        /*团队订单 自定义缺省视图*/
        emptyViewTeam = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitleTeam = emptyViewTeam.findViewById(R.id.textView);
        emptyImageTeam = emptyViewTeam.findViewById(R.id.im_empty);
        emptyTvGoTeam = emptyViewTeam.findViewById(R.id.tv_go);
        emptyTvGoTeam.setText("去逛逛");
        emptyTitleTeam.setText("您还没有相关订单，快去邀请粉丝下单吧~");
        emptyImageTeam.setImageResource(R.drawable.ic_noorder);
        emptyTvGoTeam.setVisibility(View.VISIBLE);
        emptyTvGoTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
            }
        });
    }

    /**
     * Must run after initEmptyView because it hands emptyView and emptyViewTeam to the adapters;
     * if it ran earlier, both adapters would receive null.
     */
    private void initRecycle() {

        rvMyorder.setLayoutManager(new LinearLayoutManager(this));
        myOrderAdapter = new MyOrderAdapter(orderList);
        rvMyorder.setAdapter(myOrderAdapter);
        myOrderAdapter.setEmptyView(emptyView);

        rvMyteamorder.setLayoutManager(new LinearLayoutManager(this));
        myTeamOrderAdapter = new MyTeamOrderAdapter(teamOrderList);
        rvMyteamorder.setAdapter(myTeamOrderAdapter);
        myTeamOrderAdapter.setEmptyView(emptyViewTeam);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again at page 1 makes the success callback replace the current tab's
                // rows instead of appending to them.
                page = 1;
                requestOrder();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is not incremented here because each non-empty result already moved it past
                // the last page shown.
                requestOrder();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Tapping the tab already shown returns without a request. Tapping the other tab swaps the
     * checked state, list visibility and underline, flips isMyOrder and reloads that tab from page
     * 1.
     */
    @OnClick({ R.id.tv_myorder, R.id.tv_myteamorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myorder: {
                if (isMyOrder) {
                    return;
                } else {
                    tvMyorder.setChecked(true);
                    tvMyteamorder.setChecked(false);
                    rvMyorder.setVisibility(View.VISIBLE);
                    rvMyteamorder.setVisibility(View.GONE);
                    isMyOrder = true;
                    viewlineMyorder.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the underline's space, so the header layout
                    // does not shift between tabs.
                    viewlineMyteamorder.setVisibility(View.INVISIBLE);
                    // Reset before requestOrder so that the new tab's first page replaces its
                    // adapter's contents.
                    page = 1;
                    requestOrder();
                }
                break;
            }
            case R.id.tv_myteamorder: {
                if (isMyOrder) {
                    tvMyorder.setChecked(false);
                    tvMyteamorder.setChecked(true);
                    rvMyorder.setVisibility(View.GONE);
                    rvMyteamorder.setVisibility(View.VISIBLE);
                    isMyOrder = false;


                    viewlineMyorder.setVisibility(View.INVISIBLE);
                    viewlineMyteamorder.setVisibility(View.VISIBLE);
                    page = 1;
                    requestOrder();
                } else {
                    return;
                }
                break;
            }
        }


    }

    @Override
    public void showLoading() {

    }

    /**
     * Both finish calls come first so that the refresh or load-more animation stops whatever the
     * outcome. Only code 2000 is treated as data; any other code shows the message and leaves the
     * list and page unchanged. Example: page 1 with 10 orders replaces the list and sets page to
     * 2; a load-more that returns 5 appends them and sets page to 3; one that returns none marks
     * no more data and page stays 3.
     */
    @Override
    public void getMyOrderSuccess(List<MyOrderModel> orderList, String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            if (page == 1) {//第一页
                if (EmptyUtil.isNotEmpty(orderList)) {
                    // Clears a no-more-data flag left by an earlier empty result, so load-more
                    // works again after a refresh.
                    refreshLayout.setNoMoreData(false);
                    this.orderList = orderList;
                    myOrderAdapter.refreshDatas(this.orderList);
                    page++;
                } else {
                    // page is not advanced here, so it stays at 1.
                    myOrderAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            } else {//下一页
                if (EmptyUtil.isEmpty(orderList)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    myOrderAdapter.addDatas(orderList);
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMyOrderFail(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getMyTeamOrderSuccess(List<MyTeamOrderModel> teamOrderList, String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            if (page == 1) {//第一页
                if (EmptyUtil.isNotEmpty(teamOrderList)) {
                    refreshLayout.setNoMoreData(false);
                    this.teamOrderList = teamOrderList;
                    myTeamOrderAdapter.refreshDatas(this.teamOrderList);
                    page++;
                } else {
                    myTeamOrderAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            } else {//下一页
                if (EmptyUtil.isEmpty(teamOrderList)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    myTeamOrderAdapter.addDatas(teamOrderList);
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }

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
