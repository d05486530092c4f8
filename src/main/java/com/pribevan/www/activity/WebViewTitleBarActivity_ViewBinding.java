/*
 * Assigns WebViewTitleBarActivity's mLinear from the ll_webview view in its layout; unbind nulls
 * it again. The lookup fails if the view is missing or is not a LinearLayout, and unbind may be
 * called only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WebViewTitleBarActivity_ViewBinding implements Unbinder {
  private WebViewTitleBarActivity target;

  public WebViewTitleBarActivity_ViewBinding(WebViewTitleBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTitleBarActivity_ViewBinding(WebViewTitleBarActivity target, View source) {
    this.target = target;

    target.mLinear = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewTitleBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinear = null;
  }
}
