/*
 * Binds the high-commission activity's refresh layout and list by id when it is created, and nulls
 * them on unbind. Lookup uses the window's decor view unless a root view is passed. Unbinding
 * twice throws.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class FirstHighCommissionActivity_ViewBinding implements Unbinder {
  private FirstHighCommissionActivity target;

  public FirstHighCommissionActivity_ViewBinding(FirstHighCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstHighCommissionActivity_ViewBinding(FirstHighCommissionActivity target,
      View source) {
    this.target = target;

    // Throws at bind time if either id is missing or has the wrong view type, instead of leaving a
    // null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvHighcommission = Utils.findRequiredViewAsType(source, R.id.rv_highcommission, "field 'rvHighcommission'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirstHighCommissionActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvHighcommission = null;
  }
}
