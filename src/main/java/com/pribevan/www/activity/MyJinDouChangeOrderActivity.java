/*
 * Shows a paged list of the user's jindou orders, filtered by one of three tabs, and opens a
 * tapped order's link through the Alibc trade SDK. initView builds the empty view and the
 * presenter, then requests page 1 for type 0. The presenter answers through getJinDouOrderSuccess
 * or getJinDouOrderFail, which fill the adapter and advance page. The three boolean flags and type
 * together record the selected tab, and public_set copies the flags onto the tab views. Every tab
 * switch resets page to 1 before requesting. Tapping an item stores its url in jumpUrl and hands
 * off to setTaobaoJump.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.MyJinDouOrderAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.JinDouOrderModel;
import com.pribevan.www.present.JinDouOrderPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.JinDouOrderView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyJinDouChangeOrderActivity extends BaseNotImmersiveActivity implements JinDouOrderView {

    /**
     * Filter code passed to the presenter: 0 for all, 1 for the free tab and 2 for the
     * money-change tab. Its default of 0 matches isAll starting true.
     */
    private int type;
    /**
     * onViewClicked always sets all three flags together so that one of them is true, and
     * public_set draws the tabs from them.
     */
    private boolean isAll = true;
    private boolean isFree=false;
    private boolean isMoneyChange=false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_all)
    CheckableTextView tvAll;
    @BindView(R.id.vl_all)
    View vlAll;
    @BindView(R.id.tv_free)
    CheckableTextView tvFree;
    @BindView(R.id.vl_free)
    View vlFree;
    @BindView(R.id.tv_moneychange)
    CheckableTextView tvMoneychange;
    @BindView(R.id.vl_moneychange)
    View vlMoneychange;

    /**
     * 空页面
     */
    private View emptyView;
    /**
     * 空页面title
     */
    private TextView emptyTitle;
    /**
     * 空页面图片
     */
    private ImageView emptyImage;
    /**
     * 空页面跳转按钮
     */
    private TextView emptyTvGo;
    /**
     * Next page to request. It is 1 for a fresh load and is incremented only after a successful,
     * non-empty response, so a failed load-more asks for the same page again.
     */
    private int page = 1;

    private List<JinDouOrderModel.ListBean> orderList;
    private MyJinDouOrderAdapter myOrderAdapter;
    private JinDouOrderPresent mvpPresenter;

    /**
     * Url of the last tapped order. The item listener sets it just before setTaobaoJump reads it.
     */
    private String jumpUrl;
    private String TAG="MyJinDouChangeOrderActivity";


    @Override
    public int getLayoutId() {
        return R.layout.activity_myjindouchangeorder;
    }

    @Override
    public void initView() {
        setActionBarTitle("金豆订单");
        initEmptyView();
        // The presenter must exist before requestOrder, which calls it directly.
        mvpPresenter = new JinDouOrderPresent(this);
        requestOrder();
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's rows are later replaced or extended by getJinDouOrderSuccess.
        myOrderAdapter = new MyJinDouOrderAdapter(orderList);
        rvOrder.setAdapter(myOrderAdapter);
        myOrderAdapter.setEmptyView(emptyView);
        // Draws the initial tab state, with only the all tab checked and its line shown.
        public_set();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 for the current type, so the success
                // handler replaces the rows instead of appending.
                page = 1;
                requestOrder();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps page as the last success left it, for example 2 after the first
                // page loaded.
                requestOrder();
            }
        });

        myOrderAdapter.setOnItemClickListener(new MyJinDouOrderAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String jumpUrl) {
                MyJinDouChangeOrderActivity.this.jumpUrl=jumpUrl;
                setTaobaoJump();
            }
        });
    }

    /**
     * Requests one page for the current type and page. The result arrives through the
     * JinDouOrderView callbacks.
     */
    private void requestOrder() {
        mvpPresenter.getJinDouOrder(type, page);

    }


    /**
     * 初始化空页面
     */
    private void initEmptyView() {
        // Inflated without a parent and handed to the adapter as its empty view in initView.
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
                // The go-shopping button closes this screen instead of opening another.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
        AlibcTradeSDK.destory();
    }

    @Override
    public void showLoading() {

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
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Each branch runs only when its tab is not already selected, so tapping the current tab does
     * nothing. A switch sets the three flags, redraws the tabs, resets page to 1 and requests the
     * new type. For example, tapping the free tab while all is selected requests type 1, page 1.
     */
    @OnClick({R.id.tv_all, R.id.tv_free, R.id.tv_moneychange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (!isAll){
                    type=0;
                    isAll=true;
                    isFree=false;
                    isMoneyChange=false;
                    public_set();
                    page=1;
                    requestOrder();

                }
                break;
            case R.id.tv_free:
                if (!isFree){
                    isAll=false;
                    isFree=true;
                    isMoneyChange=false;
                    public_set();
                    page=1;
                    type=1;
                    requestOrder();

                }

                break;
            case R.id.tv_moneychange:
                if (!isMoneyChange){
                    isAll=false;
                    isFree=false;
                    isMoneyChange=true;
                    public_set();
                    page=1;
                    type=2;
                    requestOrder();
                }

                break;
        }
    }

    /**
     * Copies each flag onto its tab's checked state and indicator line. Unselected lines use
     * INVISIBLE, so they keep their space and the tab row does not shift.
     */
    private void public_set() {
        tvAll.setChecked(isAll);
        tvFree.setChecked(isFree);
        tvMoneychange.setChecked(isMoneyChange);
        if (isAll){
            vlAll.setVisibility(View.VISIBLE);
        }else {
            vlAll.setVisibility(View.INVISIBLE);
        }
        if (isMoneyChange){
            vlMoneychange.setVisibility(View.VISIBLE);
        }else {
            vlMoneychange.setVisibility(View.INVISIBLE);
        }
        if (isFree){
            vlFree.setVisibility(View.VISIBLE);
        }else {
            vlFree.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void getJinDouOrderSuccess(JinDouOrderModel data, String message,int code) {
        // Both indicators are stopped first, whichever of refresh or load-more started this
        // request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only code 2000 counts as success. Any other code just shows the message and leaves the
        // list and page unchanged.
        if (code == 2000) {
            if (page == 1) {
                // On the first page only the model is checked, while later pages also check its
                // list.
                if (EmptyUtil.isNotEmpty(data)) {
                    // A new first page turns load-more back on in case an earlier end of data had
                    // turned it off.
                    refreshLayout.setNoMoreData(false);
                    orderList = data.getList();
                    myOrderAdapter.refreshDatas(orderList);
                    page++;
                } else {
                    // No data on the first page clears the old rows and turns load-more off.
                    myOrderAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A later page with no model or an empty list marks the end of data without
                // changing page.
                if (EmptyUtil.isEmpty(data) || EmptyUtil.isEmpty(data.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends the rows and advances the page, so loading page 2 moves page to 3.
                    myOrderAdapter.addDatas(data.getList());
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    /**
     * Failure stops both indicators and shows the message. The page and the list stay unchanged.
     */
    @Override
    public void getJinDouOrderFail(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    private void setTaobaoJump() {
        // A stored special id of "0" starts WebViewNoTitleBar_TaoBaoActivity instead of opening
        // the link. Any other id opens jumpUrl, but only if it is non-empty.
        if (!SharedPreferencesManager.getUserSpecialId().equals("0")){
            //已授权淘宝联盟
            if (EmptyUtil.isNotEmpty(jumpUrl)) {
                jumpTaobao(jumpUrl);
            }
        }else {
            //未授权淘宝联盟
            startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
        }
    }
    private void jumpTaobao(String jumpUrl) {
        Log.e("onCouponClick",jumpUrl+"====jumpUrl");
        if (EmptyUtil.isNotEmpty(jumpUrl)) {
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Auto);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("\"alisdk://\"");
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);

            // The pid and an extra-params map holding the app key are set on the taoke params.
            // setExtraParams assigns a fresh map before it is filled through the field.
            AlibcTaokeParams alibcTaokeParams=new AlibcTaokeParams("","","");
            alibcTaokeParams.setPid("YOUR_TAOKE_PID");
            alibcTaokeParams.setExtraParams(new HashMap<String, String>());
            alibcTaokeParams.extraParams.put("taokeAppkey","YOUR_TAOKE_APPKEY");

            Map<String, String> exParams = new HashMap<String, String>();

            // Opens jumpUrl with the show and taoke params and an empty extra map. The result is
            // only logged, and a toast shows the message when the failure code is -1.
            AlibcTrade.openByUrl(mActivity, "", jumpUrl, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    AlibcLogger.i(TAG, "request success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    if (code == -1) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * On login success it stores the session's string form. On failure it stores an empty string.
     */
    public void login(View view) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback(){
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                Toast.makeText(MyJinDouChangeOrderActivity.this, "登录成功 ", Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession(AlibcLogin.getInstance().getSession().toString());
                Log.i(TAG ,"获取淘宝用户信息");
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(MyJinDouChangeOrderActivity.this, "登录失败 " , Toast.LENGTH_LONG).show();
                SharedPreferencesManager.putTaobaoSession("");
            }
        });
    }
}
