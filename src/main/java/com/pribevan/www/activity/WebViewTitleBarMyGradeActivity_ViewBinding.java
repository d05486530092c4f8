/*
 * Connects WebViewTitleBarMyGradeActivity's fields to views in its layout and sends img_back
 * clicks to onViewClicked. The constructor looks up the views and attaches the listener, and
 * unbind reverses this. After unbind, a second call throws.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WebViewTitleBarMyGradeActivity_ViewBinding implements Unbinder {
  private WebViewTitleBarMyGradeActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f0a0196;

  public WebViewTitleBarMyGradeActivity_ViewBinding(WebViewTitleBarMyGradeActivity target) {
    // When no source view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTitleBarMyGradeActivity_ViewBinding(final WebViewTitleBarMyGradeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an exception that names the field.
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLinear'", LinearLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a0196 = view;
    // DebouncingOnClickListener guards against rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewTitleBarMyGradeActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinear = null;
    target.llState = null;
    target.img_back = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
  }
}
