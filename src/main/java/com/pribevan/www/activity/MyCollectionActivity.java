/*
 * Shows the user's saved goods in a paged, pull-to-refresh list with an edit mode for selecting
 * and deleting items or clearing them all. initView creates the presenter, requests page 1, builds
 * the clear dialog, the adapter with its empty view, and the listeners. The presenter reports back
 * through the MyCollectionView callbacks, which end the refresh and load-more animations and
 * update the list. The fields page, collectionList, deleteContentList, isFinish and isallcheck are
 * the shared state: row checks and the select-all box fill deleteContentList, the delete button
 * sends it as one comma-joined string, and a successful delete or clear resets page to 1 and
 * reloads.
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
import com.pribevan.www.adapter.MyCollectionGoodsAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.present.MyCollectionPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.MyCollectionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MyCollectionView so the presenter created in initView can deliver list, clear and
 * delete results to this activity.
 */
public class MyCollectionActivity extends BaseNotImmersiveActivity implements MyCollectionView{
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_mycollection)
    RecyclerView rvMycollection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    /**
     * Layout params of llState; its height is set to the status bar height so the header content
     * starts below the status bar.
     */
    private RelativeLayout.LayoutParams item_bar;
    private Dialog dialog;//清空收藏列表
    private MyCollectionPresent mvpPresenter;
    /**
     * Rows currently shown: replaced by a non-empty first page and appended to by later pages.
     */
    private List<MyCollectionModel> collectionList = new ArrayList<>();
    private MyCollectionGoodsAdapter myCollectionGoodsAdapter;
    /**
     * Next page to request; it is incremented only after a successful non-empty page, so a failed
     * or empty load-more asks for the same page again.
     */
    private int page = 1;//页数
    /**
     * True while edit mode is on; the tv_manager click toggles it and the adapter receives it
     * through setEdit.
     */
    private boolean isFinish;//是否是完成模式
    private boolean isallcheck;//是否全选
    /**
     * Holds getNum_iid values of the selected rows and is joined with commas when deleting.
     */
    private List<String> deleteContentList = new ArrayList<>();//删除内容的id集合
    //商品添加的空白页
    private View emptyView;
    private TextView emptyTitle;
    private ImageView emptyImage;
    private TextView emptyTvGo;
    /**
     * Sent with every list and delete request; nothing in this class changes it.
     */
    private int type = 1;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    /**
     * 布局中是否有Toolbar,如果有的话就需要对toolbar进行相应的设置
     */
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    public void initView() {
        // Created first because the dialog listener and every request below go through
        // mvpPresenter.
        mvpPresenter = new MyCollectionPresent(this);
        // The first page is requested before the list is set up; initRecycle hides the
        // RecyclerView and getCollectionListSuccess makes it visible again.
        mvpPresenter.getCollectionList(page,type);
        showLoading();
        initStateBarHigh();
        // The dialog's confirm button asks the presenter to clear everything; the outcome arrives
        // in getCollectionClearSuccess.
        dialog = Utils.addClearDialog(this, R.layout.dialog_clear, R.string.confirmclearcoll, R.string.confirm, new View.OnClickListener() {//清空收藏列表
            @Override
            public void onClick(View v) {
                mvpPresenter.getCollectionClear();
                dialog.dismiss();
            }
        });
        // initRecycle has to run before initListener, which registers a listener on
        // myCollectionGoodsAdapter.
        initRecycle();

        initListener();

    }
    private void initRecycle() {
        // The adapter starts with the list object collectionList refers to at this moment.
        myCollectionGoodsAdapter = new MyCollectionGoodsAdapter( collectionList);
        rvMycollection.setLayoutManager(new LinearLayoutManager(this));
        // The empty view must exist before setEmptyView is called below.
        initEmptyView();
        rvMycollection.setAdapter(myCollectionGoodsAdapter);
        myCollectionGoodsAdapter.setEmptyView(emptyView);
        rvMycollection.setVisibility(View.GONE);
    }

    /**
     * 初始化空白页面
     */
    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTvGo = (TextView) emptyView.findViewById(R.id.tv_go);
        emptyTitle.setText("暂未收藏商品，快去首页逛逛吧~");
        emptyImage.setImageResource(R.drawable.ic_nosearch);
        emptyTvGo.setVisibility(View.VISIBLE);
        //去逛首页
        emptyTvGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts MainEvent(MainEnum.ONE) on the default EventBus and then finishes this
                // activity.
                EventBus.getDefault().post(new MainEvent(MainEnum.ONE));
                MyCollectionActivity.this.finish();
            }
        });
    }
    /**
     * 初始化状态的高度
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(this);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void initListener() {
       // After any row toggle the selection is rebuilt from scratch by reading each model's
       // isIscheck flag, so deleteContentList follows the flags; the position argument is not
       // used.
       myCollectionGoodsAdapter.setOnItemGoBuyListener(new MyCollectionGoodsAdapter.OnItemOnClickListener() {
           //点击选择商品的监听
           @Override
           public void onItemCheckClick(int position) {
               deleteContentList.clear();
               for (int i = 0; i < collectionList.size(); i++) {
                   boolean ischeck = collectionList.get(i).isIscheck();
                   if (ischeck == true) {
                       deleteContentList.add(collectionList.get(i).getNum_iid());
                   }
               }
               // Equal counts mean everything is selected: 5 of 5 ticks the select-all box, 4 of 5
               // unticks it. These setChecked calls do not trigger the select-all handler, which
               // ignores changes not made by a press.
               if (deleteContentList.size() == collectionList.size()) {//全选选中了
                   checkboxAll.setChecked(true);

                   isallcheck = true;
               } else {
                   isallcheck = false;
                   checkboxAll.setChecked(false);

               }
               // The delete button gets the active drawable only while at least one id is
               // selected.
               if(EmptyUtil.isNotEmpty(deleteContentList)){
                   tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
               }else{
                   tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
               }
           }
       });
        //商品全选功能
        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked is called from code in several places; the isPressed check limits
                // this handler to the user's own taps on the box.
                if (!buttonView.isPressed()) {
                    return;
                }
                isallcheck = isChecked;
                // The new all-checked state goes to the adapter along with the edit mode, then
                // deleteContentList is rebuilt to match: every loaded id when checked, none when
                // unchecked.
                myCollectionGoodsAdapter.setEdit(isFinish, isallcheck);
                if (isallcheck==true) {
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
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so the success handler replaces the list instead
                // of appending.
                page = 1;
                mvpPresenter.getCollectionList(page, type);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page value, which already points one past the last page loaded;
                // after the first load page is 2.
                mvpPresenter.getCollectionList(page, type);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The presenter is detached from this view before the base class tears the activity down.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @OnClick({R.id.img_back, R.id.tv_manager,R.id.tv_clear,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_manager:
                // Edit mode and clearing are refused while there are no rows.
                if (EmptyUtil.isEmpty(collectionList)) {
                    ToastUtil.showShortToast("暂无收藏商品");
                    return;
                }
                // Each tap switches between edit mode, which shows the rl_total footer, and normal
                // mode; leaving edit mode also unticks select-all.
                isFinish = !isFinish;

                if (isFinish == true) {
                    tvManager.setText("完成");
                    rl_total.setVisibility(View.VISIBLE);
                } else {
                    tvManager.setText("编辑");
                    rl_total.setVisibility(View.GONE);
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                }
                myCollectionGoodsAdapter.setEdit(isFinish, isallcheck);
                break;
            case R.id.tv_clear:
                if (EmptyUtil.isEmpty(collectionList)) {
                    ToastUtil.showShortToast("暂无收藏商品");
                    return;
                }
                dialog.show();
                break;
            case R.id.tv_delete:
                //删除
                if (StringUtils.isClickQuckily()) {
                    return;
                }
                if (EmptyUtil.isEmpty(deleteContentList)) {
                    ToastUtil.showShortToast("请选择要删除的商品");
                    return;
                }
                // Joins ids with commas and no trailing comma: ids 11, 12, 13 give "11,12,13", and
                // a single id 11 gives "11".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < deleteContentList.size(); i++) {
                    if (i < deleteContentList.size() - 1) {
                        sb.append(deleteContentList.get(i) + ",");
                    } else {
                        sb.append(deleteContentList.get(i));
                    }
                }
                // The result comes back in getCollectionDeleteSuccess.
                mvpPresenter.getCancleGoodsCollection(sb.toString(),type);
                break;
            default:
                break;
        }
    }


    @Override
    public void getCollectionListSuccess(List<MyCollectionModel> myCollectionModel, String msg, int code) {
        // Both animations are ended whichever gesture started the request, and the list is shown
        // on any successful response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
        rvMycollection.setVisibility(View.VISIBLE);
        // Only code 2000 updates the list; any other code just shows msg.
        if (code == 2000) {
            if (page == 1) {
                // A non-empty first page replaces the list, re-enables load-more and resets the
                // selection, then page becomes 2.
                if (EmptyUtil.isNotEmpty(myCollectionModel)) {
                    refreshLayout.setNoMoreData(false);
                    collectionList = myCollectionModel;
                    deleteContentList.clear();
                    isallcheck = false;
                    checkboxAll.setChecked(false);
                    tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
                    myCollectionGoodsAdapter.refreshDatas(collectionList);
                    page++;

                } else {
                    // An empty first page leaves edit mode, unticks select-all, clears the adapter
                    // and stops further load-more.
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
                // An empty later page marks the end of the data, and page is not advanced.
                if (EmptyUtil.isEmpty(myCollectionModel)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (isallcheck) {//点击全选后，还有进行了页面加载，则需要把加载的数据也要添加进去。
                        // For example, with 10 rows all selected, a 10-row next page is flagged
                        // too and its ids appended, so deleteContentList ends with 20 ids.
                        for (int i = 0; i < myCollectionModel.size(); i++) {
                            myCollectionModel.get(i).setIscheck(true);
                            deleteContentList.add(myCollectionModel.get(i).getNum_iid());
                        }
                    }
                    // The new rows go into both collectionList and the adapter.
                    collectionList.addAll(myCollectionModel);
                    myCollectionGoodsAdapter.addDatas(myCollectionModel);

                    page++;

                }

            }

        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void getCollectionListFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();

        ToastUtil.showShortToast(msg);
    }

    //清空收藏夹
    @Override
    public void getCollectionClearSuccess(Boolean list, String msg, int code) {
        // After a successful clear the list is reloaded from page 1, and edit mode and selection
        // are reset.
        if (code == 2000) {
            page = 1;
            mvpPresenter.getCollectionList(page, type);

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
    public void getCollectionDeleteSuccess(Boolean list, String msg, int code) {
        // After a successful delete the selection is emptied and page 1 is reloaded, so the
        // remaining rows come from the reload rather than being removed locally.
        if (code == 2000) {
            page = 1;
            mvpPresenter.getCollectionList(page, type);
            deleteContentList.clear();
            isallcheck = false;
            checkboxAll.setChecked(false);

            if (isallcheck==true) {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.text_color_e4211a15btn));
            } else {
                tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_c1c1c115));
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }


}
