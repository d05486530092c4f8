/*
 * Binds MyCollectionNewActivity's header spacer, back button, tab layout and pager by id and
 * routes back-button clicks to onViewClicked. unbind clears these fields, detaches the click
 * listener and throws if it is called a second time.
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

public class MyCollectionNewActivity_ViewBinding implements Unbinder {
  private MyCollectionNewActivity target;

  private View imgBackView;

  public MyCollectionNewActivity_ViewBinding(MyCollectionNewActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionNewActivity_ViewBinding(final MyCollectionNewActivity target, View source) {
    this.target = target;

    View view;
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debounced listener passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The view must be a NoScrollViewPager; a different class under this id makes the lookup
    // throw.
    target.viewpagerGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpagerGoods'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectionNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.imgBack = null;
    target.tablayout = null;
    target.viewpagerGoods = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
