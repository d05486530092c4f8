/*
 * Looks up the activity's views by id under a root view, stores them in its fields, and routes
 * clicks on the back button to onViewClicked. unbind clears the fields and the listener, and it
 * may run only once per binding.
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

public class DouYinGoodsListActivity_ViewBinding implements Unbinder {
  private DouYinGoodsListActivity target;

  private View ivBackView;

  public DouYinGoodsListActivity_ViewBinding(DouYinGoodsListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DouYinGoodsListActivity_ViewBinding(
          final DouYinGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is the wrong type; the quoted text names the field
    // in the error message.
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the listener.
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.slidTab =
        Utils.findRequiredViewAsType(source, R.id.slidTab, "field 'slidTab'", SlidingTabLayout.class);
    target.vpMainOne =
        Utils.findRequiredViewAsType(source, R.id.vp_main_one, "field 'vpMainOne'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DouYinGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the null check and throws.
    this.target = null;

    target.llState = null;
    target.ivBack = null;
    target.slidTab = null;
    target.vpMainOne = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
