/*
 * Binds FirstActiveShopRecommendActivity's refresh layout and goods list from a root view, using
 * the window's decor view when only the activity is given. unbind nulls both fields and throws if
 * it is called again.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class FirstActiveShopRecommendActivity_ViewBinding implements Unbinder {
  private FirstActiveShopRecommendActivity target;

  public FirstActiveShopRecommendActivity_ViewBinding(FirstActiveShopRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveShopRecommendActivity_ViewBinding(FirstActiveShopRecommendActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirstActiveShopRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvGoods = null;
  }
}
