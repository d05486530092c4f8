/*
 * Connects ProfitCumulativeActivity to its layout. The constructor finds each annotated view by
 * id, stores it in the activity's field, and attaches click listeners that forward to
 * onViewClicked. unbind reverses all of this. The one-argument constructor searches from the
 * activity window's decor view. The clickable views are also kept in private fields so unbind can
 * remove their listeners. unbind may run once, and a second call throws.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class ProfitCumulativeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private ProfitCumulativeActivity target;

  private View rlMyClickView;

  private View rlTeamClickView;

  /**
   * The activity keeps no field for rl_profitinfo, so this reference is the only handle unbind has
   * to detach its listener.
   */
  private View profitInfoClickView;

  public ProfitCumulativeActivity_ViewBinding(ProfitCumulativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfitCumulativeActivity_ViewBinding(final ProfitCumulativeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. A layout edit that drops one of these ids therefore fails here, at bind time,
    // rather than later as a null field.
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvYestdatesy = Utils.findRequiredViewAsType(source, R.id.tv_yestdatesy, "field 'tvYestdatesy'", TextView.class);
    target.tvXianjinsy = Utils.findRequiredViewAsType(source, R.id.tv_xianjinsy, "field 'tvXianjinsy'", TextView.class);
    target.tvMyorderNum = Utils.findRequiredViewAsType(source, R.id.tv_myorder_num, "field 'tvMyorderNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_my, "field 'rlMy' and method 'onViewClicked'");
    target.rlMy = Utils.castView(view, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
    rlMyClickView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-arms itself, so a fast
    // double tap on the row is kept from opening the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team, "field 'rlTeam' and method 'onViewClicked'");
    target.rlTeam = Utils.castView(view, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    rlTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyorderSy = Utils.findRequiredViewAsType(source, R.id.tv_myorder_sy, "field 'tvMyorderSy'", TextView.class);
    target.tvTeamorderNum = Utils.findRequiredViewAsType(source, R.id.tv_teamorder_num, "field 'tvTeamorderNum'", TextView.class);
    target.tvTeamorderSy = Utils.findRequiredViewAsType(source, R.id.tv_teamorder_sy, "field 'tvTeamorderSy'", TextView.class);
    target.tvMoneysy = Utils.findRequiredViewAsType(source, R.id.tv_moneysy, "field 'tvMoneysy'", TextView.class);
    // This view is only looked up, not cast, because the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.rl_profitinfo, "method 'onViewClicked'");
    profitInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitCumulativeActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail loudly instead of quietly
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllmoney = null;
    target.tvYestdatesy = null;
    target.tvXianjinsy = null;
    target.tvMyorderNum = null;
    target.rlMy = null;
    target.rlTeam = null;
    target.tvMyorderSy = null;
    target.tvTeamorderNum = null;
    target.tvTeamorderSy = null;
    target.tvMoneysy = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable after unbind.
    rlMyClickView.setOnClickListener(null);
    rlMyClickView = null;
    rlTeamClickView.setOnClickListener(null);
    rlTeamClickView = null;
    profitInfoClickView.setOnClickListener(null);
    profitInfoClickView = null;
  }
}
