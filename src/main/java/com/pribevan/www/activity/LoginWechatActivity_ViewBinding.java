/*
 * Binds LoginWechatActivity's view fields and sends clicks on five of them to its onViewClicked,
 * then undoes all of this in unbind. The constructor looks up each view by id under the given root
 * and casts it to the field's type. For each clickable view it keeps the View so unbind can remove
 * its listener. unbind works once; a second call throws because target is already null.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live. unbind clears it, which is how a repeated unbind is
     * detected.
     */
    private LoginWechatActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners.
     */
    private View ivBackView;
    private View rlWechatloginView;
    private View mobileAgreementView;
    private View mobilePrivacyView;
    private View tvMobileLoginView;

    public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public LoginWechatActivity_ViewBinding(final LoginWechatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, then hands the view to
        // onViewClicked, which picks its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step, and no reference is kept
        // for unbind.
        target.tvMobileLoginText = Utils.findRequiredViewAsType(source, R.id.tv_mobile_login_text, "field 'tvMobileLoginText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechatlogin, "field 'rl_wechatlogin' and method 'onViewClicked'");
        target.rl_wechatlogin = Utils.castView(view, R.id.rl_wechatlogin, "field 'rl_wechatlogin'", RelativeLayout.class);
        rlWechatloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.mobile_agreement, "field 'mobileAgreement' and method 'onViewClicked'");
        target.mobileAgreement = Utils.castView(view, R.id.mobile_agreement, "field 'mobileAgreement'", TextView.class);
        mobileAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_privacy, "field 'mobilePrivacy' and method 'onViewClicked'");
        target.mobilePrivacy = Utils.castView(view, R.id.mobile_privacy, "field 'mobilePrivacy'", TextView.class);
        mobilePrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onViewClicked'");
        target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
        tvMobileLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginWechatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.ivBack = null;
        target.tvMobileLoginText = null;
        target.rl_wechatlogin = null;
        target.checkboxAgree = null;
        target.mobileAgreement = null;
        target.mobilePrivacy = null;
        target.tvMobileLogin = null;

        // Listeners are removed before each stored reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlWechatloginView.setOnClickListener(null);
        rlWechatloginView = null;
        mobileAgreementView.setOnClickListener(null);
        mobileAgreementView = null;
        mobilePrivacyView.setOnClickListener(null);
        mobilePrivacyView = null;
        tvMobileLoginView.setOnClickListener(null);
        tvMobileLoginView = null;
    }
}
