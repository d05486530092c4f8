/*
 * Drives a product search screen: the user types a keyword or taps a history or hot-search tag,
 * the keyword goes to the front of a search history stored through DatabaseAdaper, and a parameter
 * map built from the current sort tab and page is sent to HomeSearchPresent. The presenter answers
 * through the HomeSearchView callbacks. Those callbacks either replace the result list (page 1) or
 * append to it and advance the page counter that pull-to-load-more uses. Sort state lives in
 * shared fields (four tab flags, orderBy, desc and sortType), and requestGoodsSortList reads them
 * all whenever it builds a request. initView must run initRecycle before initSearchDate, because
 * the history adapter used there is created in initRecycle.
 */
package com.pribevan.www.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.pribevan.www.R;
import com.pribevan.www.adapter.SearchGoodsAdapter;
import com.pribevan.www.adapter.SearchHistoryAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.model.HomeSearchModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.HomeSearchPresent;
import com.pribevan.www.sql.DatabaseAdaper;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.KeybordUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.HomeSearchView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity implements HomeSearchView {
    @BindView(R.id.et_home_search)
    EditText etHomeSearch;//搜索框
    @BindView(R.id.tv_home_search)
    TextView tvHomeSearch;//搜索
    @BindView(R.id.recycle_historysearch)
    RecyclerView recycleHistorysearch;//历史搜索
    @BindView(R.id.recycle_hotsearch)
    RecyclerView recycleHotsearch;//热门搜索
    @BindView(R.id.img_nosearch)
    ImageView imgNosearch;//未搜索到商品
    @BindView(R.id.iv_home_search_et_delete)
    ImageView ivHomeSearchEtDelete;//清除输入
    @BindView(R.id.iv_searchhistory_delete)
    ImageView ivHomeSearchDelete;//清除搜索记录
    @BindView(R.id.rv_search_shops)
    RecyclerView recycleSearchGoods;//搜索结果
    @BindView(R.id.rl_hot_search_goods)
    RelativeLayout rl_hot_search_goods;//热门和历史搜索记录
    @BindView(R.id.rl_emptyview)//空视图
            RelativeLayout rl_emptyview;
    @BindView(R.id.rl_search_type)//搜索类型
            RelativeLayout rl_search_type;
    @BindView(R.id.rl_home_search)
    RelativeLayout rlHomeSearch;//顶部搜索
    @BindView(R.id.img_zonghe)
    ImageView imgZonghe;//综合
    ImageView img_zongheicon;
    @BindView(R.id.img_priceasc)
    ImageView imgPriceasc;//佣金低到高
    @BindView(R.id.img_pricedesc)
    ImageView imgPricedesc;//佣金高到低
    @BindView(R.id.rl_zonghe)
    RelativeLayout rlZonghe;//综合
    @BindView(R.id.rl_showzonghe)
    RelativeLayout rlShowzonghe;//显示综合
    @BindView(R.id.rl_priceasc)
    RelativeLayout rlPriceasc;//佣金低到高
    @BindView(R.id.rl_pricedesc)
    RelativeLayout rlPricedesc;//佣金高到低
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;//综合
    @BindView(R.id.tv_priceasc)
    TextView tvPriceasc;//佣金低到高
    @BindView(R.id.tv_pricedesc)
    TextView tvPricedesc;//佣金高到低
    @BindView(R.id.tv_search_zonghe)
    CheckableTextView tvSearchZonghe;//综合排序
    @BindView(R.id.tv_search_sale)
    CheckableTextView tvSearchSale;//销量排序
    @BindView(R.id.tv_search_youhuiquan)
    CheckableTextView tvSearchYouhuiquan;//优惠券排序
    @BindView(R.id.tv_search_afterquan)
    CheckableTextView tvSearchAfterquan;//价格排序
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;//历史搜索
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_home_back)
    ImageView ivHomeBack;
    private LinearLayout llState;
    /**
     * Search history in display order, newest first; loaded from the database in initView and
     * passed back to databaseAdaper.add after every search.
     */
    private ArrayList<String> searchList;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHistoryAdapter searchHotAdapter;
    private FlexboxLayoutManager manager;//布局管理器
    private FlexboxLayoutManager hotManager;
    private String search_text;//搜索内容
    private DatabaseAdaper databaseAdaper;
    private Dialog dialog;
    /**
     * Next page to request. It is reset to 1 before each new search or sort change and incremented
     * only after a non-empty response, so load-more asks for the following page.
     */
    private int page = 1;
    /**
     * Rows shown in the results list; a first-page response replaces this reference with the
     * received list.
     */
    private List<HomeSearchModel.ListBean> searShopDate = new ArrayList<>();
    private SearchGoodsAdapter searchGoodsAdapter;//搜索结果适配器
    private HomeSearchPresent mvpPresenter;
    /**
     * setZongHeState sets this back to tk_rate, and requestGoodsSortList sends it only when the
     * coupon filter is off.
     */
    private String orderBy = "tk_rate";//排序字段，tk_rate-综合排序，tk_total_sales-销量排序，price-价格排序
    /**
     * Sent only in comprehensive mode; setZongHeState sets it from sortType, and it is true only
     * for sortType 1.
     */
    private boolean desc;//是否降序，true-降序，false-升序
    private boolean hasCoupon;//是否有优惠券，true-有优惠券，false-全部
    /**
     * Flags for the four sort tabs. Each tab click leaves exactly one of these three or hasCoupon
     * true, and public_set mirrors them onto the tab views.
     */
    private boolean isComprehensiveSequencing = true;
    private boolean isSales = false;
    private boolean isPrice = false;
    /**
     * Choice in the comprehensive drop-down as applied by setZongHeState: 0 comprehensive, 1
     * commission high to low, 2 commission low to high.
     */
    private int sortType;
    /**
     * Whether the comprehensive drop-down is open. It decides which arrow the tab shows, and
     * setDrawRight clears it.
     */
    private boolean isShowSort = false;
    private RelativeLayout.LayoutParams item_bar;
    private List<String> searchHotList = new ArrayList<>();
    /**
     * Keyword passed in the launching intent under searchContent; when present, the screen
     * searches it at once.
     */
    private String searchContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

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
    public void initView() {
        searchContent = getIntent().getStringExtra("searchContent");
        mvpPresenter = new HomeSearchPresent(this);

        // Sizes the ll_state placeholder to the status bar's height so the top bar sits below the
        // status bar.
        llState = (LinearLayout) findViewById(R.id.ll_state);
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);

        //拿到创建数据库
        databaseAdaper = new DatabaseAdaper(this);
        //把数据从数据库拿出来
        searchList = databaseAdaper.findAll();

        // Hides the history section when nothing is stored.
        if (EmptyUtil.isNotEmpty(searchList)) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
        // Confirmation dialog for clearing history. Its button empties the in-memory list, writes
        // the empty list through databaseAdaper.add and hides the history section.
        dialog = Utils.addDialog(this, R.layout.dialog, R.string.are_you_sure_to_delete_all_history, R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除所有记录
                searchList.clear();
                databaseAdaper.add(searchList);
                rlSearchHistory.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        etHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank input (spaces only count as blank) hides the clear button and the sort
                // bar. The sort bar is shown again only when a search response or failure arrives.
                if (editable.toString().trim().length() == 0) {
                    ivHomeSearchEtDelete.setVisibility(View.GONE);
                    rl_search_type.setVisibility(View.GONE);
                } else {
                    ivHomeSearchEtDelete.setVisibility(View.VISIBLE);
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestGoodsSortList(true, false);
            }
        });

        //点击搜索的时候，把搜索的内容添加dataBase中，拔出到顶部
        etHomeSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; returning true
                // consumes it, and any other action is left to default handling.
                if (actionId == 3) {
                    ((InputMethodManager) etHomeSearch.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(HomeSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search_text = etHomeSearch.getText().toString().trim();
                    if (search_text.isEmpty()) {
                        ToastUtil.showShortToast("请输入关键字");
                    } else {
                        if (search_text.length() != 0) {
                            // Move-to-front: an existing keyword is removed and reinserted at
                            // index 0, so a repeated keyword is not stored twice. For example, [a,
                            // b, c] searched with c becomes [c, a, b].
                            if (searchList.contains(search_text)) {
                                searchList.remove(searchList.indexOf(search_text));
                                searchList.add(0, search_text);
                            } else {
                                searchList.add(0, search_text);
                            }
                            databaseAdaper.add(searchList);
                            searchHistoryAdapter.refreshDatas(searchList);
                            rlSearchHistory.setVisibility(View.VISIBLE);
                        }
                        // A new keyword starts over at page 1 and keeps the current sort tab.
                        page = 1;
                        requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                    }

                    return true;
                }
                return false;
            }
        });
        // Order matters. initRecycle creates the adapters that the history handling and
        // initSearchDate use, and public_set then checks the comprehensive tab to match the
        // default flags.
        initRecycle();
        public_set();
        // Hot keywords arrive later through getHotSearchSuccess.
        mvpPresenter.getHotSearch();
        initSearchDate();
    }


    /**
     * Searches the intent's keyword right away, then moves it to the front of the history the same
     * way a typed search does.
     */
    private void initSearchDate() {
        if (EmptyUtil.isNotEmpty(searchContent)) {
            search_text = searchContent;
            etHomeSearch.setText(search_text);
            // Passes true and false directly, so the request carries desc and orderBy as the field
            // defaults leave them, false and tk_rate.
            requestGoodsSortList(true, false);
            if (searchList.contains(search_text)) {
                searchList.remove(searchList.indexOf(search_text));
                searchList.add(0, search_text);
            } else {
                searchList.add(0, search_text);
            }
            //更新数据库
            databaseAdaper.add(searchList);
            searchHistoryAdapter.refreshDatas(searchList);
            rlSearchHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the request map from the shared fields. words and page are always sent, and desc is
     * sent only when isComprehensive is true. With cislectionType true it adds hasCoupon=true and
     * leaves out orderBy; otherwise orderBy is sent. For example, the sales tab gives {words,
     * page=1, orderBy=tk_total_sales}, the coupon tab gives {words, page, hasCoupon=true}, and the
     * comprehensive tab with sortType 1 gives {words, page, desc=true, orderBy=tk_rate}.
     */
    private void requestGoodsSortList(boolean isComprehensive, boolean cislectionType) {
        Map<String, Object> searchParam = new HashMap<>();
        searchParam.put("words", search_text);
        searchParam.put("page", page);
        if (isComprehensive) {
            searchParam.put("desc", desc);
        }
        if (cislectionType) {
            searchParam.put("hasCoupon", true);
        } else {
            searchParam.put("orderBy", orderBy);
        }
        mvpPresenter.getSearch(searchParam);
    }

    /**
     * Sets up three lists. History and hot tags wrap across rows with flexbox managers, and
     * results use a vertical linear list backed by searShopDate.
     */
    private void initRecycle() {
        //1.设置历史搜索
        manager = new FlexboxLayoutManager(this);
        hotManager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        hotManager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        hotManager.setFlexWrap(FlexWrap.WRAP);

        recycleHistorysearch.setLayoutManager(manager);
        searchHistoryAdapter = new SearchHistoryAdapter(searchList);
        recycleHistorysearch.setAdapter(searchHistoryAdapter);
        // Tapping a history tag fills the box with it, puts the cursor at the end and closes the
        // keyboard. It then moves the tag to the front of the history and searches from page 1
        // with the current sort tab.
        searchHistoryAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String itemDate) {
                search_text = itemDate;
                etHomeSearch.setText(search_text);
                etHomeSearch.setSelection(etHomeSearch.getText().length());
                KeybordUtil.closeKeybord(HomeSearchActivity.this);

                if (searchList.contains(search_text)) {
                    searchList.remove(searchList.indexOf(search_text));
                    searchList.add(0, search_text);
                } else {
                    searchList.add(0, search_text);
                }
                databaseAdaper.add(searchList);
                searchHistoryAdapter.refreshDatas(searchList);
                page = 1;
                requestGoodsSortList(isComprehensiveSequencing, hasCoupon);
            }
        });


        //2.设置热搜
        recycleHotsearch.setLayoutManager(hotManager);
        searchHotAdapter = new SearchHistoryAdapter(searchHotList);
        recycleHotsearch.setAdapter(searchHotAdapter);
        // Hot tags follow the same path as history tags, and also show the history section, since
        // the history is no longer empty.
        searchHotAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(String itemDate) {
                search_text = itemDate;
                etHomeSearch.setText(search_text);
                etHomeSearch.setSelection(etHomeSearch.getText().length());
                KeybordUtil.closeKeybord(HomeSearchActivity.this);
                if (searchList.contains(search_text)) {
                    searchList.remove(searchList.indexOf(search_text));
                    searchList.add(0, search_text);
                } else {
                    searchList.add(0, search_text);
                }
                databaseAdaper.add(searchList);
                searchHistoryAdapter.refreshDatas(searchList);
                rlSearchHistory.setVisibility(View.VISIBLE);
                page = 1;
                requestGoodsSortList(isComprehensiveSequencing, hasCoupon);
            }
        });

        //搜索
        recycleSearchGoods.setLayoutManager(new LinearLayoutManager(this));
        searchGoodsAdapter = new SearchGoodsAdapter(searShopDate);
        recycleSearchGoods.setAdapter(searchGoodsAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the first page in the current tab mode and ends the refresh animation
                // after 2000 ms.
                page = 1;
                requestGoodsSortList(isComprehensiveSequencing, hasCoupon);
                refreshLayout.finishRefresh(2000);
            }
        });
        // Load-more reuses the current mode and page. After a non-empty response, page already
        // points past the last page received, so this fetches the next one.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestGoodsSortList(isComprehensiveSequencing, hasCoupon);
            }
        });
    }


    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }


    @Override
    public void getHotSearchFail(String msg) {
    }

    /**
     * Handles a search response. The load-more spinner is always stopped and the sort bar shown,
     * and only code 2000 counts as success; anything else shows msg. On page 1, a non-empty list
     * replaces the results, re-enables load-more and moves page to 2, while an empty list shows
     * the empty view and blocks further loading. On later pages, an empty list ends loading and a
     * non-empty one is appended and advances page.
     */
    @Override
    public void getSearchDataSuccess(HomeSearchModel m, String msg, int code) {
        mRefreshLayout.finishLoadMore(true);
        rl_search_type.setVisibility(View.VISIBLE);
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(m.getList())) {
                    rl_emptyview.setVisibility(View.GONE);
                    // Clears a no-more-data state left by an earlier search.
                    mRefreshLayout.setNoMoreData(false);
                    searShopDate = m.getList();
                    searchGoodsAdapter.refreshDatas(searShopDate);
                    page++;
                } else {
                    rl_emptyview.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (EmptyUtil.isEmpty(m.getList())) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    searchGoodsAdapter.addDatas(m.getList());
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getSearchDataMoreLikeSuccess(HomeSearchModel m, String msg, int code) {

    }

    /**
     * On failure page is left unchanged, so the next load-more asks for the same page again.
     */
    @Override
    public void getSearchDataFail(String msg) {
        rl_search_type.setVisibility(View.VISIBLE);
        mRefreshLayout.finishLoadMore(true);
        ToastUtil.showShortToast(msg);
    }


    /**
     * On code 2000 the hot list is replaced by the received list and the adapter refreshed;
     * otherwise msg is shown.
     */
    @Override
    public void getHotSearchSuccess(List<String> list, String msg, int code) {
        //将数据传入adapter中
        if (code == 2000) {
            searchHotList = list;
            searchHotAdapter.refreshDatas(searchHotList);
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel m, String msg, int code) {

    }


    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.iv_home_back, R.id.iv_home_search_et_delete, R.id.iv_searchhistory_delete, R.id.rl_priceasc, R.id.rl_pricedesc, R.id.rl_zonghe, R.id.tv_home_search, R.id.tv_search_afterquan, R.id.tv_search_sale, R.id.tv_search_youhuiquan, R.id.tv_search_zonghe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_back:
                finish();
                break;
            case R.id.iv_home_search_et_delete:
                etHomeSearch.getText().clear();
                break;
            case R.id.iv_searchhistory_delete:
                dialog.show();
                break;
            // Drop-down choices: each sets sortType and restarts at page 1. setZongHeState then
            // restyles the drop-down and sets orderBy to tk_rate and desc. The handler closes the
            // drop-down, resets the arrow and sends a comprehensive, non-coupon request. The tab
            // flags are not changed here.
            case R.id.rl_priceasc:
                sortType = 2;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);
                setDrawRight();
                requestGoodsSortList(true, false);
                break;
            case R.id.rl_pricedesc:
                sortType = 1;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);
                setDrawRight();
                requestGoodsSortList(true, false);
                break;
            case R.id.rl_zonghe:
                sortType = 0;
                page = 1;
                setZongHeState(sortType);
                rlShowzonghe.setVisibility(View.GONE);
                setDrawRight();
                requestGoodsSortList(true, false);
                break;
            // Search button: the same move-to-front as the keyboard search, except that the list
            // is then reloaded with findAll before the adapter is refreshed.
            case R.id.tv_home_search:
                search_text = etHomeSearch.getText().toString().trim();
                if (search_text.isEmpty()) {
                    ToastUtil.showShortToast("请输入关键字");
                    return;
                } else if (search_text.length() != 0) {
                    if (searchList.contains(search_text)) {
                        searchList.remove(searchList.indexOf(search_text));
                        searchList.add(0, search_text);
                    } else {
                        searchList.add(0, search_text);
                    }
                    databaseAdaper.add(searchList);
                    searchList = databaseAdaper.findAll();
                    searchHistoryAdapter.refreshDatas(searchList);
                    rlSearchHistory.setVisibility(View.VISIBLE);
                }
                KeybordUtil.closeKeybord(HomeSearchActivity.this);
                page = 1;
                requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                break;
            // Sort tabs: orderBy is set first, and a request is sent only when the tab was not
            // already selected, so tapping the active tab again sends nothing.
            case R.id.tv_search_afterquan:
                orderBy = "price";
                if (!isPrice) {
                    isComprehensiveSequencing = false;
                    isSales = false;
                    hasCoupon = false;
                    isPrice = true;
                    public_set();
                    rlShowzonghe.setVisibility(View.GONE);
                    setDrawRight();
                    page = 1;
                    requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                }
                break;

            case R.id.tv_search_sale:
                orderBy = "tk_total_sales";
                if (!isSales) {
                    isComprehensiveSequencing = false;
                    isSales = true;
                    hasCoupon = false;
                    isPrice = false;
                    public_set();
                    rlShowzonghe.setVisibility(View.GONE);
                    setDrawRight();
                    page = 1;
                    requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                }
                break;
            case R.id.tv_search_youhuiquan:
                // The empty orderBy is not sent, because hasCoupon is true when
                // requestGoodsSortList runs and it leaves orderBy out in that case.
                orderBy = "";
                if (!hasCoupon) {
                    isComprehensiveSequencing = false;
                    isSales = false;
                    hasCoupon = true;
                    isPrice = false;
                    public_set();
                    rlShowzonghe.setVisibility(View.GONE);
                    setDrawRight();
                    page = 1;
                    requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                }
                break;
            // The comprehensive tab selects itself on the first tap. Once it is selected, each tap
            // opens or closes the drop-down instead, showing an up arrow while open and restoring
            // the down arrow through setDrawRight when closed.
            case R.id.tv_search_zonghe:
                orderBy = "tk_rate";
                if (!isComprehensiveSequencing) {
                    isComprehensiveSequencing = true;
                    isSales = false;
                    hasCoupon = false;
                    isPrice = false;
                    isShowSort = false;
                    public_set();
                    page = 1;
                    requestGoodsSortList(isComprehensiveSequencing, hasCoupon);//优惠券，传入true，其他传入false
                } else {
                    isShowSort = !isShowSort;
                    if (isShowSort) {
                        rlShowzonghe.setVisibility(View.VISIBLE);
                        setZongHeState(sortType);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_redup);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSearchZonghe.setCompoundDrawables(null, null, drawable, null);
                    } else {

                        rlShowzonghe.setVisibility(View.GONE);
                        setDrawRight();
                    }
                }
                break;
        }
    }


    /**
     * Resets all three drop-down rows to the plain colour with no check image, then highlights the
     * row for sortType and copies its label onto the comprehensive tab. It also sets desc: 0 and 2
     * give false, and 1 gives true. orderBy is always set back to tk_rate; any other sortType
     * leaves the rows plain and desc unchanged.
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
     * Puts the down arrow on the comprehensive tab and marks the drop-down closed; callers hide
     * rlShowzonghe themselves.
     */
    private void setDrawRight() {
        isShowSort = false;
        Drawable drawable = getResources().getDrawable(R.drawable.ic_reddown);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSearchZonghe.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Copies the four tab flags onto the checkable tab views; call it after changing any flag so
     * the tabs match the next request.
     */
    private void public_set() {
        tvSearchZonghe.setChecked(isComprehensiveSequencing);
        tvSearchSale.setChecked(isSales);
        tvSearchYouhuiquan.setChecked(hasCoupon);
        tvSearchAfterquan.setChecked(isPrice);
    }


}
