/*
 * Shows the goods list of the one category passed to newInstance and loads its first batch from
 * FirstPresent as soon as initView runs. Pull-to-refresh is off, so further data comes only from
 * load more. Load more sends materialId with the page and the min_id cursor that
 * getFirstTypeDataSuccess stores from each non-empty response. A FirstFragmentTypeChangeEvent for
 * this fragment's position only swaps materialId for later requests, and a LogoutEvent scrolls the
 * list to the top. Most FirstView callbacks are empty here; only the category-list results are
 * handled, and getDataFail only logs.
 */
package com.pribevan.www.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstGoodsNewAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstFragmentTypeChangeEvent;
import com.pribevan.www.event.LogoutEvent;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstTypePageFragment extends BaseFragment implements View.OnClickListener, FirstView {

    private RecyclerView rv_goods;

    private SmartRefreshLayout refreshLayout;
    private FirstPresent mvpPresenter;

    private FirstGoodsNewAdapter adapter;

    /**
     * Backing list passed to the adapter; a first-page success replaces it with the response list.
     */
    private List<FirstTypeDateModel.ListBean> typeDateModelList = new ArrayList<FirstTypeDateModel.ListBean>();

    /**
     * A value of 1 means the next success replaces the rows; it rises by one after each non-empty
     * batch.
     */
    private int page = 1;
    /**
     * Cursor sent with every request. initView sets it to "1" before the first call, and each
     * non-empty response replaces it.
     */
    private String min_id = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Position from newInstance, matched against type-change events.
     */
    private int pageId;
    private String materialId;

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstPresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        pageId = getArguments().getInt("pageId");
        // Category from newInstance; Bundle.getString returns null if it was never put.
        materialId = getArguments().getString("materialId");
        rv_goods = mRootView.findViewById(R.id.rv_goods);
        // With refresh disabled, the first batch is fetched only here, once per view creation.
        refreshLayout.setEnableRefresh(false);
        // initRecycle runs before the request, so the adapter and load-more listener are in place
        // when the response is handled.
        initRecycle();
        //拉取对应分类下的数据
        page = 1;
        min_id = "1";
        mvpPresenter.getFirstTypeDate(materialId, page, min_id);
    }

    /**
     * 切换分组
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstFragmentTypeChangeEvent event) {
        Log.e("TypeChangeEvent", pageId + "==messageEvent==" + event.getCurrentPosition());
        // Only the fragment with the matching position takes the new id.
        if (event.getCurrentPosition() == pageId) {
            Log.e("TypeChangeEvent", "messageEvent");
            // No reload happens here. The new id is used by the next load more, which still sends
            // the current page and min_id.
            materialId = event.getMaterialId();
        }

    }

    /**
     * Runs on the main thread, which scrolling needs. Priority 1 places it ahead of
     * default-priority subscribers for the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMainEvent(LogoutEvent event) {
        // mvpPresenter and rv_goods are both set in initView, so a non-null presenter means the
        // list view exists.
        if (EmptyUtil.isNotEmpty(mvpPresenter)) {
            rv_goods.scrollToPosition(0);
        }

    }


    /**
     * Both values go into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FirstTypePageFragment newInstance(int pageId, String materialId) {

        Bundle bundle = new Bundle();

        bundle.putInt("pageId", pageId);
        bundle.putString("materialId", materialId);
        FirstTypePageFragment fragment = new FirstTypePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecycle() {
        adapter = new FirstGoodsNewAdapter(typeDateModelList);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rv_goods.setLayoutManager(linearLayoutManager);
        rv_goods.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the page and cursor saved by the last success. For example, after the
                // first batch page is 2 and min_id is that response's value.
                mvpPresenter.getFirstTypeDate(materialId, page, min_id);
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
        // mvpPresenter comes from initView, which must have run before this.
        mvpPresenter.detachView();
    }

    @Override
    public void getDataSuccess(FirstCommonDateModel model, String msg, int code) {

    }

    @Override
    public void getJDUrlSuccess(String url, String msg, int code) {

    }

    @Override
    public void getPddUrlSuccess(PddDateModel model, String msg, int code) {

    }

    @Override
    public void getClipboardCodeSuccess(String text, String msg, int code) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel model, String msg, int code) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel model, String msg, int code) {
        // Only code 2000 counts as success; other codes show msg. On later pages an empty list
        // also counts as the empty case.
        refreshLayout.finishLoadMore(true);
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model)) {
                    // Any non-empty first page re-enables load more. There is no page-size check,
                    // so paging ends only when an empty model or list arrives.
                    refreshLayout.setNoMoreData(false);
                    typeDateModelList = model.getList();
                    adapter.refreshDatas(typeDateModelList);
                    // Saving the response cursor and moving page to 2 is what makes the next load
                    // more fetch the following batch.
                    min_id = model.getMin_id();
                    page++;
                } else {
                    // The cursor is cleared and paging stops, but the rows already on screen stay.
                    min_id = "";
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null model, a null list and an empty list all end paging the same way.
                if (EmptyUtil.isEmpty(model) || model.getList() == null || model.getList().isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The batch is appended first, and only then are the cursor and page moved
                    // forward.
                    adapter.addDatas(model.getList());
                    min_id = model.getMin_id();
                    page++;
                }
            }
        } else {
            // For other codes nothing in the list or the paging state changes.
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getFirstTypeDataFail(String msg) {
        // Closes the load-more footer but leaves page and min_id unchanged, so another load more
        // asks for the same batch.
        refreshLayout.finishLoadMore(true);
        ToastUtil.showShortToast(msg);

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel model, String msg, int code, boolean isTop) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel model, String msg, int code) {

    }

    @Override
    public void getDataFail(String msg) {
        // Other request failures are only logged, with no toast.
        Log.e("getDataFail", msg);

    }

    @Override
    public void getVideoTaskSuccess(TaskModel model, String msg, int code) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel model, String msg, int code) {

    }

    @Override
    public void getFirstSearchFail(String msg) {

    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String model, String msg, int code) {

    }

    @Override
    public void getShouQuanSuccess(String model, String msg, int code) {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String msg, int code) {

    }
}
