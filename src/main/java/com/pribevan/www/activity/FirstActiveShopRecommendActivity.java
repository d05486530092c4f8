/*
 * Shows a two-column grid of discounted goods with pull-to-refresh and paged load-more. Every
 * request goes through requestGoodsList, which shows loading and asks the presenter for the
 * current page. The presenter answers through getShopRecommendSuccess or getFirstActiveDateFail.
 * The page field holds the next page to fetch: refresh resets it to 1, each non-empty successful
 * response advances it, and a response under ten rows ends the list.
 */
package com.pribevan.www.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveShopRecommendMoreListAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;

import java.util.ArrayList;
import java.util.List;

public class FirstActiveShopRecommendActivity extends BaseNotImmersiveActivity implements FirstActiveView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private FirstActiveShopRecommendMoreListAdapter adapter;
    private FirstActivePresent mvpPresenter;
    private List<FirstTypeDateModel.ListBean> dataBeans;
    private String TAG = "FirstActiveShopRecommendActivity";
    /**
     * Next page to request, starting at 1; it is not advanced on failure or on an error code, so a
     * retry asks for the same page.
     */
    private int page = 1;

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstshoprecommend;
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
    protected void initView() {
        setActionBarTitle("超值购");
        mvpPresenter = new FirstActivePresent(this);
        initRecycle();
        requestGoodsList();


    }

    private void initRecycle() {
        adapter = new FirstActiveShopRecommendMoreListAdapter(dataBeans);
        rvGoods.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvGoods.setAdapter(adapter);
        // Resetting to page 1 makes the response replace the rows instead of appending to them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestGoodsList();
            }
        });
        // Load-more sends page unchanged, because the last success already advanced it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestGoodsList();
            }
        });
    }

    private void requestGoodsList() {
        showLoading();
        mvpPresenter.getChaoZhiGou(1,page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> list, String msg, int code) {
        // Both spinners are stopped on every response, because this one callback serves refresh
        // and load-more alike.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        if (code == 2000) {
            // Page 1 replaces the whole list; later pages append to it.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(list)) {
                    // Ten rows count as a full page: 10 rows move page to 2 and keep load-more on,
                    // while 7 rows set no-more-data.
                    if (list.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = list;
                    adapter.refreshDatas(dataBeans);
                    page++;
                } else {
                    // An empty first page keeps page at 1 and clears the rows already shown.
                    dataBeans = new ArrayList<>();
                    adapter.refreshDatas(dataBeans);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(list)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(list);
                    page++;
                    // Example: page 2 returns 4 rows, which are appended, page becomes 3, and
                    // load-more stops.
                    if (list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            // On an error code neither the list nor page changes; the spinners were already
            // stopped above.
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel firstTaobaoBaoyouModel, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel firstTaobaoBaoyouModel, String msg, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> srarchBannerList, String msg, int code) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel firstHotSellModel, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel pddDateModel, String msg, int code) {

    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel firstActiveDaPaiModel, String msg, int code) {

    }


    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel firstActiveDaPaiModel, String msg, int code) {

    }

    /**
     * Ends both spinners as unsuccessful and leaves page as it was.
     */
    @Override
    public void getFirstActiveDateFail(String msg) {
        dismissLoading();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }
}
