/*
 * Connects WinnLogActivity's refreshLayout and rvWinnlog fields to views in its layout, and unbind
 * clears them. It wires no click handlers.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class WinnLogActivity_ViewBinding implements Unbinder {
  private WinnLogActivity target;

  public WinnLogActivity_ViewBinding(WinnLogActivity target) {
    // When no source view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WinnLogActivity_ViewBinding(WinnLogActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvWinnlog = Utils.findRequiredViewAsType(source, R.id.rv_winnlog, "field 'rvWinnlog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WinnLogActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvWinnlog = null;
  }
}
