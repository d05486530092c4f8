/*
 * Connects FirstActiveHotSellActivity to its layout. The constructor looks up each bound view
 * under a root view, stores it in the activity's fields, and routes clicks on the back button and
 * the three time tabs to onViewClicked. That method tells the four views apart by id. unbind
 * reverses the work, nulling the fields and removing the four click listeners, and it may run only
 * once per binding.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;
import com.pribevan.www.widget.CustomPanAnimation_HoeSellView;
import com.pribevan.www.widget.NoScrollViewPager;

public class FirstActiveHotSellActivity_ViewBinding implements Unbinder {
  private FirstActiveHotSellActivity target;

  /**
   * The click-bearing views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View ivBackView;

  private View tvTwohourView;

  private View tvDayView;

  private View tvYestdayView;

  /**
   * Uses the window's decor view as the root, so views are found anywhere in the activity's
   * content.
   */
  public FirstActiveHotSellActivity_ViewBinding(FirstActiveHotSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveHotSellActivity_ViewBinding(final FirstActiveHotSellActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if the id is missing from the layout or the view
    // has another type, so a layout that drops one of these ids fails at bind time.
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on a time tab is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidTab = Utils.findRequiredViewAsType(source, R.id.slidTab, "field 'slidTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.customPanel = Utils.findRequiredViewAsType(source, R.id.customPanel, "field 'customPanel'", CustomPanAnimation_HoeSellView.class);
    view = Utils.findRequiredView(source, R.id.tv_twohour, "field 'tvTwohour' and method 'onViewClicked'");
    target.tvTwohour = Utils.castView(view, R.id.tv_twohour, "field 'tvTwohour'", CheckableTextView.class);
    tvTwohourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", CheckableTextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yestday, "field 'tvYestday' and method 'onViewClicked'");
    target.tvYestday = Utils.castView(view, R.id.tv_yestday, "field 'tvYestday'", CheckableTextView.class);
    tvYestdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rl_sort, "field 'rlSort'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FirstActiveHotSellActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.ivBack = null;
    target.slidTab = null;
    target.viewPager = null;
    target.customPanel = null;
    target.tvTwohour = null;
    target.tvDay = null;
    target.tvYestday = null;
    target.rlSort = null;

    // Each anonymous listener holds the activity as target; removing them stops the views from
    // referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTwohourView.setOnClickListener(null);
    tvTwohourView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvYestdayView.setOnClickListener(null);
    tvYestdayView = null;
  }
}
