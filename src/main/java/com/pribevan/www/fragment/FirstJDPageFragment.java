/*
 * Shows one category of goods from the JD list in a RecyclerView with pull-to-refresh and
 * load-more, driven by FirstpagePlatPresent. Nothing is requested in initView. A
 * FirstJdListChangeEvent whose position equals this fragment's pageId sets materialId and asks for
 * the first batch, and a pull-to-refresh does the same without the dialog. Requests pass the
 * min_id cursor, which getFirstJDDateSuccess replaces from each response, while page only tells
 * that callback whether to replace the rows (1) or append to them (above 1). Both result callbacks
 * close the loading dialog and both indicators before touching the list.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstJDListAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstJdListChangeEvent;
import com.pribevan.www.model.FirstJdListModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstpagePlatPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstJdPddView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstJDPageFragment extends BaseFragment implements View.OnClickListener, FirstJdPddView {

    private RecyclerView rv_goods;

    private SmartRefreshLayout refreshLayout;

    private FirstpagePlatPresent mvpPresenter;

    private FirstJDListAdapter adapter;

    /**
     * Backing list given to the adapter at construction; a first-page response swaps it for the
     * response's own list.
     */
    private List<FirstJdListModel.ListBean> dataBeans = new ArrayList<>();

    /**
     * A value of 1 means the next success replaces the rows. It is raised after each non-empty
     * batch, so later batches append.
     */
    private int page = 1;
    /**
     * Paging cursor sent with every request; "1" starts from the beginning, and later values come
     * from the last response.
     */
    private String min_id = "1";
    /**
     * Position from newInstance, compared with each event's position so only the matching fragment
     * reacts.
     */
    private int pageId;
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;
    private TextView emptyTvGo;
    /**
     * Category id from the last matching event; still null if a refresh happens before any event
     * arrives.
     */
    private String materialId;

    private Dialog mLoadingDialog;

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstpagePlatPresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // getArguments() returns null unless the fragment was built through newInstance, so this
        // line depends on that factory.
        pageId = getArguments().getInt("pageId");
        rv_goods = mRootView.findViewById(R.id.rv_goods);
        initEmptyView();
        initRecycle();
    }

    /**
     * 切换分组
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstJdListChangeEvent event) {
        // Every instance receives the event; the position check keeps the non-matching ones from
        // loading.
        if (event.getCurrentPosition() == pageId) {
            materialId = event.getMaterialId();
            //拉取对应分类下的数据
            showLoading();
            // The cursor and page are reset so the response is handled as a first page and
            // replaces the list.
            min_id = "1";
            page = 1;
            mvpPresenter.getFirstJdList(min_id, materialId);
            Log.e("materialId", materialId + "==");
        }

    }

    /**
     * Keeping pageId in the arguments Bundle lets it survive when the framework re-creates the
     * fragment.
     */
    public static FirstJDPageFragment newInstance(int pageId) {

        Bundle bundle = new Bundle();

        bundle.putInt("pageId", pageId);
        FirstJDPageFragment fragment = new FirstJDPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("该分类下暂无商品~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.GONE);
    }

    private void initRecycle() {
        adapter = new FirstJDListAdapter(dataBeans);
        rv_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_goods.setAdapter(adapter);
        // A refresh resets the cursor and page just like a category change, so its response
        // replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //执行加载数据或者刷新数据的逻辑
                min_id = "1";
                page = 1;
                mvpPresenter.getFirstJdList(min_id, materialId);
            }
        });
        // Load more sends the cursor kept from the last response and leaves page above 1, so the
        // result is appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //执行加载更多的逻辑
                mvpPresenter.getFirstJdList(min_id, materialId);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks are ignored.
        switch (v.getId()) {
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_firsttypepage;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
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
        dismissLoading();
        // mvpPresenter is created in initView, so this needs initView to have run.
        mvpPresenter.detachView();
    }

    public void showLoading() {
        // The dialog is created once and reused. Being non-cancelable, it closes only through
        // dismissLoading, which both result callbacks call.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // The guard lets this run when no dialog was ever made, as after a plain refresh or in
        // onDestroy.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }


    @Override
    public void getFirstPlatDateFail(String msg) {
        dismissLoading();
        // Both indicators are finished because the callback cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void getFirstJDDateSuccess(FirstJdListModel model, String msg, int code) {
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        if (code == 2000) {
            // An empty cursor in the response falls back to "1", so the next load-more starts
            // again from the beginning.
            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    // Fewer than 20 rows marks the end. A batch of 15 rows turns no-more-data on
                    // at once, while 20 rows leave load more on and move page to 2.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    adapter.refreshDatas(dataBeans);
                    page++;
                } else {
                    // An empty first page clears the rows, shows the inflated empty view and
                    // blocks further load-more.
                    dataBeans = new ArrayList<>();
                    adapter.refreshDatas(dataBeans);
                    adapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On later pages an empty batch ends paging without changing the rows.
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(model.getList());
                    page++;
                    // The batch is appended before its size is checked, so a last batch of 12 rows
                    // is still shown and then paging stops.
                    if (model.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);

                    }
                }
            }
        } else {
            // Any other code leaves the rows, page and cursor as they were and only shows msg.
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Results of the other list type are not used here, so this callback and the next do nothing.
     */
    @Override
    public void getFirstPddDateSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {

    }
}
