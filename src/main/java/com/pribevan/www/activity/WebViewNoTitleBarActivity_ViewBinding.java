/*
 * Binds views of a WebViewNoTitleBarActivity to its fields, sends clicks on three of them to its
 * onViewClicked method, and undoes that wiring on unbind. The constructor looks up each view by id
 * in a source view, failing on a missing one. It keeps the three clickable views so unbind can
 * detach their listeners. unbind may run only once; a second call throws.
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

public class WebViewNoTitleBarActivity_ViewBinding implements Unbinder {
    private WebViewNoTitleBarActivity target;

    /**
     * Kept only so unbind can remove this view's listener after the activity's own field is
     * nulled.
     */
    private View imgBackView;
    private View tvZjlogView;
    private View tvGuizeView;

    public WebViewNoTitleBarActivity_ViewBinding(WebViewNoTitleBarActivity target) {
        // With no source given, lookups search the activity's whole window decor view, so the
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewNoTitleBarActivity_ViewBinding(final WebViewNoTitleBarActivity target, View source) {
        this.target = target;

        target.mLinear = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLinear'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners share one handler; the activity tells them apart by the view
                // passed in.
                target.onViewClicked(v);
            }
        });
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zjlog, "field 'tvZjlog' and method 'onViewClicked'");
        target.tvZjlog = Utils.castView(view, R.id.tv_zjlog, "field 'tvZjlog'", TextView.class);
        tvZjlogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tv_guize' and method 'onViewClicked'");
        target.tv_guize = Utils.castView(view, R.id.tv_guize, "field 'tv_guize'", TextView.class);
        tvGuizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewNoTitleBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail the null check above and throw.
        this.target = null;

        target.mLinear = null;
        target.img_back = null;
        target.llState = null;
        target.tvZjlog = null;
        target.tv_guize = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvZjlogView.setOnClickListener(null);
        tvZjlogView = null;
        tvGuizeView.setOnClickListener(null);
        tvGuizeView = null;
    }
}
