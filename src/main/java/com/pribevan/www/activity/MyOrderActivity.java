/*
 * Shows the user's orders as a paged list that can be narrowed by settlement status and by
 * shopping platform. Each filter tap, pull-to-refresh or load-more sends the current page, type
 * and order_type to MyOrderPresent. The result comes back through the MyOrderView callbacks, which
 * fill MyOrderAdapter and close the SmartRefreshLayout gesture. The page counter is shared state:
 * refreshes and filter changes reset it to 1, and it moves forward only after a non-empty
 * successful response, so load-more always asks for the next unseen page.
 */
package com.pribevan.www.activity;

import android.content.Intent;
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
import com.pribevan.www.adapter.MyOrderAdapter;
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

public class MyOrderActivity extends BaseNotImmersiveActivity implements MyOrderView {
    /**
     * Next page to request. It goes back to 1 whenever the list is rebuilt, and rises by one only
     * after a successful response that carries rows; after the first page loads it is 2.
     */
    private int page = 1;
    private MyOrderPresent mvpPresenter;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.tv_allopen)
    TextView tv_allopen;
    @BindView(R.id.rl_tb)
    RelativeLayout rlTb;
    @BindView(R.id.tv_tb)
    TextView tv_tb;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.rl_jd)
    RelativeLayout rlJd;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.img_jd)
    ImageView imgJd;
    @BindView(R.id.rl_wm)
    RelativeLayout rlWm;
    @BindView(R.id.tv_wm)
    TextView tv_wm;
    @BindView(R.id.img_wm)
    ImageView imgWm;
    @BindView(R.id.rl_showzonghe)
    RelativeLayout rlShowzonghe;
    /**
     * Holds the rows of the latest first-page response; pages added by load-more go only to the
     * adapter, not to this list.
     */
    private List<MyOrderModel> orderList;
    @BindView(R.id.rl_orderfound)
    RelativeLayout rlOrderfound;
    @BindView(R.id.tv_all)
    CheckableTextView tvAll;
    @BindView(R.id.tv_daozhang)
    CheckableTextView tvDaozhang;
    @BindView(R.id.tv_ruzhang)
    CheckableTextView tvRuzhang;
    @BindView(R.id.tv_shixiao)
    CheckableTextView tvShixiao;
    @BindView(R.id.vl_quanbu)
    View vlQuanbu;
    @BindView(R.id.vl_daozhang)
    View vlDaozhang;
    @BindView(R.id.vl_ruzhang)
    View vlRuzhang;
    @BindView(R.id.vl_shixiao)
    View vlShixiao;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.img_platall)
    ImageView imgPlatall;
    @BindView(R.id.img_plattaobao)
    ImageView imgPlattaobao;
    @BindView(R.id.img_platjd)
    ImageView imgPlatjd;
    @BindView(R.id.img_platpdd)
    ImageView imgPlatpdd;
    @BindView(R.id.img_platwm)
    ImageView imgPlatwm;
    @BindView(R.id.tv_platall)
    TextView tvPlatall;
    @BindView(R.id.tv_plattaobao)
    TextView tvPlattaobao;
    @BindView(R.id.tv_platjd)
    TextView tvPlatjd;
    @BindView(R.id.tv_platpdd)
    TextView tvPlatpdd;
    @BindView(R.id.tv_platwm)
    TextView tvPlatwm;

    /**
     * Both filters are sent with every request, so a platform change keeps the chosen status and a
     * status change keeps the chosen platform.
     */
    private int type;// 状态：0-全部 1-入账中 2-已到账 3-已失效
    private int order_type = 0;// 平台：0-全部 1-淘宝 2-京东 3-外卖 5-拼多多
    private MyOrderAdapter myOrderAdapter;

    private TextView emptyTitle;
    private ImageView emptyImage;
    private TextView emptyTvGo;
    private View emptyView;
    /**
     * Exactly one of these four flags is true at any time; public_set draws the tabs from them,
     * and a tap on the tab that is already true does nothing.
     */
    private boolean isAll = true;
    private boolean isYidaozhang = false;
    private boolean isRuzhangzhong = false;
    private boolean isShixiao = false;
    /**
     * Written only by setDrawRight and never read here.
     */
    private boolean isShowSort = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initView() {
        // The first request is sent before the list and adapter are set up; it uses page 1, status
        // 0 and platform 0.
        setActionBarTitle("我的订单");
        initEmptyView();
        mvpPresenter = new MyOrderPresent(this);
        mvpPresenter.getMyOrderList(page, type,order_type);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        myOrderAdapter = new MyOrderAdapter(orderList);
        rvOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.setEmptyView(emptyView);
        // Starts the status tabs at "all", clears the platform row, and then highlights the "all"
        // platform icon and label.
        public_set();
        public_platset();
        imgPlatall.setImageResource(R.drawable.ic_platall);
        tvPlatall.setTextColor(getResources().getColor(R.color.gray_33));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh rebuilds from the first page, so getMyOrderSuccess replaces the
                // rows instead of appending.
                page = 1;
                mvpPresenter.getMyOrderList(page, type,order_type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page is not reset here: after pages 1 and 2 have loaded it is 3, which is the
                // next page to ask for.
                mvpPresenter.getMyOrderList(page, type,order_type);
            }
        });

    }

    /**
     * Builds the placeholder the adapter shows when it has no rows, including a button that leaves
     * the screen.
     */
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTvGo = (TextView) emptyView.findViewById(R.id.tv_go);
        emptyTvGo.setText("去逛逛");
        emptyTitle.setText("您还没有相关订单，快去下单吧~");
        emptyImage.setImageResource(R.drawable.ic_noorder);
        emptyTvGo.setVisibility(View.VISIBLE);
        emptyTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts to the default EventBus so another subscriber can switch the main screen,
                // then closes this screen. The post works even though useEventBus returns false,
                // because that flag only concerns this activity's own subscriptions.
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
            }
        });
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears down the activity.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMyOrderSuccess(List<MyOrderModel> orderList, String msg, int code) {
        // Both gestures are closed because either a refresh or a load-more may have started this
        // request; closing one that is not running has no effect.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Any other code is reported with the server message, and page and rows stay as they were.
        if (code == 2000) {
            if (page == 1) {//刷新
                if (EmptyUtil.isNotEmpty(orderList)) {
                    // Re-enables load-more in case an earlier empty result had set the layout to
                    // "no more data".
                    refreshLayout.setNoMoreData(false);
                    this.orderList = orderList;
                    myOrderAdapter.refreshDatas(this.orderList);
                    page = page + 1;
                } else {//无数据
                    // An empty first page, for example after switching to a platform with no
                    // orders, clears the old rows so the empty view shows, and blocks further
                    // load-more.
                    myOrderAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {//加载更多
                // An empty later page means the end of the list: page is not advanced, and the
                // layout stops offering load-more.
                if (EmptyUtil.isEmpty(orderList)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    myOrderAdapter.addDatas(orderList);
                    page = page + 1;
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getMyOrderFail(String msg) {
        // Passing false marks the gesture as failed. Because page is unchanged, the next load-more
        // asks for the same page again.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        ToastUtil.showShortToast(msg);
    }


    @Override
    protected boolean isShowToolBar(){
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void getMyTeamOrderSuccess(List<MyTeamOrderModel> teamOrderList, String msg, int code) {


    }
    /**
     * Status tabs reload only when the selection changes. Platform icons reload on every tap, even
     * when that platform is already selected. tv_tb, tv_jd, tv_wm and rl_all are bound here but
     * have no case, so taps on them fall to default.
     */
    @OnClick({R.id.img_platall, R.id.tv_all, R.id.tv_daozhang, R.id.tv_ruzhang,
            R.id.rl_orderfound,R.id.tv_shixiao,R.id.tv_tb, R.id.tv_jd, R.id.tv_wm, R.id.rl_all,
            R.id.img_plattaobao, R.id.img_platjd, R.id.img_platpdd, R.id.img_platwm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_platall://全部
                // Clears all five platform icons and labels to their normal look before the chosen
                // one is highlighted.
                public_platset();
                page = 1;
                order_type = 0;
                imgPlatall.setImageResource(R.drawable.ic_platall);
                tvPlatall.setTextColor(getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyOrderList(page, type,order_type);
                break;
            case R.id.img_plattaobao://淘宝
                public_platset();
                page = 1;
                order_type = 1;
                imgPlattaobao.setImageResource(R.drawable.ic_taobao);
                tvPlattaobao.setTextColor(getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyOrderList(page, type,order_type);
                break;
            case R.id.img_platjd://京东
                public_platset();
                page = 1;
                order_type = 2;
                imgPlatjd.setImageResource(R.drawable.ic_jingdong);
                tvPlatjd.setTextColor(getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyOrderList(page, type,order_type);
                break;
            case R.id.img_platpdd://拼多多
                public_platset();
                page = 1;
                // The platform codes are not in click order: this icon sends 5 and the next one
                // sends 3, as the field comment on order_type lists.
                order_type = 5;
                imgPlatpdd.setImageResource(R.drawable.ic_pdd);
                tvPlatpdd.setTextColor(getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyOrderList(page, type,order_type);
                break;
            case R.id.img_platwm://外卖
                public_platset();
                page = 1;
                order_type = 3;
                imgPlatwm.setImageResource(R.drawable.ic_waimai);
                tvPlatwm.setTextColor(getResources().getColor(R.color.gray_33));
                mvpPresenter.getMyOrderList(page, type,order_type);
                break;
            case R.id.rl_orderfound://订单找回
                // Opens the shared web page activity; the "pageType" extra tells it which page to
                // show.
                Intent intent=new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType","订单找回");
                startActivity(intent);
                break;
            case R.id.tv_all://全部
                if (!isAll){
                    type = 0;
                    isAll = true;
                    isRuzhangzhong = false;
                    isYidaozhang = false;
                    isShixiao = false;
                    public_set();
                    // The flags are updated before public_set so the tab check states and
                    // underlines match the new selection. page is reset so the reply replaces the
                    // list.
                    page=1;                    mvpPresenter.getMyOrderList(page,type,order_type);
                }
                break;
            case R.id.tv_daozhang:
                if (!isYidaozhang){
                    isAll=false;
                    isRuzhangzhong = false;
                    isYidaozhang = true;
                    isShixiao = false;
                    public_set();
                    page=1;
                    type=2;
                    mvpPresenter.getMyOrderList(page,type,order_type);
                }
                break;
            case R.id.tv_ruzhang:
                if (!isRuzhangzhong){

                    isAll=false;
                    isRuzhangzhong = true;
                    isYidaozhang = false;
                    isShixiao = false;
                    public_set();
                    page=1;
                    type=1;
                    mvpPresenter.getMyOrderList(page,type,order_type);

                 }
                break;
            case R.id.tv_shixiao:
                if (!isShixiao){
                    isAll=false;
                    isRuzhangzhong = false;
                    isYidaozhang = false;
                    isShixiao = true;
                    public_set();
                    page=1;
                    type=3;
                    mvpPresenter.getMyOrderList(page,type,order_type);
                }
                break;
            default:
                break;
        }
    }
    /**
     * setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its minimum
     * size first; without them the arrow would not appear beside tvAll.
     */
    private void setDrawRight(){

        isShowSort=false;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_reddown);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAll.setCompoundDrawables(null, null, drawable, null);
    }
    /**
     * Applies the four flags to the tabs: the checked state of each CheckableTextView, plus an
     * underline that is VISIBLE for the selected tab and INVISIBLE otherwise. INVISIBLE keeps each
     * underline's space, so the tab row does not shift when the selection moves.
     */
    private void public_set(){
        tvAll.setChecked(isAll);
        tvDaozhang.setChecked(isYidaozhang);
        tvRuzhang.setChecked(isRuzhangzhong);
        tvShixiao.setChecked(isShixiao);
        if (isAll){
            vlQuanbu.setVisibility(View.VISIBLE);
        }else {
            vlQuanbu.setVisibility(View.INVISIBLE);
        }
        if (isYidaozhang){
            vlDaozhang.setVisibility(View.VISIBLE);
        }else {
            vlDaozhang.setVisibility(View.INVISIBLE);
        }
        if (isRuzhangzhong){
            vlRuzhang.setVisibility(View.VISIBLE);
        }else {
            vlRuzhang.setVisibility(View.INVISIBLE);
        }
        if (isShixiao){
            vlShixiao.setVisibility(View.VISIBLE);
        }else {
            vlShixiao.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Puts every platform icon back to its "_nor" drawable and every label to gray. Callers then
     * color only the selected platform in gray_33.
     */
    private void public_platset(){
        imgPlatall.setImageResource(R.drawable.ic_platall_nor);
        imgPlattaobao.setImageResource(R.drawable.ic_taobao_nor);
        imgPlatjd.setImageResource(R.drawable.ic_jingdong_nor);
        imgPlatpdd.setImageResource(R.drawable.ic_pdd_nor);
        imgPlatwm.setImageResource(R.drawable.ic_waimai_nor);
        tvPlatall.setTextColor(getResources().getColor(R.color.color_gray_99));
        tvPlattaobao.setTextColor(getResources().getColor(R.color.color_gray_99));
        tvPlatjd.setTextColor(getResources().getColor(R.color.color_gray_99));
        tvPlatpdd.setTextColor(getResources().getColor(R.color.color_gray_99));
        tvPlatwm.setTextColor(getResources().getColor(R.color.color_gray_99));
    }
    /**
     * Resets the four labels to color_333333 and hides their icons, then highlights the one for
     * state 0 to 3 and copies its name onto tvAll. Any other value leaves all four reset and
     * tvAll's text unchanged; for example, state 2 colors tv_jd, shows imgJd and sets tvAll to
     * "京东".
     */
    private void setZongHeState(int state) {
        tv_allopen.setTextColor(getResources().getColor(R.color.color_333333));
        tv_tb.setTextColor(getResources().getColor(R.color.color_333333));
        tv_jd.setTextColor(getResources().getColor(R.color.color_333333));
        tv_wm.setTextColor(getResources().getColor(R.color.color_333333));
        img_all.setVisibility(View.GONE);
        imgTb.setVisibility(View.GONE);
        imgJd.setVisibility(View.GONE);
        imgWm.setVisibility(View.GONE);
        if (state == 0) {
            tv_allopen.setTextColor(getResources().getColor(R.color.c_E4211A));
            img_all.setVisibility(View.VISIBLE);
            tvAll.setText("全部");
        } else if (state == 1) {
            tv_tb.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgTb.setVisibility(View.VISIBLE);
            tvAll.setText("淘宝");
        } else if (state == 2) {
            tv_jd.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgJd.setVisibility(View.VISIBLE);
            tvAll.setText("京东");
        } else if (state == 3) {
            tv_wm.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgWm.setVisibility(View.VISIBLE);
            tvAll.setText("外卖");
        }
    }
}
