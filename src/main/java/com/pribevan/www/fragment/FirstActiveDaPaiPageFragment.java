/*
 * Shows one brand-category page: a header strip of icons that pages sideways, above a vertical
 * list of brand entries loaded in batches. initView reads pageId and brandcat from the arguments
 * that newInstance stores, builds both lists in initRecycle and asks FirstActivePresent for the
 * first batch. Refresh and load-more send the same request again. The presenter answers through
 * getDaPaiTypeDateSuccess or getFirstActiveDateFail, which rebuild the header, store the next
 * min_id cursor and replace or extend the list. page and min_id are paging state that the pull
 * listeners and the success callback both read and write.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveDaPaiShopAdapter;
import com.pribevan.www.adapter.FirstDaPaiTopMultipleItemQuickAdapter;
import com.pribevan.www.adapter.MultipleItem;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstActiveDaPaiTypeChangeEvent;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;
import com.pribevan.www.widget.CustomPanAnimationView;
import com.pribevan.www.widget.DaPaiIconRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstActiveDaPaiPageFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {

    private RecyclerView rv_goods;
    private FirstActiveDaPaiShopAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this list. A non-empty first page later points it at the response
     * list, and an empty first page points it at a new empty list.
     */
    private List<FirstActiveDaPaiModel.BrandRecListBean> brandRecList = new ArrayList<>();
    private FirstActivePresent mvpPresenter;
    private Dialog mLoadingDialog;
    /**
     * Only tells the first page (1) from later ones. Refresh resets it to 1, and each non-empty
     * batch increments it.
     */
    private int page = 1;
    private String brandcat = "0";
    /**
     * Paging cursor sent with every request. "1" starts from the beginning; after each success it
     * becomes the response's min_id, or "1" when that is empty.
     */
    private String min_id = "1";
    /**
     * Compared with event positions so that only the matching fragment reacts to a change event.
     */
    private int pageId;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dapaipage;
    }

    private View headView;

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstActivePresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Relies on the Bundle stored by newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        pageId = getArguments().getInt("pageId");
        brandcat = getArguments().getString("brandcat");
        rv_goods = mRootView.findViewById(R.id.rv_goods);
        initRecycle();
        min_id = "1";
        page = 1;
        showLoading();
        mvpPresenter.getDaPaiTypeDate(brandcat, min_id);
        Log.e("getDaPaiTypeDateSuccess", "initView=当前fragment=="+pageId);

    }

    /**
     * Runs on whichever thread posts the event. It only replaces brandcat when the position
     * matches this page and sends no request, so the new value takes effect on the next refresh or
     * load-more.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstActiveDaPaiTypeChangeEvent event) {

        if (event.getCurrentPosition() == pageId) {
            brandcat = event.getMaterialId();
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    public static FirstActiveDaPaiPageFragment newInstance(int pageId, String brandcat) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        args.putString("brandcat", brandcat);
        FirstActiveDaPaiPageFragment fragment = new FirstActiveDaPaiPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Header page the pager last settled on. It starts at 0 and is compared with each newly
     * snapped page.
     */
    private int currentPosition;
    private DaPaiIconRecycleView rvHeadicon;
    private LinearLayoutManager layoutManager;
    private CustomPanAnimationView customPanel;
    private PagerSnapHelper snapHelper;

    /**
     * Must run after rv_goods and refreshLayout are found in initView. It attaches the goods
     * adapter, adds the icon header as the adapter's header view, turns the header into a
     * horizontal pager and registers the pull listeners.
     */
    private void initRecycle() {

        adapter = new FirstActiveDaPaiShopAdapter(brandRecList);
        rv_goods.setLayoutManager(new LinearLayoutManager(mActivity));

        rv_goods.setAdapter(adapter);
        headView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dapaipageheadview, rv_goods, false);
        rvHeadicon = headView.findViewById(R.id.rv_headicon);
        customPanel = headView.findViewById(R.id.customPanel);
        adapter.addHeaderView(headView);
        //横向排列
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvHeadicon.setLayoutManager(layoutManager);
        //设置滑动翻页
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvHeadicon);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting both cursor and page makes the success callback treat the reply as a
                // first page and replace the list.
                min_id = "1";
                page = 1;
                mvpPresenter.getDaPaiTypeDate(brandcat, min_id);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps page and min_id as the last success left them, so the request continues
                // from the stored cursor.
                mvpPresenter.getDaPaiTypeDate(brandcat, min_id);

            }
        });
        //滑动停止后，按翻到的页更新指示器动画
        rvHeadicon.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取吸附后当前页的下标
                    int firstCompletelyVisiblePosition = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
                    // The indicator animates only when the snapped page changed; moving from page
                    // 0 to 1 calls toAnimPan(0, 1). currentPosition is then updated either way.
                    if (currentPosition != firstCompletelyVisiblePosition) {
                        customPanel.toAnimPan(currentPosition, firstCompletelyVisiblePosition);
                    }
                    currentPosition = firstCompletelyVisiblePosition;
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }


    /**
     * These FirstActiveView callbacks serve other requests. This fragment only calls
     * getDaPaiTypeDate, so they are left empty.
     */
    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> list, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel firstTaobaoBaoyouModel, String msg, int code) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel model, String msg, int code) {

    }

    private List<FirstActiveDaPaiModel.IconsBean> icons = new ArrayList<>();
    /**
     * Items for the header pager, one MultipleItem per header page, rebuilt whenever icons arrive.
     */
    private List<MultipleItem> date = new ArrayList<>();
    private FirstDaPaiTopMultipleItemQuickAdapter multipleItemQuickAdapter;

    /**
     * Ends the dialog and both pull states (passed true), then shows msg. page and min_id stay
     * unchanged, so a retry repeats the same request.
     */
    @Override
    public void getFirstActiveDateFail(String msg) {
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel firstActiveDaPaiModel, String msg, int code) {
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only code 2000 is handled as data. Any other code just shows msg, leaving the lists and
        // cursor as they were.
        if (code == 2000) {
            Log.e("getDaPaiTypeDateSuccess", (firstActiveDaPaiModel.getIcons() == null ? 0 : firstActiveDaPaiModel.getIcons().size()) + "=当前fragment==" + pageId);
            // The header is rebuilt only when icons are present; an empty icon list keeps the
            // previous header.
            if (EmptyUtil.isNotEmpty(firstActiveDaPaiModel.getIcons())) {
                icons = firstActiveDaPaiModel.getIcons();
                date.clear();

                // More than 10 icons give two header pages (item types 1 and 2) and a visible
                // two-step indicator; otherwise there is one page of type 1 and no indicator. For
                // example, 15 icons yield date = [item(1), item(2)]. A new adapter is set each
                // time and receives the whole icon list.
                if (icons.size() > 10) {
                    for (int i = 1; i < 3; i++) {
                        MultipleItem multipleItem = new MultipleItem(i);
                        date.add(multipleItem);
                    }
                    customPanel.setAnimatorCount(2);
                    customPanel.setVisibility(View.VISIBLE);

                } else {
                    MultipleItem multipleItem = new MultipleItem(1);
                    date.add(multipleItem);
                    customPanel.setVisibility(View.GONE);
                }
                multipleItemQuickAdapter = new FirstDaPaiTopMultipleItemQuickAdapter(date);
                rvHeadicon.setAdapter(multipleItemQuickAdapter);
                multipleItemQuickAdapter.setGoodsDate(icons);

            }
            if (EmptyUtil.isNotEmpty(firstActiveDaPaiModel.getMin_id())) {
                min_id = firstActiveDaPaiModel.getMin_id();
            } else {
                min_id = "1";

            }

            // A first page replaces the list, and a batch under 20 items is taken as the last.
            // With 20 items load-more stays on and page moves to 2; with 12 items load-more is
            // turned off.
            if (page == 1) {//第一页
                if (EmptyUtil.isNotEmpty(firstActiveDaPaiModel.getBrandRecList())) {
                    if (firstActiveDaPaiModel.getBrandRecList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    brandRecList = firstActiveDaPaiModel.getBrandRecList();
                    adapter.refreshDatas(firstActiveDaPaiModel.getBrandRecList());
                    page++;
                } else {
                    // An empty first page clears the current list and turns load-more off.
                    brandRecList = new ArrayList<>();
                    adapter.refreshDatas(brandRecList);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Later pages append. An empty batch ends load-more without advancing page, and a
                // batch under 20 items is appended and then ends it.
                if (EmptyUtil.isEmpty(firstActiveDaPaiModel.getBrandRecList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(firstActiveDaPaiModel.getBrandRecList());
                    page++;
                    if (firstActiveDaPaiModel.getBrandRecList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }


        } else {
            ToastUtil.showShortToast(msg);

        }

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel model, String msg, int code) {

    }

    /**
     * Creates the non-cancelable dialog on first use and reuses it afterwards.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is not showing, so both callbacks can call it
     * unconditionally.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> listBeans, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {

    }
}
