/*
 * Runs a goods search screen, where a keyword can come from the text field, the search key, a
 * history chip, a hot-search row or the "searchContent" intent extra. Each of these paths moves
 * the keyword to the front of a recent-first history of at most 10 entries, saves the whole list
 * through DatabaseAdaper, and calls requestGoodsSortList. That method builds a parameter map from
 * shared fields (search_text, page, platType, min_id and the sort flags) and passes it to
 * HomeSearchPresent. The presenter replies through the HomeSearchView callbacks, which fill or
 * extend the goods list, advance page and min_id, and switch to a second "like" list for one
 * result code. Sort and platform tabs change the shared flags and reset page before requesting,
 * and initView must create the adapters before anything refreshes them.
 */
package com.pribevan.www.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.adapter.SearchGoodsAdapter;
import com.pribevan.www.adapter.SearchHistoryAdapter;
import com.pribevan.www.adapter.SearchHotAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.model.HomeSearchModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.HomeSearchPresent;
import com.pribevan.www.sql.DatabaseAdaper;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.KeybordUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Util;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.HomeSearchView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeSearchView so HomeSearchPresent can deliver hot-search, search, link-conversion
 * and "like" paging results to the callbacks at the bottom of this class.
 */
public class HomeSearchNewActivity extends BaseActivity implements HomeSearchView {
    @BindView(R.id.iv_home_back)
    ImageView ivHomeBack;
    @BindView(R.id.et_home_search)
    EditText etHomeSearch;
    @BindView(R.id.tv_home_search)
    TextView tvHomeSearch;
    @BindView(R.id.rv_search_shops)
    RecyclerView recycleSearchGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_historysearch)
    RecyclerView recycleHistorysearch;
    @BindView(R.id.recycle_hotsearch)
    RecyclerView recycleHotsearch;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.iv_searchhistory_delete)
    ImageView ivHomeSearchDelete;
    @BindView(R.id.iv_home_search_et_delete)
    ImageView ivHomeSearchEtDelete;
    @BindView(R.id.rl_home_search)
    RelativeLayout rlHomeSearch;
    @BindView(R.id.img_nosearch)
    ImageView imgNosearch;
    @BindView(R.id.rv_searchlike)
    RecyclerView rv_searchlike;
    RelativeLayout rl_searchlike;
    @BindView(R.id.refreshLayoutlike)
    SmartRefreshLayout refreshLayoutlike;
    @BindView(R.id.rl_zonghe)
    RelativeLayout rlZonghe;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.img_zonghe)
    ImageView imgZonghe;
    @BindView(R.id.rl_pricedesc)
    RelativeLayout rlPricedesc;
    @BindView(R.id.tv_pricedesc)
    TextView tvPricedesc;
    @BindView(R.id.img_pricedesc)
    ImageView imgPricedesc;
    @BindView(R.id.rl_priceasc)
    RelativeLayout rlPriceasc;
    @BindView(R.id.tv_priceasc)
    TextView tvPriceasc;
    @BindView(R.id.img_priceasc)
    ImageView imgPriceasc;
    @BindView(R.id.rl_showzonghe)
    RelativeLayout rlShowzonghe;
    @BindView(R.id.rl_hot_search_goods)
    RelativeLayout rl_hot_search_goods;
    @BindView(R.id.rl_emptyview)
    RelativeLayout rl_emptyview;


    /**
     * The four sort tabs; public_set copies isComprehensiveSequencing, isSales, hasCoupon and
     * isPrice onto their checked state.
     */
    @BindView(R.id.tv_search_zonghe)
    CheckableTextView tvSearchZonghe;
    @BindView(R.id.tv_search_sale)
    CheckableTextView tvSearchSale;
    @BindView(R.id.tv_search_youhuiquan)
    CheckableTextView tvSearchYouhuiquan;
    @BindView(R.id.tv_search_afterquan)
    CheckableTextView tvSearchAfterquan;
    @BindView(R.id.img_zongheicon)
    ImageView img_zongheicon;
    /**
     * Platform tabs for platType 1, 2 and 3; publicPlatset checks exactly one of them for those
     * values.
     */
    @BindView(R.id.tv_type_tb)
    CheckableTextView tv_type_tb;
    @BindView(R.id.tv_type_jd)
    CheckableTextView tv_type_jd;
    @BindView(R.id.tv_type_pdd)
    CheckableTextView tv_type_pdd;


        /**
         * Underline markers under the platform tabs; publicPlatset hides all three, then shows the
         * one that matches platType.
         */
        @BindView(R.id.tv_bottomline_tb)
     TextView tv_bottomline_tb;
       @BindView(R.id.tv_bottomline_jd)
    TextView tv_bottomline_jd;
   @BindView(R.id.tv_bottomline_pdd)
    TextView tv_bottomline_pdd;


    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.rl_search_type)
    RelativeLayout rl_search_type;

    @BindView(R.id.tv_gonewteach)
    TextView tv_gonewteach;
    @BindView(R.id.rl_newteach)
    RelativeLayout rl_newteach;





    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHotAdapter searchHotAdapter;
    private DatabaseAdaper databaseAdaper;
    /**
     * Search history, newest first. Every insertion path drops the last entry once 10 are stored,
     * and databaseAdaper.add is given the whole list to persist.
     */
    private ArrayList<String> searchList;
    /**
     * Keyword sent as "words". It is reset to an empty string when the field is cleared or holds
     * only whitespace.
     */
    private String search_text;
    private FlexboxLayoutManager manager;
    private LinearLayoutManager hotManager;
    private SearchGoodsAdapter searchGoodsAdapter;
    private SearchGoodsAdapter searchGoodsLikeAdapter;
    private Dialog dialog;
    private Dialog mLoadingDialog;
    /**
     * Next page of the main list to request. New queries and tab changes reset it to 1, and
     * getSearchDataSuccess increments it only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Next page of the secondary "like" list. It is reset to 1 only by the code 2002 branch of
     * getSearchDataSuccess.
     */
    private int pageLike = 1;

    private List<HomeSearchModel.ListBean> searShopDate = new ArrayList<>();
    private List<HomeSearchModel.ListBean> searShopDateLike = new ArrayList<>();
    private List<String> searchHotList = new ArrayList<>();
    private HomeSearchPresent mvpPresenter;
    /**
     * The initial "price" is overwritten with "tk_rate" by publicPlatset during initView, before
     * any request is built.
     */
    private String orderBy = "price";
    /**
     * Sent as "desc" only while isComprehensiveSequencing is true; setZongHeState sets it to true
     * only for sortType 1.
     */
    private boolean desc;
    /**
     * After any tab handler runs, exactly one of these four flags is true; initially only the
     * comprehensive flag is set.
     */
    private boolean isComprehensiveSequencing = true;
    private boolean isSales = false;
    private boolean isPrice = false;
    private boolean hasCoupon;
    private RelativeLayout.LayoutParams  item_bar;

    private LinearLayout llState;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_searchnew;
    }

    @Override
    public void initView() {
        // Both extras are optional: a missing "searchContent" skips the initial search, and a
        // missing "pageType" selects platform 1.
        searchContent = getIntent().getStringExtra("searchContent");
        platType=getIntent().getIntExtra("pageType",1);
        mvpPresenter = new HomeSearchPresent(this);
        llState = findViewById(R.id.ll_state);
        // Sizes the ll_state spacer to the status bar height so the content starts below it.
        item_bar= (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height= StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);

        // 创建SQLite数据库-为了存储历史的数据
        databaseAdaper = new DatabaseAdaper(this);
        // Loads the stored history; the history block is shown only when that list is non-empty.
        searchList = databaseAdaper.findAll();
        refreshLayoutlike.setEnableRefresh(false);
        if (EmptyUtil.isNotEmpty(searchList)) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }

        // Confirmation dialog for clearing history. Its listener empties the in-memory list and
        // saves the empty list, so the stored history is cleared as well.
        dialog = Utils.addDialog(this, R.layout.dialog,
                R.string.are_you_sure_to_delete_all_history, R.string.confirm
                ,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchList.clear();
                        databaseAdaper.add(searchList);
                        rlSearchHistory.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }

        );
        etHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed length is checked, so text made only of spaces counts as empty; this
                // clears search_text and hides both the clear icon and the platform bar.
                if (editable.toString().trim().length() == 0) {
                    search_text = "";
                    ivHomeSearchEtDelete.setVisibility(View.GONE);
                    rl_search_type.setVisibility(View.GONE);
                } else {
                    ivHomeSearchEtDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh restarts from page 1 and keeps the current min_id and sort settings.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
            }
        });

        etHomeSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the keyboard is hidden before the
                // keyword is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etHomeSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchNewActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search_text = etHomeSearch.getText().toString().trim();
                    if (search_text.isEmpty()) {
                        ToastUtil.showShortToast("请输入关键字");
                    } else {
                        if (0 != search_text.length()) {
                            // A keyword already in the history is moved to the front without
                            // growing the list. A new one first evicts the last entry when 10 are
                            // stored, for example 10 entries a..j plus "k" gives k,a..i.
                            if (searchList.contains(search_text)) {
                                int index = searchList.indexOf(search_text);
                                searchList.remove(index);
                                searchList.add(0, search_text);
                            } else {
                                if (searchList.size() >= 10) {
                                    int index = searchList.size() - 1;
                                    searchList.remove(index);
                                }

                                searchList.add(0, search_text);
                            }
                            databaseAdaper.add(searchList);
                            searchHistoryAdapter.refreshDatas(searchList);
                            rlSearchHistory.setVisibility(View.VISIBLE);
                        }
                        page = 1;
                        HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // default editor handling continues.
                    return true;
                }
                return false;
            }
        });
        // Must run before publicPlatset and initSearchDate, because initSearchDate refreshes
        // searchHistoryAdapter, which initRecycle creates.
        initRecycle();


        //开始进来默认淘宝
         publicPlatset(platType);

        mvpPresenter.getHotSearch();
        initSearchDate();
    }

    /**
     * app入口-输入联想等搜索结果
     */
    private String searchContent;
    /**
     * Selected platform, sent as "type"; only 1, 2 and 3 are mapped to tabs.
     */
    private int platType=1;
    private boolean isTaoBao=true;
    private boolean isJingDong=false;
    private boolean isPinDdd=false;
    /**
     * Runs the search passed in through the intent. The request goes out before the history is
     * updated, and page still holds its initial value of 1.
     */
    private void initSearchDate() {
        if (EmptyUtil.isNotEmpty(searchContent)) {
            search_text = searchContent;
            // Setting the text fires afterTextChanged, which shows the clear icon for the
            // non-empty keyword.
            etHomeSearch.setText(search_text);
            HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
            if (searchList.contains(search_text)) {
                /** 如果包含，将其移动到第一个 **/
                int index = searchList.indexOf(search_text);
                searchList.remove(index);
                searchList.add(0, search_text);
            } else {
                if (searchList.size() >= 10) {
                    int index = searchList.size() - 1;
                    searchList.remove(index);
                }

                searchList.add(0, search_text);

            }
            databaseAdaper.add(searchList);
            searchHistoryAdapter.refreshDatas(searchList);
            rlSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    private int sortType;

    /**
     * The parameters shadow the fields of the same name, and every caller passes those fields
     * unchanged. Example: comprehensive tab with sortType 1 sends words, page, type, min_id,
     * desc=true and orderBy="tk_rate". The coupon tab sends hasCoupon=true, with no orderBy and no
     * desc.
     */
    private void requestGoodsSortList(int type, String orderBy, String min_id, boolean isComprehensiveSequencing, boolean hasCoupon) {
        Map<String, Object> map = new HashMap<>();
        map.put("words", search_text);
        map.put("page", page);
        map.put("type", type);
        map.put("min_id", min_id);
        // The "ip" key is added only when Util.getIPAddress returns a non-empty value.
        if (EmptyUtil.isNotEmpty(Util.getIPAddress(this))) {
            map.put("ip", Util.getIPAddress(this));
        }
        if (isComprehensiveSequencing) {
            map.put("desc", desc);
        }
        if (hasCoupon) {
            map.put("hasCoupon", true);
        } else{
            map.put("orderBy", orderBy);//排序
        }
        // Every search request shows the loading dialog; getSearchDataSuccess and
        // getSearchDataFail dismiss it.
        showLoading();
        mvpPresenter.getSearch(map);
    }

    @Override
    public void showLoading() {
        // Created lazily once and then reused. It is made non-cancelable, so it stays up until a
        // callback dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Sets up the history, hot-search, goods and "like" lists and their click and load-more
     * handlers.
     */
    private void initRecycle() {
        //历史搜索
        manager = new FlexboxLayoutManager(this);
        hotManager = new LinearLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        manager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        recycleHistorysearch.setLayoutManager(manager);
        searchHistoryAdapter = new SearchHistoryAdapter(searchList);
        recycleHistorysearch.setAdapter(searchHistoryAdapter);
        // A tapped history chip becomes the keyword and is moved to the front of the history, then
        // a fresh search starts from page 1.
        searchHistoryAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String string) {
                search_text = string;
                etHomeSearch.setText(search_text);
                etHomeSearch.setSelection(etHomeSearch.getText().length());
                KeybordUtil.closeKeybord(HomeSearchNewActivity.this);
                if (searchList.contains(search_text)) {
                    /** 如果包含，将其移动到第一个 **/
                    int index = searchList.indexOf(search_text);
                    searchList.remove(index);
                    searchList.add(0, search_text);
                } else {
                    if (searchList.size() >= 10) {
                        int index = searchList.size() - 1;
                        searchList.remove(index);
                    }

                    searchList.add(0, search_text);

                }
                databaseAdaper.add(searchList);
                searchHistoryAdapter.refreshDatas(searchList);
                page = 1;
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

            }
        });

        //热门搜索
        recycleHotsearch.setLayoutManager(hotManager);
        searchHotAdapter = new SearchHotAdapter(searchHotList);
        recycleHotsearch.setAdapter(searchHotAdapter);
        // A tapped hot-search row goes through the same history update as a typed keyword, and
        // also reveals the history block.
        searchHotAdapter.setItemClickListener(new SearchHotAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String string) {
                search_text = string;
                etHomeSearch.setText(search_text);
                etHomeSearch.setSelection(etHomeSearch.getText().length());
                KeybordUtil.closeKeybord(HomeSearchNewActivity.this);
                if (searchList.contains(search_text)) {
                    /** 如果包含，将其移动到第一个 **/
                    int index = searchList.indexOf(search_text);
                    searchList.remove(index);
                    searchList.add(0, search_text);
                } else {
                    if (searchList.size() >= 10) {
                        int index = searchList.size() - 1;
                        searchList.remove(index);
                    }

                    searchList.add(0, search_text);

                }
                databaseAdaper.add(searchList);
                searchHistoryAdapter.refreshDatas(searchList);
                rlSearchHistory.setVisibility(View.VISIBLE);
                page = 1;
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
            }
        });
        recycleSearchGoods.setLayoutManager(new LinearLayoutManager(this));
        searchGoodsAdapter = new SearchGoodsAdapter(searShopDate);
        recycleSearchGoods.setAdapter(searchGoodsAdapter);

        // One listener is shared by both goods adapters. It asks the presenter to convert the
        // clicked item's string only when FishKingApp.isPddClientAvailable returns true; otherwise
        // it shows a toast.
        SearchGoodsAdapter.OnItemOnClickListener openPdd = new SearchGoodsAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String string) {
                if (FishKingApp.isPddClientAvailable(HomeSearchNewActivity.this)) {
                    mvpPresenter.getSearchGoodsConverLink(string);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }
            }
        };
        searchGoodsAdapter.setOnItemClickListener(openPdd);

        searchGoodsLikeAdapter = new SearchGoodsAdapter(searShopDateLike);
        searchGoodsLikeAdapter.setOnItemClickListener(openPdd);
        rv_searchlike.setLayoutManager(new LinearLayoutManager(this));
        rv_searchlike.setAdapter(searchGoodsLikeAdapter);

        // Load-more sends the current page, which the last successful response already advanced,
        // so nothing is reset here.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

            }
        });
        // The "like" list pages with only a "page" key; its result arrives in
        // getSearchDataMoreLikeSuccess.
        refreshLayoutlike.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("page", pageLike);
                mvpPresenter.getSearchLikeMore(map);
            }
        });


    }


    /**
     * Settings consumed by BaseActivity: this screen shows no toolbar, skips the event bus and
     * does not exit the app on back.
     */
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the activity is torn down.
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.iv_home_back, R.id.tv_home_search, R.id.img_nosearch, R.id.iv_searchhistory_delete,
            R.id.rl_zonghe, R.id.rl_pricedesc, R.id.rl_priceasc, R.id.iv_home_search_et_delete, R.id.tv_search_zonghe,
            R.id.tv_search_sale, R.id.tv_search_youhuiquan, R.id.tv_search_afterquan, R.id.tv_type_tb,
            R.id.tv_type_jd, R.id.tv_type_pdd,
            R.id.tv_gonewteach
    })
    public void onClick(View v) {
        // A single handler serves every view listed in the OnClick annotation, dispatched by view
        // id.
        switch (v.getId()) {
            case R.id.iv_home_back:
                finish();
                break;
            case R.id.iv_home_search_et_delete:
                // Clearing the text also fires afterTextChanged, which hides the clear icon and
                // the platform bar.
                etHomeSearch.getText().clear();
                search_text = "";
                break;
            case R.id.iv_searchhistory_delete:
                dialog.show();
                break;
            // The three dropdown options set sortType to 0, 1 or 2. setZongHeState then sets desc
            // and orderBy, and the dropdown is closed before a page-1 request. These options can
            // only be opened while the comprehensive tab is active, so desc is included in the
            // request.
            case R.id.rl_zonghe:
                sortType = 0;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);

                setDrawRight();
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                break;
            case R.id.rl_pricedesc:
                sortType = 1;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);

                setDrawRight();
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                break;
            case R.id.rl_priceasc:
                sortType = 2;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);

                setDrawRight();
                HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                break;
            case R.id.tv_search_zonghe:
                // orderBy is set before the branch, so it becomes "tk_rate" even when the tap only
                // toggles the dropdown.
                orderBy = "tk_rate";
                // Tapping from another tab selects comprehensive sorting and requests page 1.
                // Tapping again while it is active only opens or closes the dropdown, and no
                // request is sent.
                if (isComprehensiveSequencing == false) {
                    isComprehensiveSequencing = true;
                    isSales = false;
                    hasCoupon = false;
                    isPrice = false;
                    isShowSort=false;
                    public_set();
                    page = 1;
                    HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

                } else {
                    isShowSort = !isShowSort;
                    if (isShowSort) {
                        rlShowzonghe.setVisibility(View.VISIBLE);
                        setZongHeState(sortType);
                        // An up arrow marks the dropdown as open; setDrawRight puts the down arrow
                        // back when it closes.
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_redup);
                        /// 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSearchZonghe.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        rlShowzonghe.setVisibility(View.GONE);
                        setDrawRight();
                    }
                }

                break;
            case R.id.tv_search_sale:
                // Re-tapping the sales tab while it is active changes nothing except reassigning
                // the same orderBy.
                orderBy = "total_sales";

                if (isSales == false) {
                    isComprehensiveSequencing = false;
                    isSales = true;
                    hasCoupon = false;
                    isPrice = false;
                    public_set();
                    page = 1;
                    HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                    rlShowzonghe.setVisibility(View.GONE);

                    setDrawRight();
                }
                break;
            case R.id.tv_search_youhuiquan:
                // The empty orderBy is never sent, because requestGoodsSortList omits orderBy
                // whenever hasCoupon is true.
                orderBy = "";
                if (hasCoupon == false) {
                    isComprehensiveSequencing = false;
                    isSales = false;
                    hasCoupon = true;
                    isPrice = false;
                    public_set();
                    page = 1;
                    HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                    rlShowzonghe.setVisibility(View.GONE);

                    setDrawRight();
                }
                break;
            case R.id.tv_search_afterquan:
                orderBy = "price";

                if (isPrice == false) {
                    isComprehensiveSequencing = false;
                    isSales = false;
                    hasCoupon = false;
                    isPrice = true;
                    public_set();
                    page = 1;
                    HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);
                    rlShowzonghe.setVisibility(View.GONE);

                    setDrawRight();
                }
                break;
            // A platform tab acts only when it is not already selected. publicPlatset resets page,
            // min_id and sort state, and a request is sent only if a keyword is present.
            case R.id.tv_type_tb:
                if (!isTaoBao) {
                    llSort.setVisibility(View.VISIBLE);
                    platType = 1;
                    publicPlatset(platType);
                    if (EmptyUtil.isNotEmpty(search_text)) {
                        HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

                    }
                }
                break;
            case R.id.tv_type_jd:
                if (!isJingDong) {
                    // Platform 2 hides the sort bar, while platforms 1 and 3 show it.
                    llSort.setVisibility(View.GONE);
                    platType = 2;
                    publicPlatset(platType);
                    if (EmptyUtil.isNotEmpty(search_text)) {
                        HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

                    }
                }
                break;
            case R.id.tv_type_pdd:
                if (!isPinDdd) {
                    llSort.setVisibility(View.VISIBLE);
                    platType = 3;
                    publicPlatset(platType);
                    if (EmptyUtil.isNotEmpty(search_text)) {
                        HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

                    }
                }
                break;

                case R.id.tv_gonewteach:
                // Opens the web page screen, passing the page title in the "pageType" extra.
                Intent intent = new Intent(this, WebViewNoTitleBarActivity.class);
                intent.putExtra("pageType", "新手教程");
                startActivity(intent);
                break;

            // Works like the keyboard search action, but also closes the keyboard and reassigns
            // searchList to what databaseAdaper.findAll returns after saving.
            case R.id.tv_home_search:
                search_text = etHomeSearch.getText().toString().trim();

                if (search_text.isEmpty()) {
                    ToastUtil.showShortToast("请输入关键字");
                } else {
                    if (0 != search_text.length()) {
                        if (searchList.contains(search_text)) {
                            int index = searchList.indexOf(search_text);
                            searchList.remove(index);
                            searchList.add(0, search_text);
                        } else {
                            if (searchList.size() >= 10) {
                                int index = searchList.size() - 1;
                                searchList.remove(index);
                            }

                            searchList.add(0, search_text);
                        }
                        databaseAdaper.add(searchList);
                        searchList = databaseAdaper.findAll();
                        searchHistoryAdapter.refreshDatas(searchList);

                        rlSearchHistory.setVisibility(View.VISIBLE);
                    }
                    KeybordUtil.closeKeybord(HomeSearchNewActivity.this);
                    page = 1;
                    HomeSearchNewActivity.this.requestGoodsSortList(HomeSearchNewActivity.this.platType, HomeSearchNewActivity.this.orderBy, HomeSearchNewActivity.this.min_id, HomeSearchNewActivity.this.isComprehensiveSequencing, HomeSearchNewActivity.this.hasCoupon);

                }
                break;
        }
    }

    /**
     * Resets all three dropdown labels and icons, then highlights the chosen one and copies its
     * text onto the comprehensive tab. orderBy is always "tk_rate", and a sortType outside 0 to 2
     * leaves every option unhighlighted with desc unchanged.
     */
    private void setZongHeState(int sortType) {
        tvZonghe.setTextColor(getResources().getColor(R.color.color_333333));
        tvPricedesc.setTextColor(getResources().getColor(R.color.color_333333));
        tvPriceasc.setTextColor(getResources().getColor(R.color.color_333333));
        imgZonghe.setVisibility(View.GONE);
        imgPriceasc.setVisibility(View.GONE);
        imgPricedesc.setVisibility(View.GONE);
        orderBy = "tk_rate";
        if (sortType == 0) {
            tvZonghe.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgZonghe.setVisibility(View.VISIBLE);
            tvSearchZonghe.setText("综合");
            desc = false;
        } else if (sortType == 1) {
            tvPricedesc.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgPricedesc.setVisibility(View.VISIBLE);
            tvSearchZonghe.setText("佣金比例高到低");
            desc = true;
        } else if (sortType == 2) {
            tvPriceasc.setTextColor(getResources().getColor(R.color.c_E4211A));
            imgPriceasc.setVisibility(View.VISIBLE);
            tvSearchZonghe.setText("佣金比例低到高");
            desc = false;
        }
    }

    /**
     * Clears isShowSort so the next tap on the active comprehensive tab opens the dropdown, and
     * shows the down arrow.
     */
    private void setDrawRight() {
        isShowSort=false;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_reddown);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSearchZonghe.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Call this after changing the four sort flags, so the tab checked states match what the next
     * request will send.
     */
    private void public_set() {
        tvSearchZonghe.setChecked(isComprehensiveSequencing);
        tvSearchSale.setChecked(isSales);
        tvSearchYouhuiquan.setChecked(hasCoupon);
        tvSearchAfterquan.setChecked(isPrice);

    }
    /**
     * Paging cursor taken from each successful main response. It falls back to "1" when the
     * response has none and on every platform change.
     */
    private String min_id="1";
    /**
     * Selects the platform tab and its underline, then restores default sorting (comprehensive,
     * sortType 0, "tk_rate", page 1). A platType outside 1 to 3 hides every underline and leaves
     * the platform flags unchanged.
     */
    private void publicPlatset(int platType){
        tv_bottomline_tb.setVisibility(View.GONE);
        tv_bottomline_jd.setVisibility(View.GONE);
        tv_bottomline_pdd.setVisibility(View.GONE);

        if (platType==1){
            isTaoBao=true;
            isJingDong=false;
            isPinDdd=false;
            tv_bottomline_tb.setVisibility(View.VISIBLE);
        }else if (platType==2){
            isTaoBao=false;
            isJingDong=true;
            isPinDdd=false;
            tv_bottomline_jd.setVisibility(View.VISIBLE);
        }else if (platType==3){
            isTaoBao=false;
            isJingDong=false;
            isPinDdd=true;
            tv_bottomline_pdd.setVisibility(View.VISIBLE);
        }
        tv_type_tb.setChecked(isTaoBao);
        tv_type_jd.setChecked(isJingDong);
        tv_type_pdd.setChecked(isPinDdd);


        page=1;
        min_id="1";
        orderBy = "tk_rate";//排序
        isComprehensiveSequencing = true;
        isSales = false;
        isPrice= false;
        hasCoupon =false;


        sortType =0;
        setZongHeState(sortType);
        rlShowzonghe.setVisibility(View.GONE);

        setDrawRight();
        public_set();

    }
    /**
     * True while the comprehensive dropdown is open; only the comprehensive tab handler and
     * setDrawRight change it.
     */
    private boolean isShowSort=false;
    @Override
    public void getHotSearchSuccess(List<String> list, String msg, int code) {
        // A code of 2000 replaces the hot-search list; any other code shows the message as a
        // toast.
        if (code == 2000) {
            searchHotList = list;
            searchHotAdapter.refreshDatas(searchHotList);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getHotSearchFail(String msg) {

    }

    /**
     * Always stops the loading dialog and both refresh animations, and shows the platform bar.
     * Example: page 1 returning 7 items replaces the list, marks no more data and sets page to 2.
     * A later page of 10 items is appended, moves page forward and keeps load-more enabled.
     */
    @Override
    public void getSearchDataSuccess(HomeSearchModel homeSearchModel, String msg, int code) {
        dismissLoading();
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        rl_search_type.setVisibility(View.VISIBLE);
        if (code == 2000) {
            rl_searchlike.setVisibility(View.GONE);
            // The next request reuses the cursor returned here, so load-more continues from this
            // response.
            if(EmptyUtil.isNotEmpty(homeSearchModel.getMin_id())){
                min_id=homeSearchModel.getMin_id();
            }else{
                min_id="1";
            }
            // Page 1 replaces the list contents; later pages are appended to them.
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(homeSearchModel.getList())) {
                    rl_emptyview.setVisibility(View.GONE);

                    if (homeSearchModel.getList().size() < 10) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                    searShopDate = homeSearchModel.getList();
                    searchGoodsAdapter.refreshDatas(searShopDate);
                    page++;
                } else {
                    // An empty first page shows the empty view and stops further load-more.
                    rl_emptyview.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(homeSearchModel.getList())) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    searchGoodsAdapter.addDatas(homeSearchModel.getList());
                    page++;
                    if (homeSearchModel.getList().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);

                    }
                }
            }

        } else if (code == 2002) {
            // Code 2002 leaves the main list as it is and shows the secondary list instead. That
            // list is filled from this same response, with pageLike reset to 1 and then advanced
            // to 2 when items arrive.
            Log.e("SUCCESS_SEARCHLIKE", "SUCCESS_SEARCHLIKE");
            rl_searchlike.setVisibility(View.VISIBLE);
            pageLike = 1;
            if (EmptyUtil.isNotEmpty(homeSearchModel)) {
                if (EmptyUtil.isNotEmpty(homeSearchModel.getList())) {
                    if (homeSearchModel.getList().size() < 10) {
                        refreshLayoutlike.setNoMoreData(true);
                    } else {
                        refreshLayoutlike.setNoMoreData(false);
                    }
                    searShopDateLike = homeSearchModel.getList();
                    searchGoodsLikeAdapter.refreshDatas(searShopDateLike);
                    pageLike++;
                } else {
                    refreshLayoutlike.finishLoadMoreWithNoMoreData();
                }
            }

        } else {
            // Any other code only shows the message as a toast; the list contents and page are
            // left as they were.
            ToastUtil.showShortToast(msg);

        }
    }

    @Override
    public void getSearchDataFail(String msg) {
        dismissLoading();

        rl_search_type.setVisibility(View.VISIBLE);
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel pddDateModel, String msg, int code) {
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(pddDateModel.getSchema_url())) {
                if (FishKingApp.isPddClientAvailable(this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pddDateModel.getSchema_url()));
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("请下载拼多多客户端");
                }
            }
        } else {
            ToastUtil.showShortToast(msg);

        }
    }

    @Override
    public void getSearchDataMoreLikeSuccess(HomeSearchModel homeSearchModel, String msg, int code) {
        dismissLoading();
        refreshLayoutlike.finishLoadMore(true);
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(homeSearchModel)) {
                if (pageLike == 1) {
                    if (EmptyUtil.isNotEmpty(homeSearchModel.getList())) {
                        if (homeSearchModel.getList().size() < 10) {
                            refreshLayoutlike.setNoMoreData(true);
                        } else {
                            refreshLayoutlike.setNoMoreData(false);

                        }
                        searShopDateLike = homeSearchModel.getList();
                        searchGoodsLikeAdapter.refreshDatas(searShopDateLike);
                        pageLike++;
                    } else {
                        refreshLayoutlike.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    if (EmptyUtil.isEmpty(homeSearchModel.getList())) {
                        refreshLayoutlike.finishLoadMoreWithNoMoreData();
                    } else {
                        searchGoodsLikeAdapter.addDatas(homeSearchModel.getList());
                        pageLike++;
                        if (homeSearchModel.getList().size() < 10) {
                            refreshLayoutlike.finishLoadMoreWithNoMoreData();

                        } else {
                            refreshLayoutlike.setNoMoreData(false);

                        }
                    }
                }
            }
        }
    }


}
