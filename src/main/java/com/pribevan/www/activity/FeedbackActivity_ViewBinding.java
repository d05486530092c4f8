/*
 * Binds the feedback screen's input, counter and submit button to FeedbackActivity's fields, and
 * routes submit clicks to onViewClicked through a debouncing listener. unbind() nulls the fields
 * and detaches that listener, and it can run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept so unbind() can remove the click listener from the same view it was set on.
     */
    private View tvSubmitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.et_feed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'et_feed'", EditText.class);
        // The description string goes into the exception Butter Knife throws when the layout has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        // A debounced listener drops rapid repeated taps, so one press does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feed = null;
        target.tv_submit = null;
        target.tv_num = null;

        // Removing the listener drops its reference to the activity, so the view no longer holds
        // the activity after unbind.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
