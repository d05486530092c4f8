/*
 * Binds refreshLayout and rvExchange of JindouinfoActivity by resource id, failing if either view
 * is missing or is of another type. unbind clears both fields and the target, and a second unbind
 * call throws.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class JindouinfoActivity_ViewBinding implements Unbinder {
  private JindouinfoActivity target;

  public JindouinfoActivity_ViewBinding(JindouinfoActivity target) {
    // Looks up views in the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JindouinfoActivity_ViewBinding(JindouinfoActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchangeinfo, "field 'rvExchange'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JindouinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call throw.
    this.target = null;

    target.refreshLayout = null;
    target.rvExchange = null;
  }
}
