/*
 * Shows a paged list of followed goods with pull-to-refresh, load-more, per-item and select-all
 * checking, batch delete and clear-all, and acts as the MyFollowView that MyFollowPresent reports
 * back to through the callbacks at the end. initView creates the presenter before anything else,
 * because request needs it, then builds the clear dialog, the adapter and the listeners. The page
 * counter, collectionList and deleteContentList are shared state: request loads the current page,
 * and the list callback moves page forward only when a non-empty page arrives. The selection
 * handlers rebuild deleteContentList either from each item's check flag or from the select-all
 * flag, and isFinish tracks whether the editing bar is shown.
 */
package com.pribevan.www.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.MyFollowGoodsAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.present.MyFollowPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.MyFollowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowActivity extends BaseNotImmersiveActivity implements MyFollowView {

    @BindView(R.id.rv_mycollection)
    RecyclerView rvMycollection;

    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    @BindView(R.id.tv_manager)
    TextView tvManager;


    private MyFollowGoodsAdapter myCollectionGoodsAdapter;

    private TextView emptyTitle;
    private ImageView emptyImage;
    private TextView emptyTvGo;
    /**
     * True while edit mode is on; the manager button toggles it, and an empty first page or a
     * successful clear resets it to false.
     */
    private boolean isFinish;
    /**
     * Mirrors the select-all box; while true, items arriving on later pages are checked and their
     * ids added to deleteContentList.
     */
    private boolean isallcheck;
    private Dialog dialog;
    private View emptyView;

    /**
     * The list shared with the adapter; page 1 replaces it with the returned list by reference,
     * and later pages are appended to it.
     */
    private List<MyCollectionModel> collectionList = new ArrayList<>();
    private MyFollowPresent mvpPresenter;
    /**
     * The next page to request: it starts at 1, returns to 1 on refresh and after a clear or
     * delete, and rises only after a non-empty page arrives.
     */
    private int page = 1;
    private RelativeLayout.LayoutParams item_bar;

    /**
     * Num_iid values of the checked items, joined with commas when a delete is sent.
     */
    private List<String> deleteContentList = new ArrayList<>();

    @Override
    public void initView() {
        mvpPresenter = new MyFollowPresent(this);
        // Starts loading page 1 before the adapter exists; getFollowListSuccess uses
        // myCollectionGoodsAdapter, so its result must come back only after initRecycle below has
        // run.
        request();
        initStateBarHigh();

        // The confirm button asks the presenter to clear every follow; the result arrives in
        // getFollowClearSuccess.
        dialog = Utils.addClearDialog(this,R.layout.dialog_clear,R.string.confirmclearfollow,R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mvpPresenter.getFollowClear();

                dialog.dismiss();
            }
        });

        // initListener registers on myCollectionGoodsAdapter, so it has to run after initRecycle
        // creates it.
        initRecycle();

        initListener();

    }

    private void initRecycle() {
        // The adapter starts on the same list object as collectionList, which is still empty here.
        myCollectionGoodsAdapter = new MyFollowGoodsAdapter(collectionList);
        rvMycollection.setLayoutManager(new LinearLayoutManager(this));
        // The empty view has to be inflated before setEmptyView below can use it.
        initEmptyView();
        rvMycollection.setAdapter(myCollectionGoodsAdapter);
        myCollectionGoodsAdapter.setEmptyView(emptyView);
        //先隐藏列表，加载完成后再显示
        rvMycollection.setVisibility(View.GONE);
    }


    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = emptyView.findViewById(R.id.textView);
        emptyImage = emptyView.findViewById(R.id.im_empty);
        emptyTvGo = emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("暂未浏览商品，快去首页逛逛吧~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.VISIBLE);
        emptyTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a MainEvent carrying MainEnum.ONE on the default EventBus, then closes
                // this screen.
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                finish();
            }
        });
    }

    private void initStateBarHigh() {
        // Sizes the llState spacer to the status bar height; the cast requires llState's parent to
        // be a RelativeLayout.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(this);
        llState.setLayoutParams(item_bar);
    }


    @Override
    public void initListener() {
        myCollectionGoodsAdapter.setOnItemGoBuyListener(new MyFollowGoodsAdapter.OnItemOnClickListener() {
            @Override
            public void onItemCheckClick(int position) {

                // The selection is rebuilt from every item's check flag rather than by adding or
                // removing the tapped item, so position is not used.
                deleteContentList.clear();
                for (int i = 0; i < collectionList.size(); i++) {

                    if (collectionList.get(i).isIscheck()) {
                        deleteContentList.add(collectionList.get(i).getNum_iid());
                    }
                }
                // With 3 items and 2 checked, the list holds 2 ids, so select-all is turned off;
                // with 3 of 3 checked it turns on, and with an empty list 0 equals 0 and it also
                // turns on.
                if (deleteContentList.size() == collectionList.size()) {
                    checkboxAll.setChecked(true);
                    isallcheck = true;
                }else {
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                }

                // The delete button gets the active background only while at least one id is
                // selected.
                if (EmptyUtil.isNotEmpty(deleteContentList)) {
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
                } else {
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                }
            }
        });

        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes the user did not press, such as the setChecked calls elsewhere
                // in this class, so programmatic resets neither refill nor wipe deleteContentList.
                if (!buttonView.isPressed()) {
                    return;
                }

                isallcheck = isChecked;
                // The adapter is given the current edit flag together with the new select-all
                // state.
                myCollectionGoodsAdapter.setEdit(isFinish, isallcheck);
                if (isallcheck) {
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
                    deleteContentList.clear();
                    for (int i = 0; i < collectionList.size(); i++) {
                        deleteContentList.add(collectionList.get(i).getNum_iid());
                    }
                } else {
                    deleteContentList.clear();
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1; load-more reuses page, which already points at
                // the next page not yet fetched.
                page = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request();
            }
        });
    }

    private void request() {
        // When the account uid equals the unregistered uid, nothing is fetched: both spinners are
        // stopped and the hidden list is shown.
        if (SharedPreferencesManager.getAccountUid().equals(SharedPreferencesManager.getUnregisterUid())) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            rvMycollection.setVisibility(View.VISIBLE);
        } else {
            // Otherwise loading is shown and the current page is fetched; getFollowListSuccess or
            // getFollowListFail stops the spinners and hides loading.
            showLoading();
            //获取列表数据
            mvpPresenter.getFollowList(page);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onDestroy() {
        // Relies on initView having created dialog; a dialog still showing is dismissed before the
        // activity window goes away.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Detaches this view from the presenter before the base class tears down.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myfollow;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick({R.id.img_back, R.id.tv_clear, R.id.tv_delete, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_clear:
                //清空
                if (EmptyUtil.isEmpty(collectionList)) {
                    ToastUtil.showShortToast("暂无浏览商品");
                } else {
                    dialog.show();
                }

                break;

            case R.id.tv_delete:

                //删除

                if (StringUtils.isClickQuckily()) {
                    return;
                }

                if (EmptyUtil.isEmpty(deleteContentList)) {
                    ToastUtil.showShortToast("请选择要删除的商品");
                } else {

                    // Joins the ids with commas between them and none at the end: A, B and C
                    // become "A,B,C", and a single id is sent as it is.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < deleteContentList.size(); i++) {

                        if (i < deleteContentList.size() - 1) {
                            sb.append(deleteContentList.get(i)+",");
                        }else {
                            sb.append(deleteContentList.get(i));
                        }
                    }

                    mvpPresenter.getCancleFollow(sb.toString());

                }

                break;

            case R.id.tv_manager:

                if (EmptyUtil.isEmpty(collectionList)) {
                    ToastUtil.showShortToast("暂无浏览商品");
                    return;
                }

                 // Editing is refused while the list is empty; leaving edit mode clears the
                 // select-all box and flag but leaves deleteContentList as it is.
                 isFinish = !isFinish;

                if (isFinish){
                    tvManager.setText("完成");
                    rl_total.setVisibility(View.VISIBLE);

                }else {
                    tvManager.setText("编辑");
                    rl_total.setVisibility(View.GONE);
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                }

                // Both branches pass the adapter the new edit flag and the current select-all
                // state.
                myCollectionGoodsAdapter.setEdit(isFinish, isallcheck);
                break;
        }
    }


    @Override
    public void getFollowListSuccess(List<MyCollectionModel> data, String msg, int code) {
        // Spinners and loading are stopped, and the list is shown, whatever the code, so a failing
        // code still ends the loading state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
        rvMycollection.setVisibility(View.VISIBLE);
        // Only a code of 2000 is treated as success; any other code just shows msg.
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(data)) {
                    refreshLayout.setNoMoreData(false);//使用全部加载完成状态时，调用这个方法可以恢复

                    // The returned list becomes collectionList by reference, so later appends and
                    // check scans work on data itself.
                    collectionList = data;

                    myCollectionGoodsAdapter.refreshDatas(collectionList);

                    // Page 1 moves page to 2, so the next load-more asks for the second page.
                    page++;
                } else {

                    // An empty first page empties the list, leaves edit mode and resets its label,
                    // bar and select-all box, then marks that no more data follows.
                    collectionList.clear();

                    isFinish = false;
                    tvManager.setText("编辑");
                    rl_total.setVisibility(View.GONE);
                    isallcheck = false;
                    checkboxAll.setChecked(false);

                    myCollectionGoodsAdapter.clearDatas();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            } else {

                if (EmptyUtil.isEmpty(data)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {


                    // Keeps select-all true to its meaning: 10 selected ids plus a new page of 5
                    // gives 15 ids, all checked.
                    if (isallcheck) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setIscheck(true);
                            deleteContentList.add(data.get(i).getNum_iid());
                        }
                    }

                    collectionList.addAll(data);

                    myCollectionGoodsAdapter.addDatas(data);

                    page++;
                }
            }

        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getFollowListFail(String msg) {
        // Failure leaves page, the lists and the list's visibility unchanged, so a retry asks for
        // the same page and a failed first load keeps the list hidden.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getFollowClearSuccess(Boolean data, String msg, int code) {
        // On success the list reloads from page 1, and edit mode, select-all, the manager label,
        // the bar and the delete button are reset.
        if (code == 2000) {

            page = 1;
            request();

            tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
            isFinish = false;
            isallcheck = false;
            checkboxAll.setChecked(false);
            tvManager.setText("管理");
            rl_total.setVisibility(View.GONE);

        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getFollowDeleteSuccess(Boolean data, String msg, int code) {
        if (code == 2000) {
            // After deleting, the checked ids and select-all are reset and the list is reloaded
            // from page 1. The delete button stays highlighted only while select-all is on.
            deleteContentList.clear();
            isallcheck = false;
            checkboxAll.setChecked(false);
            page = 1;
            request();
            if (isallcheck) {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
            } else {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

}
