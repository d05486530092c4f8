/*
 * Shows the current user's team orders in a paged, pull-to-refresh list, filtered by an order
 * status (`type`) and a platform code (`order_type`). Every tab or platform tap, refresh and
 * load-more calls `MyOrderPresent.getMyTeamOrderList(page, type, order_type)`. The presenter
 * reports back through `getMyTeamOrderSuccess` or `getMyOrderFail`. `page` is the state these
 * calls share: a filter change or refresh sets it to 1 so the reply replaces the list. Each
 * non-empty reply moves it forward so the next load-more asks for the following page. Tab
 * highlighting is redrawn from boolean flags by `public_set`, and platform icons by
 * `public_platset` followed by re-highlighting the chosen one.
 */
package com.pribevan.www.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class MyTeamOrderActivity extends BaseNotImmersiveActivity implements MyOrderView {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView around a still-null list; data is later pushed in through refreshDatas,
     * addDatas and clearDatas.
     */
    private MyTeamOrderAdapter myOrderAdapter;
    /**
     * Null until the first non-empty page-1 reply; then it holds that reply's list.
     */
    private List<MyTeamOrderModel> orderList;
    private MyOrderPresent mvpPresenter;
    /**
     * Page number to request next. It starts at 1 and is incremented only after a successful
     * non-empty reply, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;
    @BindView(R.id.img_platall)
    ImageView imgPlatall;
    @BindView(R.id.tv_platall)
    TextView tvPlatall;
    @BindView(R.id.img_plattaobao)
    ImageView imgPlattaobao;
    @BindView(R.id.tv_plattaobao)
    TextView tvPlattaobao;
    @BindView(R.id.img_platjd)
    ImageView imgPlatjd;
    @BindView(R.id.tv_platjd)
    TextView tvPlatjd;
    @BindView(R.id.img_platpdd)
    ImageView imgPlatpdd;
    @BindView(R.id.tv_platpdd)
    TextView tvPlatpdd;
    @BindView(R.id.img_platwm)
    ImageView imgPlatwm;
    @BindView(R.id.tv_platwm)
    TextView tvPlatwm;
    /**
     * order_type 0全部1淘宝2京东3外卖5拼多多
     */
    private int order_type = 0;

    @BindView(R.id.tv_all)
    CheckableTextView tvAll;
    @BindView(R.id.vl_quanbu)
    View vlQuanbu;
    @BindView(R.id.tv_daozhang)
    CheckableTextView tvDaozhang;
    @BindView(R.id.vl_daozhang)
    View vlDaozhang;
    @BindView(R.id.tv_ruzhang)
    CheckableTextView tvRuzhang;
    @BindView(R.id.vl_ruzhang)
    View vlRuzhang;
    @BindView(R.id.tv_shixiao)
    CheckableTextView tvShixiao;
    @BindView(R.id.vl_shixiao)
    View vlShixiao;
    @BindView(R.id.rl_showzonghe)
    RelativeLayout rlShowzonghe;
    @BindView(R.id.tv_allopen)
    TextView tvAllopen;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.tv_wm)
    TextView tvWm;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_tb)
    RelativeLayout rlTb;
    @BindView(R.id.rl_jd)
    RelativeLayout rlJd;
    @BindView(R.id.rl_wm)
    RelativeLayout rlWm;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.img_jd)
    ImageView imgJd;
    @BindView(R.id.img_wm)
    ImageView imgWm;
    /**
     * Mirror the status in `type`. The click handler sets exactly one of the four to true, and
     * `public_set` redraws the tabs from them.
     */
    private boolean isAll = true;
    private boolean isRuzhangzhong = false, isYidaozhang = false, isShixiao = false;
    private boolean isShowSort = false;
    /**
     * 0全部1入账中2已到账3失效
     */
    private int type;
    private  TextView emptyTitle, emptyTvGo;
    private View emptyView;
    private ImageView emptyImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myteamorder;
    }

    @Override
    public void initView() {
        setActionBarTitle("团队订单");
        initEmptyView();
        mvpPresenter = new MyOrderPresent(this);
        // The first request uses the defaults: page 1, type 0, order_type 0.
        mvpPresenter.getMyTeamOrderList(page, type, order_type);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        myOrderAdapter = new MyTeamOrderAdapter(orderList);
        rvOrder.setAdapter(myOrderAdapter);
        // Shown by the adapter whenever it holds no rows, including after clearDatas on an empty
        // first page.
        myOrderAdapter.setEmptyView(emptyView);
        // Initial look: tabs drawn from the flags (only "all" checked), every platform icon
        // greyed, then the all-platforms icon and label re-highlighted to match order_type 0.
        public_set();
        public_platset();
        imgPlatall.setImageResource(R.drawable.ic_platall);
        tvPlatall.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending.
                page = 1;
                mvpPresenter.getMyTeamOrderList(page, type, order_type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // No change to `page` here: after each non-empty reply it already points at the
                // next unread page.
                mvpPresenter.getMyTeamOrderList(page, type, order_type);
            }
        });
    }


    private void initEmptyView() {
        // Inflated without a parent; the adapter attaches it when the list is empty.
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTvGo.setText("去逛逛");
        emptyTitle.setText("您还没有相关订单，快去下单吧~");
        emptyImage.setImageResource(R.drawable.ic_noorder);
        emptyTvGo.setVisibility(View.VISIBLE);
        emptyTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a MainEvent carrying MainEnum.ONE on the default bus, then closes this
                // screen; whatever handles the event is elsewhere.
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so a late presenter reply is not delivered to this
        // destroyed view.
        mvpPresenter.detachView();
        emptyView = null;
        super.onDestroy();
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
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
        // This screen does not subscribe to the bus; it only posts to it from the empty view.
        return false;
    }

    @Override
    public void getMyOrderSuccess(List<MyOrderModel> list, String message, int code) {

    }

    @Override
    public void getMyOrderFail(String message) {
        // Both are stopped because the failed call may have come from either a refresh or a
        // load-more gesture.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getMyTeamOrderSuccess(List<MyTeamOrderModel> orderList, String message, int code) {
        // Like the fail path, both indicators are stopped whichever gesture started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Any code other than 2000 only shows the server message and leaves list and page
        // unchanged.
        if (code == 2000) {
            // Example: page=1 returns 10 rows, so the list is replaced and page becomes 2. A
            // load-more then sends 2. If that reply is empty, no-more-data is set and page stays
            // 2.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(orderList)) {
                    // Re-enables load-more in case an earlier empty reply had switched it off.
                    refreshLayout.setNoMoreData(false);
                    this.orderList = orderList;
                    myOrderAdapter.refreshDatas(this.orderList);
                    ++page;
                } else {
                    // An empty first page wipes rows from the previous filter so the empty view
                    // appears.
                    myOrderAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(orderList)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    myOrderAdapter.addDatas(orderList);
                    ++page;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }


    @OnClick({R.id.tv_all, R.id.tv_daozhang, R.id.tv_ruzhang, R.id.tv_shixiao, R.id.img_platall, R.id.img_plattaobao
            , R.id.img_platjd, R.id.img_platpdd, R.id.img_platwm, R.id.rl_all, R.id.rl_tb, R.id.rl_jd, R.id.rl_wm})
    public void onViewClicked(View view) {
        // Status tabs refetch only when a different tab is tapped, guarded by their flag. Platform
        // icons refetch on every tap, even when that platform is already selected.
        switch (view.getId()) {
            case R.id.tv_all:
                if (!isAll) {
                    // Status codes follow the field doc: 0 all, 1 pending, 2 credited, 3 invalid.
                    // Every branch resets page to 1 before requesting.
                    type = 0;
                    isAll = true;
                    isRuzhangzhong = false;
                    isYidaozhang = false;
                    isShixiao = false;
                    public_set();
                    page = 1;
                    mvpPresenter.getMyTeamOrderList(page,type, order_type);
                }
                break;
            case R.id.tv_daozhang:
                if (!isYidaozhang) {
                    isAll = false;
                    isRuzhangzhong = false;
                    isYidaozhang = true;
                    isShixiao = false;
                    public_set();
                    page = 1;
                    type = 2;
                    mvpPresenter.getMyTeamOrderList(page, type, order_type);
                }
                break;
            case R.id.tv_ruzhang:
                if (!isRuzhangzhong) {
                    isAll = false;
                    isRuzhangzhong = true;
                    isYidaozhang = false;
                    isShixiao = false;
                    public_set();
                    page = 1;
                    type = 1;
                    mvpPresenter.getMyTeamOrderList(page,type, order_type);
                }
                break;
            case R.id.tv_shixiao:
                if (!isShixiao) {
                    isAll = false;
                    isRuzhangzhong = false;
                    isYidaozhang = false;
                    isShixiao = true;
                    public_set();
                    page = 1;
                    type = 3;
                    mvpPresenter.getMyTeamOrderList(page,type, order_type);
                }
                break;
            case R.id.img_platall:
                // Greys all five platform icons first, so only the one set below stays
                // highlighted.
                public_platset();
                page = 1;
                order_type = 0;
                imgPlatall.setImageResource(R.drawable.ic_platall);
                tvPlatall.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyTeamOrderList(page,type, order_type);
                break;
            case R.id.img_plattaobao:
                public_platset();
                page = 1;
                order_type = 1;
                imgPlattaobao.setImageResource(R.drawable.ic_taobao);
                tvPlattaobao.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyTeamOrderList(page,type, order_type);
                break;
            case R.id.img_platjd:
                public_platset();
                page = 1;
                order_type = 2;
                imgPlatjd.setImageResource(R.drawable.ic_jingdong);
                tvPlatjd.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyTeamOrderList(page,type, order_type);
                break;
            case R.id.img_platpdd:
                public_platset();
                page = 1;
                // The platform code for this icon is 5, not 4, as listed in the order_type field
                // comment.
                order_type = 5;
                imgPlatpdd.setImageResource(R.drawable.ic_pdd);
                tvPlatpdd.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyTeamOrderList(page,type, order_type);
                break;
            case R.id.img_platwm:
                public_platset();
                page = 1;
                // This icon sends code 3, matching the field comment.
                order_type = 3;
                imgPlatwm.setImageResource(R.drawable.ic_waimai);
                tvPlatwm.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyTeamOrderList(page,type, order_type);
                break;
        }
    }

    private void public_platset() {
        // The `_nor` drawables and the gray_99 colour are the unselected look. Callers repaint the
        // selected icon with its coloured drawable and gray_33.
        imgPlatall.setImageResource(R.drawable.ic_platall_nor);
        imgPlattaobao.setImageResource(R.drawable.ic_taobao_nor);
        imgPlatjd.setImageResource(R.drawable.ic_jingdong_nor);
        imgPlatpdd.setImageResource(R.drawable.ic_pdd_nor);
        imgPlatwm.setImageResource(R.drawable.ic_waimai_nor);
        tvPlatall.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.color_gray_99));
        tvPlattaobao.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.color_gray_99));
        tvPlatjd.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.color_gray_99));
        tvPlatpdd.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.color_gray_99));
        tvPlatwm.setTextColor(MyTeamOrderActivity.this.getResources().getColor(R.color.color_gray_99));
    }


    private void setDrawRight() {
        // Resets the sort flag and puts a down-arrow on the right of tvAll.
        isShowSort = false;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_reddown);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAll.setCompoundDrawables(null, null, drawable, null);
    }

    private void public_set() {
        // Checked state and underline visibility are both driven by the same four flags.
        tvAll.setChecked(isAll);
        tvDaozhang.setChecked(isYidaozhang);
        tvRuzhang.setChecked(isRuzhangzhong);
        tvShixiao.setChecked(isShixiao);
        if (isAll) {
            vlQuanbu.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not
            // shift when the selection moves.
            vlQuanbu.setVisibility(View.INVISIBLE);
        }
        if (isYidaozhang) {
            vlDaozhang.setVisibility(View.VISIBLE);
        } else {
            vlDaozhang.setVisibility(View.INVISIBLE);
        }
        if (isRuzhangzhong) {
            vlRuzhang.setVisibility(View.VISIBLE);
        } else {
            vlRuzhang.setVisibility(View.INVISIBLE);
        }
        if (isShixiao) {
            vlShixiao.setVisibility(View.VISIBLE);
        } else {
            vlShixiao.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 0全部1淘宝2京东3外卖
     */
    private void setZongHeState(int state) {
        // Every entry is reset to the default colour with its marker hidden, then only the entry
        // for `state` is highlighted. A state outside 0–3 leaves all of them reset and tvAll's
        // text unchanged.
        tvAllopen.setTextColor(getResources().getColor(R.color.color_333333));
        tvTb.setTextColor(getResources().getColor(R.color.color_333333));
        tvJd.setTextColor(getResources().getColor(R.color.color_333333));
        tvWm.setTextColor(getResources().getColor(R.color.color_333333));
        // GONE, unlike the tab underlines, so hidden markers take no layout space.
        img_all.setVisibility(View.GONE);
        imgTb.setVisibility(View.GONE);
        imgJd.setVisibility(View.GONE);
        imgWm.setVisibility(View.GONE);
        if (state == 0) {
            tvAllopen.setTextColor(getResources().getColor(R.color.c_E4211A));
            img_all.setVisibility(View.VISIBLE);
            // tvAll's label is replaced with the chosen option's name, so the tab shows the
            // current choice.
            tvAll.setText("全部");
        } else if (state == 1) {
            tvTb.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgTb.setVisibility(View.VISIBLE);
            tvAll.setText("淘宝");
        } else if (state == 2) {
            tvJd.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgJd.setVisibility(View.VISIBLE);
            tvAll.setText("京东");
        } else if (state == 3) {
            tvWm.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgWm.setVisibility(View.VISIBLE);
            tvAll.setText("外卖");
        }
    }

}
