/*
 * Shows one page of a tabbed goods list whose contents depend on a material id delivered by
 * EventBus instead of by arguments. When a FirstActiveYouXuanTypeChangeEvent carries this
 * fragment's pageId, the fragment stores the material id, resets paging and calls getHaoHuoYouXuan
 * on FirstActivePresent. Refresh and load-more reuse that id together with the min_id cursor.
 * Results come back through getFirstTaobaoBaoyouSuccess, which replaces the list on the first
 * page, appends on later ones, and shows a prepared empty view when the first page has no items.
 * None of the lifecycle methods sends a request; loading starts with a matching event or a pull
 * gesture.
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
import com.pribevan.www.adapter.FirstActiveTaoBaoYouAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstActiveYouXuanTypeChangeEvent;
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

public class FirstActiveYouXuanPageFragment extends BaseFragment implements View.OnClickListener, FirstActiveView {

    private RecyclerView rv_goods;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyTvGo;
    private FirstActiveTaoBaoYouAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Position this fragment answers to in change events; set from the "pageId" argument written
     * by newInstance.
     */
    private int pageId;
    private FirstActivePresent mvpPresenter;
    private Dialog mLoadingDialog;
    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans = new ArrayList<>();
    /**
     * A value of 1 means the next successful response replaces the list. It is raised only after a
     * non-empty response.
     */
    private int page = 1;
    /**
     * Cursor from the last response, sent back with load-more. It is reset to "1" together with
     * page when the list starts over.
     */
    private String min_id = "1";
    /**
     * Null until a matching change event arrives. Refresh and load-more send whatever value it
     * holds.
     */
    private String materialId;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_firsttypepage;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(false); //在fragment使用menu的方法，与activity中的方法不同
        mvpPresenter = new FirstActivePresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        pageId = getArguments().getInt("pageId");
        rv_goods = mRootView.findViewById(R.id.rv_goods);
        initEmptyView();
        initRecycle();
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into the base class's EventBus handling, which the
        // @Subscribe method below relies on.
        return true;
    }

    /**
     * 切换分类后，当前页加载对应物料的商品
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstActiveYouXuanTypeChangeEvent event) {
        // Every page instance can receive the event, but only the one whose pageId equals the
        // event's position reloads. For example, position 2 reloads only the fragment created with
        // newInstance(2).
        if (event.getCurrentPosition() == pageId) {
            materialId = event.getMaterialId();
            min_id = "1";
            page = 1;
            // POSTING runs this handler on the thread that posted the event. Because showLoading
            // shows a Dialog, the event must be posted from the main thread.
            showLoading();
            mvpPresenter.getHaoHuoYouXuan(min_id, materialId);
            Log.e("materialId", materialId + "==");
        }
    }


    /**
     * 创建Fragment
     */
    public static FirstActiveYouXuanPageFragment newInstance(int contentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", contentId);
        FirstActiveYouXuanPageFragment fragment = new FirstActiveYouXuanPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initEmptyView() {
        // The empty view is built once and handed to the adapter only when a first page comes back
        // empty.
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("该分类下暂无商品~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.GONE);
    }

    private void initRecycle() {
        adapter = new FirstActiveTaoBaoYouAdapter(dataBeans);
        rv_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_goods.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh resets the cursor and page so the response replaces the list. Unlike the
                // event path, it shows no loading dialog.
                min_id = "1";
                page = 1;
                mvpPresenter.getHaoHuoYouXuan(min_id, materialId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Load-more keeps min_id and page from the last response, so the results are
                // appended.
                mvpPresenter.getHaoHuoYouXuan(min_id, materialId);

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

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
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel model, String msg, int code) {

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel model, String msg, int code) {

    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

        // The dialog and both animations end before the code check, so they stop even on a code
        // other than 2000.
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Only 2000 counts as success. Any other code shows msg and keeps the list, page and
        // min_id.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    // A first page with fewer than 20 items ends paging. For example, 15 items
                    // turns load-more off, while 20 items leaves it on.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    adapter.refreshDatas(dataBeans);
                    page++;
                } else {
                    dataBeans = new ArrayList<>();
                    adapter.refreshDatas(dataBeans);
                    // This is the only place the empty view is attached. The list is cleared first
                    // so items from a previous material id do not remain.
                    adapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(model.getList());
                    // page only grows after non-empty data, so it marks whether the next response
                    // appends.
                    page++;
                    // A short later page, such as 8 items, shows the no-more-data footer.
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

    @Override
    public void getHotSellSuccess(FirstHotSellModel model, String msg, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {

    }

    @Override
    public void getFirstActiveDateFail(String msg) {
        dismissLoading();
        // Unlike the success path, the animations end with false, which marks the refresh or
        // load-more as failed. page and min_id stay as they were, so a retry uses the same cursor.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> model, String msg, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> model, String msg, int code) {

    }

    public void showLoading() {

        // Created once and not cancelable, so it closes only through dismissLoading from a
        // response callback.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }

        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // The null and isShowing checks let refresh and load-more responses, which never opened
        // the dialog, call this as well.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
