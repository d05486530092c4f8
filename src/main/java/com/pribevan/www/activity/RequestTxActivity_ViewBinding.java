/*
 * Connects RequestTxActivity to its layout. The constructor finds each annotated view by id within
 * a root view, which is the window decor view by default, and stores it in the matching activity
 * field. For each of the seven clickable ids it adds a debounced listener that forwards to
 * onViewClicked. unbind nulls every field and removes every listener, clearing target first so
 * that a second call throws.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class RequestTxActivity_ViewBinding implements Unbinder {
  /**
   * Captured by the listeners below, and null once unbind has run.
   */
  private RequestTxActivity target;

  private View ivBackClickView;

  private View imgQuestionClickView;

  private View tvSubmitClickView;

  private View rlzfbClickView;

  /**
   * The activity's switch has no case for rl_txcuccess. Its listener only makes the overlay take
   * taps, yet it still has to be detached in unbind like the others.
   */
  private View rlTxcuccessClickView;

  private View tvGoinviteClickView;

  private View imgCloseClickView;

  public RequestTxActivity_ViewBinding(RequestTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestTxActivity_ViewBinding(final RequestTxActivity target, View source) {
    this.target = target;

    // llState is bound without a listener. initStateBarHigh casts its layout params to
    // RelativeLayout.LayoutParams, so the layout has to keep this LinearLayout directly inside a
    // RelativeLayout.
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type. A mismatched layout therefore fails while binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Each DebouncingOnClickListener ignores a click that arrives before it re-arms, which keeps a
    // fast double tap on submit from calling getTx twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onViewClicked'");
    target.imgQuestion = Utils.castView(view, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    imgQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNobind = Utils.findRequiredViewAsType(source, R.id.tv_nobind, "field 'tvNobind'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZfbaccount = Utils.findRequiredViewAsType(source, R.id.tv_zfbaccount, "field 'tvZfbaccount'", TextView.class);
    // etMoney gets no listener here, because the activity adds its own TextWatcher in initView.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvAccountbalance = Utils.findRequiredViewAsType(source, R.id.tv_accountbalance, "field 'tvAccountbalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_go is shown or hidden by setZfbState but takes no clicks, so it is only looked up and
    // cast.
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'img_go'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlzfb, "field 'rlzfb' and method 'onViewClicked'");
    target.rlzfb = Utils.castView(view, R.id.rlzfb, "field 'rlzfb'", RelativeLayout.class);
    rlzfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txcuccess, "field 'rl_txcuccess' and method 'onViewClicked'");
    target.rl_txcuccess = Utils.castView(view, R.id.rl_txcuccess, "field 'rl_txcuccess'", RelativeLayout.class);
    rlTxcuccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goinvite, "field 'tv_goinvite' and method 'onViewClicked'");
    target.tv_goinvite = Utils.castView(view, R.id.tv_goinvite, "field 'tv_goinvite'", TextView.class);
    tvGoinviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onViewClicked'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestTxActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.ivBack = null;
    target.imgQuestion = null;
    target.tvNobind = null;
    target.tvName = null;
    target.tvZfbaccount = null;
    target.etMoney = null;
    target.tvAccountbalance = null;
    target.tvSubmit = null;
    target.img_go = null;
    target.rlzfb = null;
    target.rl_txcuccess = null;
    target.tv_goinvite = null;
    target.img_close = null;

    // Every listener captures the activity, so removing them stops the views from keeping the
    // activity reachable after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    imgQuestionClickView.setOnClickListener(null);
    imgQuestionClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    rlzfbClickView.setOnClickListener(null);
    rlzfbClickView = null;
    rlTxcuccessClickView.setOnClickListener(null);
    rlTxcuccessClickView = null;
    tvGoinviteClickView.setOnClickListener(null);
    tvGoinviteClickView = null;
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
  }
}
