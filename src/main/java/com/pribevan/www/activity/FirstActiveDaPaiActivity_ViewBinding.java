/*
 * Binds FirstActiveDaPaiActivity's tab strip, pager, status-bar spacer and back arrow to its
 * fields, and throws at construction if the layout lacks any of them. Only the back arrow gets a
 * debounced click listener, which forwards to onViewClicked. That view is kept in a field so
 * unbind can remove the listener after clearing the activity's fields. unbind may be called once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.NoScrollViewPager;

public class FirstActiveDaPaiActivity_ViewBinding implements Unbinder {
  private FirstActiveDaPaiActivity target;

  private View view2131362277;

  public FirstActiveDaPaiActivity_ViewBinding(FirstActiveDaPaiActivity target) {
    // The decor view is used as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveDaPaiActivity_ViewBinding(final FirstActiveDaPaiActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpagerGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpagerGoods'", NoScrollViewPager.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstActiveDaPaiActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of reaching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpagerGoods = null;
    target.llState = null;
    target.iv_back = null;

    view2131362277.setOnClickListener(null);
    view2131362277 = null;
  }
}
