/*
 * Binds the brand page's views to FirstActiveDaPai_PinPaiActivity's fields: status-bar spacer,
 * back arrow, title, introduction, goods list, refresh layout and logo. It throws during
 * construction if the layout lacks any of them. Only the back arrow gets a debounced listener,
 * which forwards to onViewClicked. That view is also held here so unbind can take the listener off
 * after the activity fields are nulled. unbind runs once; a second call throws.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class FirstActiveDaPai_PinPaiActivity_ViewBinding implements Unbinder {
  private FirstActiveDaPai_PinPaiActivity target;

  private View view2131362277;

  public FirstActiveDaPai_PinPaiActivity_ViewBinding(FirstActiveDaPai_PinPaiActivity target) {
    // With only the activity given, the lookups run over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveDaPai_PinPaiActivity_ViewBinding(final FirstActiveDaPai_PinPaiActivity target,
      View source) {
    this.target = target;

    View view;
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // The description names both the field and the click method, and is used only in the error
    // thrown for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitlecontent = Utils.findRequiredViewAsType(source, R.id.tv_titlecontent, "field 'tvTitlecontent'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgShopicon = Utils.findRequiredViewAsType(source, R.id.img_shopicon, "field 'imgShopicon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FirstActiveDaPai_PinPaiActivity target = this.target;
    // Clearing target first is what makes a repeat call fail here instead of reaching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitlecontent = null;
    target.rvGoods = null;
    target.refreshLayout = null;
    target.imgShopicon = null;

    view2131362277.setOnClickListener(null);
    view2131362277 = null;
  }
}
