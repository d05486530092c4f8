/*
 * Looks up the activity's tab strip and pager by id when the activity is bound, and clears both
 * fields on unbind. A second unbind fails.
 */
package com.pribevan.www.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.NoScrollViewPager;

public class FirstActiveYouXuanActivity_ViewBinding implements Unbinder {
  private FirstActiveYouXuanActivity target;

  public FirstActiveYouXuanActivity_ViewBinding(FirstActiveYouXuanActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveYouXuanActivity_ViewBinding(FirstActiveYouXuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpagerGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpagerGoods'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FirstActiveYouXuanActivity target = this.target;
    // Clearing target on the first unbind makes any second call throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpagerGoods = null;
  }
}
