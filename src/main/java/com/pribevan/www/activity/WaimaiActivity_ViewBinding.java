/*
 * Connects WaimaiActivity's annotated fields to views under a root view. Clicks on the four entry
 * images all go to onViewClicked through debouncing listeners. The checkbox is only bound as a
 * field, because the activity sets its own change listener in initView. unbind undoes the bindings
 * and may run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WaimaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and used as the marker that bindings are still live.
   */
  private WaimaiActivity target;

  /**
   * These four click views are kept only so unbind can remove their listeners.
   */
  private View rlMtscClickView;

  private View rlElmmcClickView;

  private View rlMtClickView;

  private View rlElmClickView;

  public WaimaiActivity_ViewBinding(WaimaiActivity target) {
    // Uses the decor view as the root, so the content layout must already be set. Otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public WaimaiActivity_ViewBinding(final WaimaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails at bind time and not later on click.
    view = Utils.findRequiredView(source, R.id.rl_mtsc, "field 'rlMtsc' and method 'onViewClicked'");
    target.rlMtsc = Utils.castView(view, R.id.rl_mtsc, "field 'rlMtsc'", ImageView.class);
    rlMtscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_elmmc, "field 'rlElmmc' and method 'onViewClicked'");
    target.rlElmmc = Utils.castView(view, R.id.rl_elmmc, "field 'rlElmmc'", ImageView.class);
    rlElmmcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mt, "field 'rlMt' and method 'onViewClicked'");
    target.rlMt = Utils.castView(view, R.id.rl_mt, "field 'rlMt'", ImageView.class);
    rlMtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_elm, "field 'rlElm' and method 'onViewClicked'");
    target.rlElm = Utils.castView(view, R.id.rl_elm, "field 'rlElm'", ImageView.class);
    rlElmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets no click binding; its state changes are handled by the listener in
    // WaimaiActivity.initView.
    target.checkboxWm = Utils.findRequiredViewAsType(source, R.id.checkbox_wm, "field 'checkboxWm'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WaimaiActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMtsc = null;
    target.rlElmmc = null;
    target.rlMt = null;
    target.rlElm = null;
    target.checkboxWm = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    rlMtscClickView.setOnClickListener(null);
    rlMtscClickView = null;
    rlElmmcClickView.setOnClickListener(null);
    rlElmmcClickView = null;
    rlMtClickView.setOnClickListener(null);
    rlMtClickView = null;
    rlElmClickView.setOnClickListener(null);
    rlElmClickView = null;
  }
}
