/*
 * Shows one category of goods in a RecyclerView with pull-to-refresh and load-more, using the same
 * presenter and list handling as the JD page but paging by page number. A FirstPddListChangeEvent
 * with this fragment's position sets materialId and asks for page 1. Refresh asks for page 1
 * again, and load more asks for the current page, which getFirstPddDateSuccess raises after each
 * non-empty batch. Tapping buy on a row first checks that the client app is installed and then
 * asks the presenter to convert the goods id. getSearchGoodsConverLinkSuccess then opens the
 * returned schema URL with an ACTION_VIEW intent.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.adapter.FirstActiveTaoBaoYouAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.FirstPddListChangeEvent;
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

public class FirstPddPageFragment extends BaseFragment implements View.OnClickListener, FirstJdPddView {

    private RecyclerView rv_goods;

    private SmartRefreshLayout refreshLayout;

    private FirstpagePlatPresent mvpPresenter;

    private FirstActiveTaoBaoYouAdapter adapter;

    /**
     * Backing list given to the adapter at construction; a first-page response replaces it with
     * the response's own list.
     */
    private List<FirstTaobaoBaoyouModel.ListBean> dataBeans = new ArrayList<>();

    /**
     * Page number sent with each request. At 1 the response replaces the rows, and each non-empty
     * batch raises it by one.
     */
    private int page = 1;
    private String min_id = "1";
    /**
     * Position from newInstance, matched against each event so only this page's fragment loads.
     */
    private int pageId;
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;
    private TextView emptyTvGo;
    /**
     * Category from the last matching event; null until one arrives, including for an early
     * refresh.
     */
    private String materialId;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new FirstpagePlatPresent(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Needs arguments from newInstance, since getArguments() is null otherwise.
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
    public void onChangePageEvent(FirstPddListChangeEvent event) {
        // All instances get the event; only the one whose position matches fetches data.
        if (event.getCurrentPosition() == pageId) {
            materialId = event.getMaterialId();
            //拉取对应分类下的数据
            showLoading();
            // A new category always starts from the first page.
            min_id = "1";
            page = 1;
            // The request carries page 1 rather than a cursor, so the reset page decides what is
            // fetched.
            mvpPresenter.getFirstPddList(page, materialId);
            Log.e("materialId", materialId + "==");
        }

    }


    /**
     * Keeping pageId in the arguments lets it survive the framework re-creating the fragment.
     */
    public static FirstPddPageFragment newInstance(int pageId) {

        Bundle bundle = new Bundle();

        bundle.putInt("pageId", pageId);
        FirstPddPageFragment fragment = new FirstPddPageFragment();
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
        adapter = new FirstActiveTaoBaoYouAdapter(dataBeans);
        rv_goods.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_goods.setAdapter(adapter);
        // A refresh restarts from page 1 without the loading dialog, and its response replaces the
        // rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //执行加载数据或者刷新数据的逻辑
                min_id = "1";
                page = 1;
                mvpPresenter.getFirstPddList(page, materialId);
            }
        });
        // After a first batch of 20 rows page is 2, so this asks for page 2 and the result is
        // appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //执行加载更多的逻辑
                mvpPresenter.getFirstPddList(page, materialId);
            }
        });
        // The client check runs before the network call, so no link is requested while the app is
        // absent; a toast is shown instead.
        adapter.setOnItemGoBuyListener(new FirstActiveTaoBaoYouAdapter.OnItemOnClickListener() {

            @Override
            public void onItemBuyClick(String goodsId) {
                if (FishKingApp.isPddClientAvailable(mActivity)) {
                    mvpPresenter.getSearchGoodsConverLink(goodsId);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks do nothing.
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
        // Needs initView to have run, since mvpPresenter is created there.
        mvpPresenter.detachView();
    }

    public void showLoading() {
        // The dialog is non-cancelable, so it closes only through dismissLoading, which both list
        // callbacks call.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void getFirstPlatDateFail(String msg) {
        dismissLoading();
        // Both indicators are closed because the callback cannot tell which gesture started the
        // request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.showShortToast(msg);
    }

    /**
     * JD results do not apply to this page, so nothing happens here.
     */
    @Override
    public void getFirstJDDateSuccess(FirstJdListModel model, String msg, int code) {

    }

    @Override
    public void getFirstPddDateSuccess(FirstTaobaoBaoyouModel model, String msg, int code) {
        dismissLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getMin_id())) {
                min_id = model.getMin_id();
            } else {
                min_id = "1";
            }
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(model.getList())) {
                    // Fewer than 20 rows means no further page. A batch of 8 rows stops load more
                    // at once, while 20 rows keep it on with page now 2.
                    if (model.getList().size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    dataBeans = model.getList();
                    adapter.refreshDatas(dataBeans);
                    page++;
                } else {
                    // An empty first page clears the rows, shows the empty view and stops load
                    // more.
                    dataBeans = new ArrayList<>();
                    adapter.refreshDatas(dataBeans);
                    adapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On later pages an empty batch stops paging and keeps the rows.
                if (EmptyUtil.isEmpty(model.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addDatas(model.getList());
                    page++;
                    // A short batch is still appended and page still advances before paging stops.
                    // For example, 5 rows are added and then load more ends.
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
    public void getSearchGoodsConverLinkSuccess(PddDateModel model, String msg, int code) {
        if (code == 2000) {
            // If the schema URL is empty, nothing happens and no message is shown.
            if (EmptyUtil.isNotEmpty(model.getSchema_url())) {
                // The client check is repeated here, right before launching, on top of the one
                // made at tap time.
                if (FishKingApp.isPddClientAvailable(mActivity)) {
                    // ACTION_VIEW with the schema URL lets the system pick an app that handles
                    // that URL scheme.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getSchema_url()));
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }

            }
        } else {
            // Any other code shows msg and opens nothing.
            ToastUtil.showShortToast(msg);
        }
    }

}
