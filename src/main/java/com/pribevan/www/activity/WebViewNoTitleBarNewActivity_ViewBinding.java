/*
 * Binds the views that WebViewNoTitleBarNewActivity uses from its layout to the activity's fields,
 * and sends clicks on three of them to the activity's single onViewClicked handler, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in a source view,
 * which is the window's decor view by default. It keeps the clickable views in private fields.
 * unbind later clears the activity's fields and detaches those listeners, and it may run only
 * once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WebViewNoTitleBarNewActivity_ViewBinding implements Unbinder {
  private WebViewNoTitleBarNewActivity target;

  /**
   * Each clickable view is held here so that unbind can still reach it and remove its listener
   * after the target's fields are nulled.
   */
  private View view2131231121;

  private View view2131231362;

  private View view2131231354;

  public WebViewNoTitleBarNewActivity_ViewBinding(WebViewNoTitleBarNewActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewNoTitleBarNewActivity_ViewBinding(final WebViewNoTitleBarNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLinear'", LinearLayout.class);
    // The description string is used only to name the field and the method in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131231121 = view;
    // A debouncing listener ignores further clicks until the re-enable it posts to the main thread
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zjlog, "field 'tvZjlog' and method 'onViewClicked'");
    target.tvZjlog = Utils.castView(view, R.id.tv_zjlog, "field 'tvZjlog'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tv_guize' and method 'onViewClicked'");
    target.tv_guize = Utils.castView(view, R.id.tv_guize, "field 'tv_guize'", TextView.class);
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewNoTitleBarNewActivity target = this.target;
    // A second unbind call stops here instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinear = null;
    target.img_back = null;
    target.llState = null;
    target.tvZjlog = null;
    target.tv_guize = null;

    // The anonymous listeners capture the final target, so removing them drops the views'
    // references to the activity.
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
