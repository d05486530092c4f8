/*
 * Shows one page of hot-selling goods as a paged vertical list, with an empty-state view. initView
 * only finds the views and wires the list. The first request is sent when a type-change or
 * time-change event arrives for this page's pageId; that event resets paging and calls getHotSell
 * with the event's type and materialId. Refresh and load-more repeat that request, and
 * getHotSellSuccess or getFirstActiveDateFail closes the dialog and the pull states. page, min_id,
 * type and materialId are query and paging state shared by the listeners, event handlers and
 * callbacks.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveHotSellAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstActiveHotSellTimeChangeEvent;
import com.pribevan.www.event.FirstActiveHotSellTypeChangeEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstActiveHotSellPageFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {

    private RecyclerView rv_goods;
    private FirstActiveHotSellAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this list; a non-empty first page later points it at the response
     * list.
     */
    private List<FirstHotSellModel.ListBean> dataBeans = new ArrayList<>();
    private FirstActivePresent mvpPresenter;
    private Dialog mLoadingDialog;
    private int page = 1;
    /**
     * Cursor sent with each request. It is reset to "1" by refresh or an event, and after each
     * success it becomes the response's min_id, or "1" when that is empty.
     */
    private String min_id = "1";
    /**
     * Null until an event sets it, so a refresh before any event sends a null materialId with type
     * 1.
     */
    private String materialId;
    private int type = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_firsttypepage;
    }

    private int pageId;

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstActivePresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        pageId = getArguments().getInt("pageId");
        rv_goods = mRootView.findViewById(R.id.rv_goods);

        initEmptyView();
        initRecycle();
    }

    private View emptyView;
    private TextView emptyTitle, emptyTvGo;
    private ImageView emptyImage;

    /**
     * Builds, once, the view shown when a first page comes back empty, with the go button hidden.
     * It is attached to the adapter only in getHotSellSuccess.
     */
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("该分类下暂无商品~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.GONE);
    }

    /**
     * Runs on the posting thread. When the event targets this page, it resets page and cursor,
     * stores the new type and materialId, and reloads behind the loading dialog, so the reply
     * replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstActiveHotSellTypeChangeEvent event) {

        if (event.getCurrentPosition() == pageId) {
            page = 1;
            min_id = "1";
            materialId = event.getMaterialId();
            type = event.getType();
            showLoading();
            mvpPresenter.getHotSell(type, materialId, min_id);
            Log.e("materialId", materialId+"==");
        }
    }
    /**
     * Takes the same steps for the time-change event. Both handlers write the same fields, so the
     * latest event of either kind decides later refreshes and load-mores.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstActiveHotSellTimeChangeEvent event) {

        if (event.getCurrentPosition() == pageId) {
            page = 1;
            min_id = "1";
            materialId = event.getMaterialId();
            type = event.getType();
            showLoading();
            mvpPresenter.getHotSell(type, materialId, min_id);
            Log.e("materialId", materialId+"==");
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

    /**
     * Only pageId is stored; the query values arrive later through the events.
     */
    public static FirstActiveHotSellPageFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        FirstActiveHotSellPageFragment fragment = new FirstActiveHotSellPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecycle() {

        adapter = new FirstActiveHotSellAdapter(dataBeans);
        rv_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_goods.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting cursor and page makes the reply count as a first page and replace the
                // list.
                min_id = "1";
                page = 1;
                mvpPresenter.getHotSell(type, materialId, min_id);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the stored cursor, type and materialId.
                mvpPresenter.getHotSell(type, materialId, min_id);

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
     * These callbacks serve other requests. This fragment only calls getHotSell, so they are
     * empty.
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
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only code 2000 is handled as data; other codes show msg and keep the list and cursor.
        if (code == 2000) {

            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";

            }
            // A first page replaces the list, and fewer than 20 items marks it as the last. With
            // 20 items page moves to 2 and load-more stays on; with 8 items load-more is turned
            // off.
            if (page == 1) {//第一页
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    adapter.refreshDatas(model.getList());
                    page++;
                } else {
                    // An empty first page clears the adapter, shows the empty view and ends
                    // load-more. page stays 1, so the next refresh or event again counts as a
                    // first page.
                    adapter.clearDatas();
                    adapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Later pages append. An empty batch ends load-more without advancing page, and a
                // batch under 20 items is appended and then ends it.
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(model.getList());
                    page++;
                    if (model.getList().size() < 20) {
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

    /**
     * Closes the dialog, marks both pull states as failed (false) and shows msg. Paging state is
     * unchanged, so a retry repeats the same request.
     */
    @Override
    public void getFirstActiveDateFail(String msg) {
        dismissLoading();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel model, String msg, int code) {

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
     * Does nothing if no dialog exists or it is already hidden.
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
