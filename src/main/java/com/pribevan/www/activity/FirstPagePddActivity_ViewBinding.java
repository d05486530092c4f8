/*
 * Connects FirstPagePddActivity's annotated fields to views in its layout and routes the search
 * bar's click to onViewClicked, then undoes both in unbind. The one-argument constructor searches
 * from the window's decor view. Each required lookup fails if the id is absent or the view has the
 * wrong type. Clicks pass through a debouncing listener before reaching the activity.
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

public class FirstPagePddActivity_ViewBinding implements Unbinder {
  private FirstPagePddActivity target;

  private View llHomeSearchView;

  public FirstPagePddActivity_ViewBinding(FirstPagePddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstPagePddActivity_ViewBinding(final FirstPagePddActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpagerGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpagerGoods'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'll_home_search' and method 'onViewClicked'");
    target.ll_home_search = Utils.castView(view, R.id.ll_home_search, "field 'll_home_search'", LinearLayout.class);
    // The view is kept here so that unbind can remove its click listener after the activity's
    // field has been nulled.
    llHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPagePddActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpagerGoods = null;
    target.ll_home_search = null;

    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
  }
}
