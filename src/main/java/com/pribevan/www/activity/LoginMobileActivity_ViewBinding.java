/*
 * Connects LoginMobileActivity's @BindView fields and its @OnClick handler to the layout. The
 * constructors look up each view by id, assign the typed fields, and attach a
 * DebouncingOnClickListener to seven views, all forwarding to onViewClicked. Each clickable view
 * is kept in a field so unbind can later clear its listener. unbind nulls the target's fields and
 * those references, and works only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class LoginMobileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private LoginMobileActivity target;

  private View ivBackClickView;

  private View mobileAgreementClickView;

  private View mobilePrivacyClickView;

  private View tvMobileLoginClickView;

  private View tvMobileWxLoginClickView;

  private View tvMobileLoginTextClickView;

  private View tvSendCodeClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description names the field
    // and method, so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one step
    // and keeps no view reference.
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'etMobilePhone'", EditText.class);
    target.mobileCode = Utils.findRequiredViewAsType(source, R.id.mobile_code, "field 'mobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mobile_agreement, "field 'mobileAgreement' and method 'onViewClicked'");
    target.mobileAgreement = Utils.castView(view, R.id.mobile_agreement, "field 'mobileAgreement'", TextView.class);
    mobileAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_privacy, "field 'mobilePrivacy' and method 'onViewClicked'");
    target.mobilePrivacy = Utils.castView(view, R.id.mobile_privacy, "field 'mobilePrivacy'", TextView.class);
    mobilePrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMobileLoginAgree = Utils.findRequiredViewAsType(source, R.id.ll_mobile_login_agree, "field 'llMobileLoginAgree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onViewClicked'");
    target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
    tvMobileLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_wx_login, "field 'tvMobileWxLogin' and method 'onViewClicked'");
    target.tvMobileWxLogin = Utils.castView(view, R.id.tv_mobile_wx_login, "field 'tvMobileWxLogin'", ImageView.class);
    tvMobileWxLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    // tv_mobile_login_text and tvSendCode get only a click listener and assign no field, so the
    // activity's tvSendCode field is filled in initView instead.
    view = Utils.findRequiredView(source, R.id.tv_mobile_login_text, "method 'onViewClicked'");
    tvMobileLoginTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendCode, "method 'onViewClicked'");
    tvSendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMobileActivity target = this.target;
    // The target reference is cleared before anything else, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etMobilePhone = null;
    target.mobileCode = null;
    target.mobileAgreement = null;
    target.mobilePrivacy = null;
    target.llMobileLoginAgree = null;
    target.tvMobileLogin = null;
    target.tvMobileWxLogin = null;
    target.checkboxAgree = null;

    // Listeners are removed from the kept views so they stop calling into the unbound activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    mobileAgreementClickView.setOnClickListener(null);
    mobileAgreementClickView = null;
    mobilePrivacyClickView.setOnClickListener(null);
    mobilePrivacyClickView = null;
    tvMobileLoginClickView.setOnClickListener(null);
    tvMobileLoginClickView = null;
    tvMobileWxLoginClickView.setOnClickListener(null);
    tvMobileWxLoginClickView = null;
    tvMobileLoginTextClickView.setOnClickListener(null);
    tvMobileLoginTextClickView = null;
    tvSendCodeClickView.setOnClickListener(null);
    tvSendCodeClickView = null;
  }
}
