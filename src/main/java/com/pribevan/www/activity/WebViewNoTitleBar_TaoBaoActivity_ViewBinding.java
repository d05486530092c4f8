/*
 * Binds the Taobao authorization activity's back button, title bar, status-bar spacer and WebView
 * from its layout, and sends back-button clicks to onViewClicked. unbind clears the fields and
 * removes the listener. initView uses llState and webView, so this binding must run before
 * initView.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class WebViewNoTitleBar_TaoBaoActivity_ViewBinding implements Unbinder {
  private WebViewNoTitleBar_TaoBaoActivity target;

  private View view2131231121;

  public WebViewNoTitleBar_TaoBaoActivity_ViewBinding(WebViewNoTitleBar_TaoBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewNoTitleBar_TaoBaoActivity_ViewBinding(final WebViewNoTitleBar_TaoBaoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // The button is kept in this field so that unbind can detach its listener later.
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked finishes the activity when the clicked view's id is img_back.
        target.onViewClicked(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // The lookup fails if the view with this id is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewNoTitleBar_TaoBaoActivity target = this.target;
    // This makes a second unbind call fail fast instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.rl_title = null;
    target.llState = null;
    target.webView = null;

    // Removing the listener drops the button's hold on the activity captured by the anonymous
    // class.
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
  }
}
