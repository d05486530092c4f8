/*
 * Shows a two-column, paged grid of free goods: requests go out through
 * JinDouMallPresent.getFreeGoods, and replies arrive in getFreeGoodsDateSuccess or
 * getFreeGoodsDateFail. Refresh resets page to 1, load-more requests the current page, and
 * onResume reloads page 1 without the dialog unless a load-more is still pending. The listeners,
 * onResume and the callbacks share page and loadingMore. Page names the next page to fetch and
 * advances only after a successful non-empty reply; loadingMore is raised by load-more and lowered
 * by either callback. A successful reply also posts the user's integral value on the default
 * EventBus before the list is updated.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.JinDouFreeGoodsAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.ReferenceJinDouNumEvent;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.present.JinDouMallPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.JinDouMallView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JinDouFreeGoodsFragment extends BaseFragment implements View.OnClickListener, JinDouMallView {


    private int pageId = 1;
    private JinDouMallPresent mvpPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoods;
    private TextView tv_tit;
    private JinDouFreeGoodsAdapter jinDouFreeGoodsAdapter;
    /**
     * Next page to request: 1 after refresh or resume, incremented by the success callback.
     */
    private int page = 1;
    private String min_id = "1";
    private List<JinDouFreeGoodsModel.ListBean> list = new ArrayList<>();
    private Dialog mLoadingDialog;
    /**
     * True from a load-more request until its success or failure callback. Without it, onResume
     * could reset page while the request is in flight, and that reply would then be handled as
     * page 1, replacing the list instead of appending to it.
     */
    private boolean loadingMore = false;

    @Override
    protected void initView() {

        setHasOptionsMenu(false);
        // initData also assigns a fresh JinDouMallPresent; onDestroy detaches whichever instance
        // was assigned last.
        mvpPresenter = new JinDouMallPresent(this);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);

        // Only newInstance sets the arguments; without them getArguments() is null and this line
        // fails.
        pageId = getArguments().getInt("pageId");

        rvGoods = (RecyclerView) mRootView.findViewById(R.id.rv_goods);
        // Unlike the money-exchange fragment, this one leaves the title with the visibility the
        // layout gives it.
        tv_tit = (TextView) mRootView.findViewById(R.id.tv_tit);

        initRecycle();
    }

    public static JinDouFreeGoodsFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        JinDouFreeGoodsFragment fragment = new JinDouFreeGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecycle() {
        jinDouFreeGoodsAdapter = new JinDouFreeGoodsAdapter(list);

        GridLayoutManager layoutManager1= new GridLayoutManager(mActivity,2);
        rvGoods.setLayoutManager(layoutManager1);
        rvGoods.setAdapter(jinDouFreeGoodsAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page is reset before the request so the reply replaces the list rather than
                // extending it.
                page = 1;
                requestGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so that an onResume arriving ahead of the reply leaves
                // page alone.
                loadingMore = true;
                requestGoodsList();

            }
        });
    }

   /**
    * Shows the dialog, then requests whatever page currently holds.
    */
   private void requestGoodsList(){
       showLoading();
       mvpPresenter.getFreeGoods(page);
   }
    @Override
    protected void initData() {
        super.initData();
        mvpPresenter = new JinDouMallPresent(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item:
                break;

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_jindoufreegoods;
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
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, unless a load-more is pending, reloads page 1 and resets paging, without the loading dialog.
        if (EmptyUtil.isNotEmpty(mvpPresenter) && !loadingMore) {
            page = 1;
            mvpPresenter.getFreeGoods(page);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed before detaching, so a dialog left up by an unanswered request does not stay
        // on screen after the fragment is gone.
        dismissLoading();
        mvpPresenter.detachView();
    }

    public void showLoading() {
        // Created once and reused; setCancelable(false) keeps it up until a callback dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            //是否点击周围取消
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void getFreeGoodsDateSuccess(JinDouFreeGoodsModel model, String message, int code) {
        // Cleared first so later resumes may reload again, and the spinners are stopped whatever
        // the code.
        loadingMore = false;
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);

        if (code == 2000) {
            // Posted before the page branch, so it goes out for first and later pages alike, but
            // only when the value is non-empty.
            if(EmptyUtil.isNotEmpty(model.getUser_integral())){
                EventBus.getDefault().post(new ReferenceJinDouNumEvent(model.getUser_integral()));
            }
            if (page == 1) {
                //新数据
                if (EmptyUtil.isNotEmpty(model.getList()) ) {
                    Log.e("getList",model.getList().size()+"===");
                    // For example, 20 rows keep load-more open with page moving to 2, while 8 rows
                    // close load-more.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    list = model.getList();
                    jinDouFreeGoodsAdapter.refreshDatas(list);
                    page++;

                } else {
                    // An empty first page stops load-more and clears the adapter's previous
                    // items.
                    list = new ArrayList<>();
                    jinDouFreeGoodsAdapter.refreshDatas(list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On later pages only an empty model or list ends paging. Otherwise its list is appended
                // and page advances.
                if(EmptyUtil.isEmpty(model) || EmptyUtil.isEmpty(model.getList())){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    jinDouFreeGoodsAdapter.addDatas(model.getList());
                    page++;
                    // For example, page 3 returning 5 rows appends them, sets page to 4 and ends
                    // paging.
                    if (model.getList().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getFreeGoodsDateFail(String message) {
        // Failure clears loadingMore and leaves page unchanged, so the next load-more asks for the
        // same page again.
        loadingMore = false;
        dismissLoading();
        ToastUtil.showShortToast(message);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);

    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel model, String message, int code) {

    }

    @Override
    public void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel model, String message, int code) {

    }

    @Override
    public void getMoneyChangeSuccess(JinDouGoodsChangeModel model, String message, int code) {

    }

    @Override
    public void getChangeMoneyDateSuccess(JinDouChangeMoneyModel model, String message, int code) {

    }


    @Override
    public void getMoneyChangeDetailSuccess(GoodsDetailModel model, String message, int code) {

    }


}
