/*
 * Shows one pager page of video goods in a two-column grid, fetched through DouHaoHuoPresent with
 * a min_id cursor. A DouHaoHuoTypeChangeEvent matching this fragment's pageId sets the material id
 * and restarts from the first page, as pull-to-refresh does for the current id; load-more sends
 * the cursor saved from the last response. getDouHaohuoListSuccess replaces or appends the list,
 * stores the new cursor and feeds first-page video URLs to the preloader.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.DouHaoHuoListAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.DouHaoHuoTypeChangeEvent;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.present.DouHaoHuoPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.DouHaoHuoView;
import com.pribevan.www.widget.tiktokvideo.PreLoadManager;
import com.pribevan.www.widget.tiktokvideo.VideoPreLoadFuture;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vp fragment
 */
public class DouHaoHuoTypePageFragment extends BaseFragment implements View.OnClickListener, DouHaoHuoView {
    private SmartRefreshLayout refreshLayout;

    private List<DouHaoHuoListModel.ListBean> typeDateModelList = new ArrayList<>();

    private DouHaoHuoListAdapter adapter;
    private RecyclerView rv_videogoods;
    /**
     * Only tells the first page from later ones: 1 means replace the list, anything higher means
     * append. Reset by refresh and by a matching event.
     */
    private int page = 1;
    /**
     * Paging cursor sent with each request; taken from the last non-empty response and set back to
     * "1" for a first-page request.
     */
    private String min_id = "1";
    private DouHaoHuoPresent mvpPresenter;
    /**
     * Null until a matching DouHaoHuoTypeChangeEvent arrives, so a refresh or load-more before
     * that requests with a null id.
     */
    private String materialId;
    private Dialog mLoadingDialog;
    private int pageId;
    private List<String> videoCatchList = new ArrayList<>();
    private VideoPreLoadFuture videoPreLoadFuture;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_douhaohuopage;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new DouHaoHuoPresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // getArguments() is null unless the fragment was made through newInstance, so any other
        // construction fails here.
        pageId = getArguments().getInt("pageId");
        rv_videogoods = (RecyclerView) mRootView.findViewById(R.id.rv_videogoods);
        initRecycle();
        // Created once per fragment instance; its tag matches the one passed to PreLoadManager
        // when the first video is chosen.
        if (videoPreLoadFuture == null) {
            videoPreLoadFuture = new VideoPreLoadFuture(mActivity, "DouYinVideoListActivity");
        }
    }

    /**
     * POSTING delivers on the poster's thread and this handler touches the dialog and adapter, so
     * events must be posted from the main thread. Every page gets each event: with pages 0, 1 and
     * 2 and an event for position 1, only pageId 1 reloads.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(DouHaoHuoTypeChangeEvent event) {
        Log.e("vpMainOne", event.getCurrentPosition() + "=pageId==" + pageId);
        if (event.getCurrentPosition() == pageId) {
            materialId = event.getMaterialId();
            // page and min_id are reset so the result replaces the list from the start.
            min_id = "1";
            page = 1;
            mvpPresenter.getDouHaohuoList(materialId, min_id);
            // Unlike pull-to-refresh, an event-driven reload shows the blocking dialog; the
            // success or fail callback dismisses it.
            showLoading();
            // Keeps the adapter's copy of the id and cursor in step before the response comes
            // back.
            adapter.setMinId(materialId, min_id);
        }
    }

    public static DouHaoHuoTypePageFragment newInstance(int pageId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", pageId);
        DouHaoHuoTypePageFragment fragment = new DouHaoHuoTypePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecycle() {
        adapter = new DouHaoHuoListAdapter(typeDateModelList);
        rv_videogoods.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_videogoods.setAdapter(adapter);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from the first page for the current materialId without showing the
                // loading dialog.
                min_id = "1";
                page = 1;
                mvpPresenter.getDouHaohuoList(materialId, min_id);
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Leaves page unchanged, so the response is appended; min_id is the cursor saved
                // by the previous success.
                mvpPresenter.getDouHaohuoList(materialId, min_id);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mvpPresenter = new DouHaoHuoPresent(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

    @Override
    public void getGoodsCollectionSuccess(Boolean list, String msg, int status_code) {
    }

    @Override
    public void getGoodsCancleCollectionSuccess(Boolean list, String msg, int status_code) {
    }

    @Override
    public void getDouHaohuoCateSuccess(List<DouHaoHuoCateModel> list, String msg, int status_code) {
    }

    @Override
    public void getDouHaohuoCateFail(String msg) {
        // Clears the dialog and both refresh and load-more states so neither spinner stays visible
        // after a failure.
        dismissLoading();
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getDouHaohuoListSuccess(DouHaoHuoListModel list, String msg, int status_code) {
        // Loading states are cleared before the status check, so a non-2000 code still stops the
        // spinners and only shows the message.
        dismissLoading();
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        if (status_code == 2000) {
            // Example: a first-page response of 10 items with min_id "37" replaces the list, sets
            // page to 2 and makes the next load-more send "37".
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(list.getList())) {
                    refreshLayout.setNoMoreData(false);
                    typeDateModelList = list.getList();
                    adapter.refreshDatas(typeDateModelList);
                    min_id = list.getMin_id();
                    page++;
                } else {
                    min_id = "1";
                    typeDateModelList = new ArrayList<>();
                    adapter.refreshDatas(typeDateModelList);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Only first-page results feed the preloader; URLs from appended pages are not
                // added here.
                videoCatchList.clear();
                for (int i = 0; i < typeDateModelList.size(); i++) {
                    videoCatchList.add(typeDateModelList.get(i).getVideo_url());
                }
                videoPreLoadFuture.addUrls(videoCatchList);
                if (!videoCatchList.isEmpty()) {
                    PreLoadManager.getInstance(mActivity).currentVideoPlay("DouYinVideoListActivity", videoCatchList.get(0));
                }
            } else {
                if (EmptyUtil.isEmpty(list.getList())) {
                    // An empty later page ends paging; page and min_id keep their values.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(list.getList());
                    typeDateModelList.addAll(list.getList());
                    min_id = list.getMin_id();
                    page++;
                }
            }
            adapter.setMinId(materialId, min_id);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    public void showLoading() {
        // Built lazily on first use and made non-cancelable so the back key cannot close it before
        // the response, then reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // The null check covers callbacks that arrive when no dialog was ever created, such as
        // after a pull-to-refresh.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
