/*
 * Shown under the title "product expired or does not exist", this page asks GoodsLikeMorePresent
 * for a list of related goods and shows it beneath a fixed header view. The request parameters
 * come from the intent: goodsId is sent as num_iid, pageType as type, and goods_info only when the
 * type is "2". Pull-to-refresh and load-more are both turned off, so the single request in
 * initView is the only load. A reply with status 2000 and a non-empty list replaces the adapter's
 * data, and a failure only shows a toast.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.adapter.GoodsLikeMoreAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.GoodsLikeMoreModel;
import com.pribevan.www.present.GoodsLikeMorePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.GoodsLikeMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailNoDateActivity extends BaseNotImmersiveActivity implements GoodsLikeMoreView {

    private String num_iid;
    private GoodsLikeMorePresent mvpPresenter;
    private View headView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_more)
    RecyclerView rv_more;
    private GoodsLikeMoreAdapter goodsLikeMoreAdapter;
    private int page = 1;

    private List<GoodsLikeMoreModel> data_list = new ArrayList<>();
    private String goods_info = "";
    /**
     * Default type, sent when the intent carries no pageType or an empty one.
     */
    private String pageType = "1";

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetailnodate;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    public void initView() {
        setActionBarTitle("商品过期不存在");
        num_iid = getIntent().getStringExtra("goodsId");
        goods_info = getIntent().getStringExtra("goods_info");
        if (EmptyUtil.isNotEmpty(getIntent().getStringExtra("pageType"))) {
            pageType = getIntent().getStringExtra("pageType");
        }

        headView = View.inflate(mActivity, R.layout.activity_goodsdetailnodate_head, null);
        mvpPresenter = new GoodsLikeMorePresent(this);
        Map<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        params.put("type", pageType);
        // For example pageType "2" adds goods_info, while "1" or any other value sends only
        // num_iid and type.
        if (pageType.equals("2")) {
            params.put("goods_info", goods_info);
        }

        mvpPresenter.getGoodsLikeMore(params);
        rv_more.setLayoutManager(new LinearLayoutManager(this));
        goodsLikeMoreAdapter = new GoodsLikeMoreAdapter(data_list);
        rv_more.setAdapter(goodsLikeMoreAdapter);
        // The header is added whatever the request returns, so it still shows when no items
        // arrive.
        goodsLikeMoreAdapter.addHeaderView(headView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before super.onDestroy runs.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Overridden with an empty body, so calls to it show no loading indicator on this page.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void getGoodsLikeMoreSuccess(List<GoodsLikeMoreModel> data, String message, int status) {
        // A failing status or an empty list leaves the current items untouched, which here is the
        // empty initial list.
        if (status == 2000 && EmptyUtil.isNotEmpty(data)) {
            data_list = data;
            goodsLikeMoreAdapter.refreshDatas(data);
        }
    }

    @Override
    public void getGoodsLikeMoreFail(String message) {
        ToastUtil.showShortToast(message);
    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }
}
