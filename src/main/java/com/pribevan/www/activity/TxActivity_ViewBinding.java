/*
 * Assigns TxActivity's annotated view fields from the views under a root view. A click on
 * tv_requesttx is sent to onViewClicked through a DebouncingOnClickListener. unbind clears those
 * fields and removes the listener again.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class TxActivity_ViewBinding implements Unbinder {
  private TxActivity target;

  private View tvRequesttxView;

  public TxActivity_ViewBinding(TxActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TxActivity_ViewBinding(final TxActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTxlog = Utils.findRequiredViewAsType(source, R.id.rv_txlog, "field 'rvTxlog'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_requesttx, "field 'tvRequesttx' and method 'onViewClicked'");
    target.tvRequesttx = Utils.castView(view, R.id.tv_requesttx, "field 'tvRequesttx'", TextView.class);
    // The clickable view is kept here so unbind can remove its listener.
    tvRequesttxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotxjl = Utils.findRequiredViewAsType(source, R.id.tv_notxjl, "field 'tvNotxjl'", TextView.class);
  }

  @Override
  public void unbind() {
    TxActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvTxlog = null;
    target.tvMoney = null;
    target.tvRequesttx = null;
    target.tvNotxjl = null;

    tvRequesttxView.setOnClickListener(null);
    tvRequesttxView = null;
  }
}
