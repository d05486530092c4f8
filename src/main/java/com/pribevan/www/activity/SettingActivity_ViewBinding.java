/*
 * Links SettingActivity's fields to views found by id under a root view, and routes taps on eight
 * clickable views to onViewClicked. Each clickable view is also kept in a private field so unbind
 * can remove its listener. The views that are only read (tvInvitecode, tvcatch, tvVersion and
 * checkbox_push) are assigned with no listener. unbind nulls the target's fields, detaches the
 * listeners, and works only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind rejects a second call.
   */
  private SettingActivity target;

  /**
   * These fields keep each clickable view so unbind can remove its listener; rlYinshipro does the
   * same job even though it has no View suffix.
   */
  private View rlPersioninfoView;
  private View rlInvitecodeView;
  private View rlUserproView;
  private View rlYinshipro;
  private View rlCatchView;
  private View rlAboutourView;
  private View rlUnregisterView;
  private View tvLogoutView;

  /**
   * Binds against the window's decor view, so every id must already be in the content the activity
   * set before this constructor runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is missing under source; the description string names the
   * field and method for that error.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_persioninfo, "field 'rlPersioninfo' and method 'onViewClicked'");
    target.rlPersioninfo = Utils.castView(view, R.id.rl_persioninfo, "field 'rlPersioninfo'", RelativeLayout.class);
    rlPersioninfoView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending, which filters rapid double taps. The clicked view is passed through so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read-only views are found and cast to their type in one call and get no listener, so unbind
    // has nothing to detach for them.
    target.tvInvitecode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'tvInvitecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invitecode, "field 'rlInvitecode' and method 'onViewClicked'");
    target.rlInvitecode = Utils.castView(view, R.id.rl_invitecode, "field 'rlInvitecode'", RelativeLayout.class);
    rlInvitecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userpro, "field 'rlUserpro' and method 'onViewClicked'");
    target.rlUserpro = Utils.castView(view, R.id.rl_userpro, "field 'rlUserpro'", RelativeLayout.class);
    rlUserproView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinshipro, "field 'rlYinshipro' and method 'onViewClicked'");
    target.rlYinshipro = Utils.castView(view, R.id.rl_yinshipro, "field 'rlYinshipro'", RelativeLayout.class);
    rlYinshipro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvcatch = Utils.findRequiredViewAsType(source, R.id.tvcatch, "field 'tvcatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_catch, "field 'rlCatch' and method 'onViewClicked'");
    target.rlCatch = Utils.castView(view, R.id.rl_catch, "field 'rlCatch'", RelativeLayout.class);
    rlCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutour, "field 'rlAboutour' and method 'onViewClicked'");
    target.rlAboutour = Utils.castView(view, R.id.rl_aboutour, "field 'rlAboutour'", RelativeLayout.class);
    rlAboutourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unregister, "field 'rl_unregister' and method 'onViewClicked'");
    target.rl_unregister = Utils.castView(view, R.id.rl_unregister, "field 'rl_unregister'", RelativeLayout.class);
    rlUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no click binding here; SettingActivity attaches its own change listener in
    // initView.
    target.checkbox_push = Utils.findRequiredViewAsType(source, R.id.checkbox_push, "field 'checkbox_push'", CheckBox.class);
  }

  /**
   * Clears target first, so a second call throws instead of touching views that were already
   * nulled. It then drops the field references and detaches every listener.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPersioninfo = null;
    target.tvInvitecode = null;
    target.rlInvitecode = null;
    target.rlUserpro = null;
    target.rlYinshipro = null;
    target.tvcatch = null;
    target.rlCatch = null;
    target.tvVersion = null;
    target.rlAboutour = null;
    target.rl_unregister = null;
    target.tvLogout = null;
    target.checkbox_push = null;

    // Each anonymous listener captures target, so removing it stops the views from holding on to
    // the activity.
    rlPersioninfoView.setOnClickListener(null);
    rlPersioninfoView = null;
    rlInvitecodeView.setOnClickListener(null);
    rlInvitecodeView = null;
    rlUserproView.setOnClickListener(null);
    rlUserproView = null;
    rlYinshipro.setOnClickListener(null);
    rlYinshipro = null;
    rlCatchView.setOnClickListener(null);
    rlCatchView = null;
    rlAboutourView.setOnClickListener(null);
    rlAboutourView = null;
    rlUnregisterView.setOnClickListener(null);
    rlUnregisterView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
