/*
 * Binds the views of a HomeSearchActivity layout into that activity's fields and routes taps on
 * eleven of them to the activity's single onClick method, then undoes both on unbind. The
 * constructor looks up each view under a root view, checks its class and stores it on the target.
 * For each clickable view it also attaches a listener and keeps its own reference here, so unbind
 * can later detach that listener. Call unbind once after construction, since a second call throws
 * IllegalStateException; between the two calls every bound field on the activity is non-null.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses it as its already-cleared flag.
   */
  private HomeSearchActivity target;

  /**
   * This and the ten fields below hold the clickable views so unbind can remove their listeners
   * after it has nulled the activity's fields.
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

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings name the field and method that need each id, for the error raised when a
   * view is missing or has the wrong class.
   */
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View first so the same object can be cast into the field, kept locally
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_home_back, "field 'ivHomeBack' and method 'onClick'");
    target.ivHomeBack = Utils.castView(view, R.id.iv_home_back, "field 'ivHomeBack'", ImageView.class);
    view7f0a01ea = view;
    // Library listener that filters rapid repeat taps before calling doClick, and it captures the
    // activity through the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so the activity has to tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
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
    // The id iv_searchhistory_delete is bound to the field ivHomeSearchDelete, so searching by
    // field name will not find this id.
    view = Utils.findRequiredView(source, R.id.iv_searchhistory_delete, "field 'ivHomeSearchDelete' and method 'onClick'");
    target.ivHomeSearchDelete = Utils.castView(view, R.id.iv_searchhistory_delete, "field 'ivHomeSearchDelete'", ImageView.class);
    view7f0a01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleHistorysearch = Utils.findRequiredViewAsType(source, R.id.recycle_historysearch, "field 'recycleHistorysearch'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.recycleHotsearch = Utils.findRequiredViewAsType(source, R.id.recycle_hotsearch, "field 'recycleHotsearch'", RecyclerView.class);
    target.rl_hot_search_goods = Utils.findRequiredViewAsType(source, R.id.rl_hot_search_goods, "field 'rl_hot_search_goods'", RelativeLayout.class);
    // The id rv_search_shops is bound to recycleSearchGoods.
    target.recycleSearchGoods = Utils.findRequiredViewAsType(source, R.id.rv_search_shops, "field 'recycleSearchGoods'", RecyclerView.class);
    // This and the next three views must be CheckableTextView in the layout, or castView fails
    // during construction.
    view = Utils.findRequiredView(source, R.id.tv_search_zonghe, "field 'tvSearchZonghe' and method 'onClick'");
    target.tvSearchZonghe = Utils.castView(view, R.id.tv_search_zonghe, "field 'tvSearchZonghe'", CheckableTextView.class);
    view7f0a04e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.rl_search_type = Utils.findRequiredViewAsType(source, R.id.rl_search_type, "field 'rl_search_type'", RelativeLayout.class);
    target.rl_emptyview = Utils.findRequiredViewAsType(source, R.id.rl_emptyview, "field 'rl_emptyview'", RelativeLayout.class);
    // The text and image here get no listener; only the container rl_zonghe below is clickable, so
    // onClick receives the container, not its children.
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    target.imgZonghe = Utils.findRequiredViewAsType(source, R.id.img_zonghe, "field 'imgZonghe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zonghe, "field 'rlZonghe' and method 'onClick'");
    target.rlZonghe = Utils.castView(view, R.id.rl_zonghe, "field 'rlZonghe'", RelativeLayout.class);
    view7f0a0367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the block above, where only rl_pricedesc is clickable and its text and image
    // are not.
    target.tvPricedesc = Utils.findRequiredViewAsType(source, R.id.tv_pricedesc, "field 'tvPricedesc'", TextView.class);
    target.imgPricedesc = Utils.findRequiredViewAsType(source, R.id.img_pricedesc, "field 'imgPricedesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pricedesc, "field 'rlPricedesc' and method 'onClick'");
    target.rlPricedesc = Utils.castView(view, R.id.rl_pricedesc, "field 'rlPricedesc'", RelativeLayout.class);
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same again for the rl_priceasc group.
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
    // These last three views are bound only as fields, with no listener.
    target.imgNosearch = Utils.findRequiredViewAsType(source, R.id.img_nosearch, "field 'imgNosearch'", ImageView.class);
    target.rlShowzonghe = Utils.findRequiredViewAsType(source, R.id.rl_showzonghe, "field 'rlShowzonghe'", RelativeLayout.class);
    target.img_zongheicon = Utils.findRequiredViewAsType(source, R.id.img_zongheicon, "field 'img_zongheicon'", ImageView.class);
  }

  /**
   * Releases the views and listeners held for the activity, and it must run once only.
   */
  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second call reaches here with target already null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is rejected by the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so code that runs after unbind and
    // touches these fields gets a NullPointerException.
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

    // Detaching each listener drops the view's reference to the anonymous listener, and with it
    // the captured activity. This step relies on the private copies because the activity's own
    // fields are already null.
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
  }
}
