/*
 * Fills the customer activity's status-bar spacer and web container fields from its layout, and
 * unbind nulls them again. No click handlers are bound here, so there are no listeners to detach.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WebViewNoTitleBar_CustomerActivity_ViewBinding implements Unbinder {
  private WebViewNoTitleBar_CustomerActivity target;

  public WebViewNoTitleBar_CustomerActivity_ViewBinding(WebViewNoTitleBar_CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewNoTitleBar_CustomerActivity_ViewBinding(WebViewNoTitleBar_CustomerActivity target,
      View source) {
    this.target = target;

    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewNoTitleBar_CustomerActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.mLinear = null;
  }
}
