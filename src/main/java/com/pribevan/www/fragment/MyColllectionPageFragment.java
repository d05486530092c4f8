/*
 * Shows a paged list of the user's collected goods for one of two kinds, with pull-to-refresh,
 * load-more, multi-selection and deletion of the selected entries. initView maps the pageId
 * argument to a request type and asks MyCollectionPresent for page 1. The presenter answers
 * through the MyCollectionView callbacks, which fill the adapter and advance the page counter. The
 * selection lives in deleteContentList and isallcheck. It is rebuilt from the adapter's item
 * checks, the select-all checkbox and each first-page load, and the delete button joins it into
 * one request.
 */
package com.pribevan.www.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.MyCollectionGoodsNewAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.FirstActiveYouXuanTypeChangeEvent;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.present.MyCollectionPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyCollectionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyColllectionPageFragment extends BaseFragment implements View.OnClickListener, MyCollectionView {

    private MyCollectionPresent mvpPresenter;
    /**
     * Rows backing the adapter. A first-page result replaces this reference with the presenter's
     * list, and later pages are appended to that list, so the selection scans always see the rows
     * currently loaded.
     */
    private List<MyCollectionModel> collectionList = new ArrayList<>();
    private MyCollectionGoodsNewAdapter myCollectionGoodsAdapter;
    private RecyclerView rvMycollection;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty successful page.
     * Refresh and a successful delete set it back to 1.
     */
    private int page = 1;
    private View emptyView;
    private TextView emptyTitle, emptyTvGo;
    private ImageView emptyImage;
    /**
     * Passed as the first argument of setEdit and not reassigned anywhere in this class.
     */
    private boolean isFinish = true;
    private Dialog dialog;
    private int pageId;
    /**
     * num_iid values of the checked rows. On delete they are joined with commas and sent with the
     * current type.
     */
    private List<String> deleteContentList = new ArrayList<>();
    private CheckBox checkboxAll;
    private boolean isallcheck;
    private TextView tvDelete, tv_currentsel;
    /**
     * Sent with every list and delete request: 1 for pageId 0, 2 for pageId 1. Any other pageId
     * keeps the default 1.
     */
    private int type = 1;
    private RelativeLayout rl_total;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mycollection;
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
        mvpPresenter = new MyCollectionPresent(this);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        // The fragment expects the arguments Bundle from newInstance. Bundle.getInt returns 0 when
        // the key is absent, which selects type 1.
        pageId = getArguments().getInt("pageId");
        rvMycollection = (RecyclerView) mRootView.findViewById(R.id.rv_mycollection);
        checkboxAll = (CheckBox) mRootView.findViewById(R.id.checkbox_all);
        tvDelete = (TextView) mRootView.findViewById(R.id.tv_delete);
        tv_currentsel = (TextView) mRootView.findViewById(R.id.tv_currentsel);
        rl_total = (RelativeLayout) mRootView.findViewById(R.id.rl_total);
        initRecycle();
        switch (pageId) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
        }
        // needLazyLoad returns false, so the first page is requested as soon as the views exist.
        request();
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Rebuilds the selection from scratch on every item check by scanning each row's isIscheck
        // flag. For example, 3 rows with 2 checked give a selection of 2, clear select-all, show
        // the counter as 2 and use the active delete background.
        myCollectionGoodsAdapter.setOnItemGoBuyListener(new MyCollectionGoodsNewAdapter.OnItemOnClickListener() {
            @Override
            public void onItemCheckClick(int position) {
                deleteContentList.clear();
                for (int i = 0; i < collectionList.size(); i++) {
                    if (collectionList.get(i).isIscheck()) {
                        deleteContentList.add(collectionList.get(i).getNum_iid());
                    }
                }
                if (deleteContentList.size() == collectionList.size()) {
                    //全选
                    checkboxAll.setChecked(true);
                    isallcheck = true;
                } else {
                    // 取消 全选
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                }
                tv_currentsel.setText("当前选中" + deleteContentList.size() + "个");
                if (EmptyUtil.isNotEmpty(deleteContentList)) {
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
                } else {
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                }
            }
        });

        //*************************多选部分
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls made by code also fire this listener, in the item callback and
                // in the response handlers. Ignoring unpressed changes means only a real tap
                // selects or clears every row.
                if (!buttonView.isPressed()) {
                    return;
                }
                isallcheck = isChecked;
                // Tells the adapter to mark every row with the new select-all state before the
                // selection list is rebuilt to match.
                myCollectionGoodsAdapter.setEdit(isFinish, isallcheck);
                if (isallcheck) {
                    //全选
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
                    deleteContentList.clear();
                    for (int i = 0; i < collectionList.size(); i++) {
                        deleteContentList.add(collectionList.get(i).getNum_iid());
                    }
                    tv_currentsel.setText("当前选中" + deleteContentList.size() + "个");
                } else {
                    // 取消
                    deleteContentList.clear();
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                    tv_currentsel.setText("当前选中0个");
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Refresh restarts from page 1. Load-more below reuses the page value that the
                // previous successful response already advanced.
                page = 1;
                request();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                request();
            }
        });
    }

    private void request() {
        // When the account uid equals the unregistered uid, no request is sent. Both spinners are
        // still finished so the refresh layout does not stay in its loading state.
        if (SharedPreferencesManager.getAccountUid().equals(SharedPreferencesManager.getUnregisterUid())) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mvpPresenter.getCollectionList(page, type);
    }

    public static MyColllectionPageFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        MyColllectionPageFragment fragment = new MyColllectionPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecycle() {
        // The adapter starts over the same list instance. The RecyclerView stays hidden until the
        // first list response makes it visible.
        myCollectionGoodsAdapter = new MyCollectionGoodsNewAdapter(collectionList);
        rvMycollection.setLayoutManager(new LinearLayoutManager(mActivity));
        initEmptyView();
        rvMycollection.setAdapter(myCollectionGoodsAdapter);
        myCollectionGoodsAdapter.setEmptyView(emptyView);
        rvMycollection.setVisibility(View.GONE);
    }

    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTvGo = (TextView) emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("暂未收藏商品，快去首页逛逛吧~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.VISIBLE);
        // The empty-state button posts MainEvent(MainEnum.ONE) and then finishes the host
        // activity.
        emptyTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                getActivity().finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangePageEvent(FirstActiveYouXuanTypeChangeEvent event) {
        event.getCurrentPosition();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // When StringUtils.isClickQuckily returns true, the tap is dropped before any
                // toast or request.
                if (StringUtils.isClickQuckily()) {
                    return;
                }
                if (EmptyUtil.isEmpty(deleteContentList)) {
                    ToastUtil.showShortToast("请选择要删除的商品");
                } else {
                    // Joins the ids with commas and no trailing separator: ["a","b","c"] becomes
                    // "a,b,c", and a single id is sent as is.
                    StringBuffer topStr = new StringBuffer();
                    for (int i = 0; i < deleteContentList.size(); i++) {
                        if (i < deleteContentList.size() - 1) {
                            topStr.append(deleteContentList.get(i) + ",");
                        } else {
                            topStr.append(deleteContentList.get(i));
                        }
                    }
                    mvpPresenter.getCancleGoodsCollection(topStr.toString(), type);
                }
                break;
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

    private Dialog mLoadingDialog;

    /**
     * 显示loadingdialog
     */
    public void showLoading() {
        // The dialog is created once on first use, cannot be cancelled by the user, and is reused
        // by later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭loadingdialog
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void getCollectionListSuccess(List<MyCollectionModel> myCollectionModel, String message, int code) {
        // Both spinners are finished whichever gesture started the request, and the list becomes
        // visible even when the result code is not 2000.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
        rvMycollection.setVisibility(View.VISIBLE);
        // Only code 2000 updates the list. Any other code just shows the message and leaves page
        // and selection untouched.
        if (code == 2000) {
            if (page == 1) {
                //第一页
                if (EmptyUtil.isNotEmpty(myCollectionModel)) {
                    // A non-empty first page re-enables load-more, which an earlier empty or
                    // exhausted load may have switched off.
                    refreshLayout.setNoMoreData(false);
                    collectionList = myCollectionModel;
                    myCollectionGoodsAdapter.refreshDatas(collectionList);
                    // After page 1 is shown, the next load-more asks for page 2.
                    page++;
                    rl_total.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page hides the total bar, empties the rows and marks
                    // load-more as exhausted.
                    rl_total.setVisibility(View.GONE);
                    collectionList.clear();
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                    myCollectionGoodsAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Every first-page load resets the selection and the counter text to 0.
                deleteContentList.clear();
                isallcheck = false;
                checkboxAll.setChecked(false);
                tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                tv_currentsel.setText("当前选中" + 0 + "个");
            } else {
                //page++
                if (EmptyUtil.isEmpty(myCollectionModel)) {
                    // An empty later page ends load-more. page is not advanced.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // While select-all is on, new rows arrive already checked and their ids join
                    // the selection, so the selection stays complete. For example, 10 selected
                    // plus 5 loaded gives a counter of 15.
                    if (isallcheck) {
                        for (int i = 0; i < myCollectionModel.size(); i++) {
                            myCollectionModel.get(i).setIscheck(true);
                            deleteContentList.add(myCollectionModel.get(i).getNum_iid());
                        }
                        tv_currentsel.setText("当前选中" + deleteContentList.size() + "个");
                    }
                    collectionList.addAll(myCollectionModel);
                    // The new rows go into collectionList and are also handed to the adapter
                    // through addDatas, keeping both in step for the selection scans.
                    myCollectionGoodsAdapter.addDatas(myCollectionModel);
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getCollectionListFail(String message) {
        // A failure leaves page unchanged, so the next load-more asks for the same page again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getCollectionClearSuccess(Boolean model, String message, int code) {
        // On success the list is reloaded from page 1 and the select-all UI is reset.
        // deleteContentList is emptied when that first-page response arrives with code 2000.
        if (code == 2000) {
            page = 1;
            request();
            tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
            isallcheck = false;
            checkboxAll.setChecked(false);
            tv_currentsel.setText("当前选中" + 0 + "个");
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getCollectionDeleteSuccess(Boolean model, String message, int code) {
        // On success the list is reloaded from page 1. The delete button background follows
        // isallcheck until the first-page response resets the selection and the button.
        if (code == 2000) {
            page = 1;
            request();
            if (isallcheck) {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
            } else {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }
}
