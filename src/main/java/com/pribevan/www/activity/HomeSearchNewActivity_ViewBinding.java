/*
 * Connects the views of HomeSearchNewActivity's layout to that activity's fields, and routes taps
 * on sixteen of them to the activity's single onClick(View). The two-argument constructor does
 * every lookup against one root view. Each required lookup or cast fails with the quoted field
 * description if the id is missing or the view has the wrong type, so the layout and the field
 * types must agree. Each view that gets a listener is also kept in one of this class's own fields,
 * so unbind() can later detach it. unbind() nulls all activity fields and those listener fields,
 * and can succeed only once per binding.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class HomeSearchNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is set to null by unbind(), which is how a second unbind()
     * call is detected.
     */
    private HomeSearchNewActivity target;

    /**
     * These sixteen fields each hold one view that was given a click listener. They are read only
     * by unbind(), which clears each listener and then drops the reference.
     */
    private View view7f0a01ea;
    private View view7f0a01ec;
    private View view7f0a047f;
    private View view7f0a01f2;
    private View view7f0a04e4;
    private View view7f0a04e1;
    private View view7f0a04e2;
    private View view7f0a04e3;
    private View view7f0a0367;
    private View view7f0a0330;
    private View view7f0a032f;
    private View view7f0a034a;
    private View view7f0a0528;
    private View view7f0a0526;
    private View view7f0a0527;
    private View view7f0a0478;

    /**
     * Binds against the window's decor view, so any view in the activity's content can be found.
     * The content layout must already be set, or the required lookups fail.
     */
    public HomeSearchNewActivity_ViewBinding(HomeSearchNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The quoted strings passed to Utils are used only in the error raised when a lookup or cast
     * fails. They name the field and, for clickable views, the onClick method.
     */
    public HomeSearchNewActivity_ViewBinding(final HomeSearchNewActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the same instance can be cast into
        // the field, stored for unbind(), and given a listener.
        View view;
        // Views that only need a field use findRequiredViewAsType, which does the lookup and the
        // typed cast in one call.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Clickable views are looked up in two steps, findRequiredView and then castView. This
        // keeps the untyped View in hand for the listener and for the view7f0a01ea field.
        view = Utils.findRequiredView(source, R.id.iv_home_back, "field 'ivHomeBack' and method 'onClick'");
        target.ivHomeBack = Utils.castView(view, R.id.iv_home_back, "field 'ivHomeBack'", ImageView.class);
        view7f0a01ea = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the final constructor parameter, not this.target. The listener therefore
                // still reaches the activity after unbind() nulls this.target, until unbind() also
                // removes the listener.
                target.onClick(v);
            }
        });
        // The search EditText gets a field but no click listener here.
        target.etHomeSearch = Utils.findRequiredViewAsType(source, R.id.et_home_search, "field 'etHomeSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_home_search_et_delete, "field 'ivHomeSearchEtDelete' and method 'onClick'");
        target.ivHomeSearchEtDelete = Utils.castView(view, R.id.iv_home_search_et_delete, "field 'ivHomeSearchEtDelete'", ImageView.class);
        view7f0a01ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlHomeSearch = Utils.findRequiredViewAsType(source, R.id.rl_home_search, "field 'rlHomeSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_search, "field 'tvHomeSearch' and method 'onClick'");
        target.tvHomeSearch = Utils.castView(view, R.id.tv_home_search, "field 'tvHomeSearch'", TextView.class);
        view7f0a047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name differs from the id: ivHomeSearchDelete is bound to
        // iv_searchhistory_delete.
        view = Utils.findRequiredView(source, R.id.iv_searchhistory_delete, "field 'ivHomeSearchDelete' and method 'onClick'");
        target.ivHomeSearchDelete = Utils.castView(view, R.id.iv_searchhistory_delete, "field 'ivHomeSearchDelete'", ImageView.class);
        view7f0a01f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The history list, the hot-search list and their containers are plain lookups with no
        // listeners.
        target.recycleHistorysearch = Utils.findRequiredViewAsType(source, R.id.recycle_historysearch, "field 'recycleHistorysearch'", RecyclerView.class);
        target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
        target.recycleHotsearch = Utils.findRequiredViewAsType(source, R.id.recycle_hotsearch, "field 'recycleHotsearch'", RecyclerView.class);
        target.rl_hot_search_goods = Utils.findRequiredViewAsType(source, R.id.rl_hot_search_goods, "field 'rl_hot_search_goods'", RelativeLayout.class);
        // recycleSearchGoods is bound to the id rv_search_shops, not to an id matching its name.
        target.recycleSearchGoods = Utils.findRequiredViewAsType(source, R.id.rv_search_shops, "field 'recycleSearchGoods'", RecyclerView.class);
        // castView checks the view against CheckableTextView. A plain TextView under this id would
        // fail the bind.
        view = Utils.findRequiredView(source, R.id.tv_search_zonghe, "field 'tvSearchZonghe' and method 'onClick'");
        target.tvSearchZonghe = Utils.castView(view, R.id.tv_search_zonghe, "field 'tvSearchZonghe'", CheckableTextView.class);
        view7f0a04e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like tvSearchZonghe, each of the next three CheckableTextViews gets its own listener and
        // its own view7f0a field, all forwarding to the same onClick.
        view = Utils.findRequiredView(source, R.id.tv_search_afterquan, "field 'tvSearchAfterquan' and method 'onClick'");
        target.tvSearchAfterquan = Utils.castView(view, R.id.tv_search_afterquan, "field 'tvSearchAfterquan'", CheckableTextView.class);
        view7f0a04e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_sale, "field 'tvSearchSale' and method 'onClick'");
        target.tvSearchSale = Utils.castView(view, R.id.tv_search_sale, "field 'tvSearchSale'", CheckableTextView.class);
        view7f0a04e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_youhuiquan, "field 'tvSearchYouhuiquan' and method 'onClick'");
        target.tvSearchYouhuiquan = Utils.castView(view, R.id.tv_search_youhuiquan, "field 'tvSearchYouhuiquan'", CheckableTextView.class);
        view7f0a04e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The sort row's text and icon views are bound without listeners. Only their
        // RelativeLayout containers receive clicks.
        target.rl_search_type = Utils.findRequiredViewAsType(source, R.id.rl_search_type, "field 'rl_search_type'", RelativeLayout.class);
        target.rl_emptyview = Utils.findRequiredViewAsType(source, R.id.rl_emptyview, "field 'rl_emptyview'", RelativeLayout.class);
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.imgZonghe = Utils.findRequiredViewAsType(source, R.id.img_zonghe, "field 'imgZonghe'", ImageView.class);
        // For the "zonghe" sort entry, the click target is rlZonghe, the RelativeLayout. tvZonghe
        // and imgZonghe have no listener of their own.
        view = Utils.findRequiredView(source, R.id.rl_zonghe, "field 'rlZonghe' and method 'onClick'");
        target.rlZonghe = Utils.castView(view, R.id.rl_zonghe, "field 'rlZonghe'", RelativeLayout.class);
        view7f0a0367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPricedesc = Utils.findRequiredViewAsType(source, R.id.tv_pricedesc, "field 'tvPricedesc'", TextView.class);
        target.imgPricedesc = Utils.findRequiredViewAsType(source, R.id.img_pricedesc, "field 'imgPricedesc'", ImageView.class);
        // The descending and ascending price rows follow the same pattern: the container is
        // clickable, while its TextView and ImageView are plain fields.
        view = Utils.findRequiredView(source, R.id.rl_pricedesc, "field 'rlPricedesc' and method 'onClick'");
        target.rlPricedesc = Utils.castView(view, R.id.rl_pricedesc, "field 'rlPricedesc'", RelativeLayout.class);
        view7f0a0330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPriceasc = Utils.findRequiredViewAsType(source, R.id.tv_priceasc, "field 'tvPriceasc'", TextView.class);
        target.imgPriceasc = Utils.findRequiredViewAsType(source, R.id.img_priceasc, "field 'imgPriceasc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_priceasc, "field 'rlPriceasc' and method 'onClick'");
        target.rlPriceasc = Utils.castView(view, R.id.rl_priceasc, "field 'rlPriceasc'", RelativeLayout.class);
        view7f0a032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgNosearch = Utils.findRequiredViewAsType(source, R.id.img_nosearch, "field 'imgNosearch'", ImageView.class);
        // rlShowzonghe is another clickable container. Its click also goes through target.onClick,
        // which must tell it apart by v.getId().
        view = Utils.findRequiredView(source, R.id.rl_showzonghe, "field 'rlShowzonghe' and method 'onClick'");
        target.rlShowzonghe = Utils.castView(view, R.id.rl_showzonghe, "field 'rlShowzonghe'", RelativeLayout.class);
        view7f0a034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_zongheicon = Utils.findRequiredViewAsType(source, R.id.img_zongheicon, "field 'img_zongheicon'", ImageView.class);
        // The three underline TextViews are plain fields. Only the matching tv_type_* views below
        // are clickable.
        target.tv_bottomline_tb = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_tb, "field 'tv_bottomline_tb'", TextView.class);
        target.tv_bottomline_jd = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_jd, "field 'tv_bottomline_jd'", TextView.class);
        target.tv_bottomline_pdd = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_pdd, "field 'tv_bottomline_pdd'", TextView.class);
        // The three tv_type_* tabs are each bound as CheckableTextView with a listener, stored in
        // view7f0a0528, view7f0a0526 and view7f0a0527 respectively.
        view = Utils.findRequiredView(source, R.id.tv_type_tb, "field 'tv_type_tb' and method 'onClick'");
        target.tv_type_tb = Utils.castView(view, R.id.tv_type_tb, "field 'tv_type_tb'", CheckableTextView.class);
        view7f0a0528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_jd, "field 'tv_type_jd' and method 'onClick'");
        target.tv_type_jd = Utils.castView(view, R.id.tv_type_jd, "field 'tv_type_jd'", CheckableTextView.class);
        view7f0a0526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_pdd, "field 'tv_type_pdd' and method 'onClick'");
        target.tv_type_pdd = Utils.castView(view, R.id.tv_type_pdd, "field 'tv_type_pdd'", CheckableTextView.class);
        view7f0a0527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Sort bar and new-teach containers are plain lookups. Only tv_gonewteach inside this
        // group gets a listener.
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        target.rl_newteach = Utils.findRequiredViewAsType(source, R.id.rl_newteach, "field 'rl_newteach'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_gonewteach, "field 'tv_gonewteach' and method 'onClick'");
        target.tv_gonewteach = Utils.castView(view, R.id.tv_gonewteach, "field 'tv_gonewteach'", TextView.class);
        view7f0a0478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A second SmartRefreshLayout with its own RecyclerView and container. It is separate from
        // mRefreshLayout and bound last.
        target.refreshLayoutlike = Utils.findRequiredViewAsType(source, R.id.refreshLayoutlike, "field 'refreshLayoutlike'", SmartRefreshLayout.class);
        target.rv_searchlike = Utils.findRequiredViewAsType(source, R.id.rv_searchlike, "field 'rv_searchlike'", RecyclerView.class);
        target.rl_searchlike = Utils.findRequiredViewAsType(source, R.id.rl_searchlike, "field 'rl_searchlike'", RelativeLayout.class);
    }

    /**
     * Clears every binding so the activity and this object stop referencing the views. It must be
     * called at most once.
     */
    @Override
    public void unbind() {
        HomeSearchNewActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling below, so any later unbind() call fails at the check
        // above.
        this.target = null;

        // All forty-two activity fields are nulled, so the activity no longer holds views. Code in
        // the activity that reads them after unbind() sees null.
        target.mRefreshLayout = null;
        target.ivHomeBack = null;
        target.etHomeSearch = null;
        target.ivHomeSearchEtDelete = null;
        target.rlHomeSearch = null;
        target.tvHomeSearch = null;
        target.ivHomeSearchDelete = null;
        target.recycleHistorysearch = null;
        target.rlSearchHistory = null;
        target.recycleHotsearch = null;
        target.rl_hot_search_goods = null;
        target.recycleSearchGoods = null;
        target.tvSearchZonghe = null;
        target.tvSearchAfterquan = null;
        target.tvSearchSale = null;
        target.tvSearchYouhuiquan = null;
        target.rl_search_type = null;
        target.rl_emptyview = null;
        target.tvZonghe = null;
        target.imgZonghe = null;
        target.rlZonghe = null;
        target.tvPricedesc = null;
        target.imgPricedesc = null;
        target.rlPricedesc = null;
        target.tvPriceasc = null;
        target.imgPriceasc = null;
        target.rlPriceasc = null;
        target.imgNosearch = null;
        target.rlShowzonghe = null;
        target.img_zongheicon = null;
        target.tv_bottomline_tb = null;
        target.tv_bottomline_jd = null;
        target.tv_bottomline_pdd = null;
        target.tv_type_tb = null;
        target.tv_type_jd = null;
        target.tv_type_pdd = null;
        target.llSort = null;
        target.rl_newteach = null;
        target.tv_gonewteach = null;
        target.refreshLayoutlike = null;
        target.rv_searchlike = null;
        target.rl_searchlike = null;

        // The listeners hold the activity through the captured constructor parameter. Removing
        // them from each stored view breaks that link from view to activity, and only then is the
        // stored view dropped.
        view7f0a01ea.setOnClickListener(null);
        view7f0a01ea = null;
        view7f0a01ec.setOnClickListener(null);
        view7f0a01ec = null;
        view7f0a047f.setOnClickListener(null);
        view7f0a047f = null;
        view7f0a01f2.setOnClickListener(null);
        view7f0a01f2 = null;
        view7f0a04e4.setOnClickListener(null);
        view7f0a04e4 = null;
        view7f0a04e1.setOnClickListener(null);
        view7f0a04e1 = null;
        view7f0a04e2.setOnClickListener(null);
        view7f0a04e2 = null;
        view7f0a04e3.setOnClickListener(null);
        view7f0a04e3 = null;
        view7f0a0367.setOnClickListener(null);
        view7f0a0367 = null;
        view7f0a0330.setOnClickListener(null);
        view7f0a0330 = null;
        view7f0a032f.setOnClickListener(null);
        view7f0a032f = null;
        view7f0a034a.setOnClickListener(null);
        view7f0a034a = null;
        view7f0a0528.setOnClickListener(null);
        view7f0a0528 = null;
        view7f0a0526.setOnClickListener(null);
        view7f0a0526 = null;
        view7f0a0527.setOnClickListener(null);
        view7f0a0527 = null;
        view7f0a0478.setOnClickListener(null);
        view7f0a0478 = null;
    }
}
