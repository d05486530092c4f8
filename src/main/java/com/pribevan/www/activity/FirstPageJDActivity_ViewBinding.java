/*
 * Binds the JD activity's tab strip, pager and search bar by id, and routes clicks on the search
 * bar to onViewClicked through a debouncing listener. On unbind it nulls all three fields and
 * detaches the click listener. Unbinding twice throws.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.NoScrollViewPager;

public class FirstPageJDActivity_ViewBinding implements Unbinder {
  private FirstPageJDActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's field has been cleared.
   */
  private View llHomeSearchView;

  public FirstPageJDActivity_ViewBinding(FirstPageJDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstPageJDActivity_ViewBinding(final FirstPageJDActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpagerGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpagerGoods'", NoScrollViewPager.class);
    View view;
    // Fetched as a plain View first so the same reference can take the click listener; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'll_home_search' and method 'onViewClicked'");
    target.ll_home_search = Utils.castView(view, R.id.ll_home_search, "field 'll_home_search'", LinearLayout.class);
    llHomeSearchView = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset, posted to the
    // main thread after a click, has run, so a fast double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPageJDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tablayout = null;
    target.viewpagerGoods = null;
    target.ll_home_search = null;

    // Removing the listener drops the view's reference to the activity held by the click callback.
    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
  }
}
