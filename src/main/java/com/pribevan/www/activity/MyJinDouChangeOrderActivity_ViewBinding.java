/*
 * Binds the activity's views and tab clicks. The constructor looks up each required view under
 * source and assigns it to the activity's fields, and unbind clears them again. The three tab
 * views get debouncing click listeners that forward to onViewClicked. They are kept in fields so
 * unbind can remove those listeners.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class MyJinDouChangeOrderActivity_ViewBinding implements Unbinder {
  private MyJinDouChangeOrderActivity target;

  private View tvAllView;
  private View tvFreeView;
  private View tvMoneychangeView;

  public MyJinDouChangeOrderActivity_ViewBinding(MyJinDouChangeOrderActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyJinDouChangeOrderActivity_ViewBinding(final MyJinDouChangeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // Looked up once and used for both the field cast and the listener. The message names the
    // field and method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", CheckableTextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vlAll = Utils.findRequiredView(source, R.id.vl_all, "field 'vlAll'");
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
    target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", CheckableTextView.class);
    tvFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vlFree = Utils.findRequiredView(source, R.id.vl_free, "field 'vlFree'");
    view = Utils.findRequiredView(source, R.id.tv_moneychange, "field 'tvMoneychange' and method 'onViewClicked'");
    target.tvMoneychange = Utils.castView(view, R.id.tv_moneychange, "field 'tvMoneychange'", CheckableTextView.class);
    tvMoneychangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vlMoneychange = Utils.findRequiredView(source, R.id.vl_moneychange, "field 'vlMoneychange'");
  }

  @Override
  public void unbind() {
    MyJinDouChangeOrderActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvOrder = null;
    target.tvAll = null;
    target.vlAll = null;
    target.tvFree = null;
    target.vlFree = null;
    target.tvMoneychange = null;
    target.vlMoneychange = null;

    // Listeners are removed from the kept tab views so that those views no longer reference the
    // activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvFreeView.setOnClickListener(null);
    tvFreeView = null;
    tvMoneychangeView.setOnClickListener(null);
    tvMoneychangeView = null;
  }
}
