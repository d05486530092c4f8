/*
 * Connects MyRuZhangActivity to its layout. The constructor finds each bound view by id in source,
 * stores it in the activity's field, and routes clicks on both tab headers to onViewClicked
 * through Butter Knife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind undoes
 * this: it nulls the fields and removes both click listeners.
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

public class MyRuZhangActivity_ViewBinding implements Unbinder {
  private MyRuZhangActivity target;

  /**
   * The header views are kept here, apart from the activity fields, so that unbind can still
   * remove their listeners after those fields are set to null.
   */
  private View tvMyorderView;

  private View tvMyteamorderView;

  public MyRuZhangActivity_ViewBinding(MyRuZhangActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyRuZhangActivity_ViewBinding(final MyRuZhangActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // from the layout or the view has another type, so a broken layout fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_myorder, "field 'tvMyorder' and method 'onViewClicked'");
    target.tvMyorder = Utils.castView(view, R.id.tv_myorder, "field 'tvMyorder'", CheckableTextView.class);
    tvMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myteamorder, "field 'tvMyteamorder' and method 'onViewClicked'");
    target.tvMyteamorder = Utils.castView(view, R.id.tv_myteamorder, "field 'tvMyteamorder'", CheckableTextView.class);
    tvMyteamorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewlineMyteamorder = Utils.findRequiredView(source, R.id.viewline_myteamorder, "field 'viewlineMyteamorder'");
    target.viewlineMyorder = Utils.findRequiredView(source, R.id.viewline_myorder, "field 'viewlineMyorder'");
    target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
    target.rvMyteamorder = Utils.findRequiredViewAsType(source, R.id.rv_myteamorder, "field 'rvMyteamorder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRuZhangActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvMyorder = null;
    target.tvMyteamorder = null;
    target.viewlineMyteamorder = null;
    target.viewlineMyorder = null;
    target.rvMyorder = null;
    target.rvMyteamorder = null;

    tvMyorderView.setOnClickListener(null);
    tvMyorderView = null;
    tvMyteamorderView.setOnClickListener(null);
    tvMyteamorderView = null;
  }
}
