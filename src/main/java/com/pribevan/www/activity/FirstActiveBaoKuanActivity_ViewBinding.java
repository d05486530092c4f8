/*
 * Binds the hot-goods screen's three category tabs, their indicator lines, the refresh layout and
 * the goods list to FirstActiveBaoKuanActivity's fields. Every tab click goes through a debouncing
 * listener to the one onViewClicked handler, which tells the tabs apart by view id. unbind() nulls
 * each field, detaches the three listeners and can run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class FirstActiveBaoKuanActivity_ViewBinding implements Unbinder {
    private FirstActiveBaoKuanActivity target;

    /**
     * The tab views are kept so unbind() can clear the listeners set on them.
     */
    private View tvType10View;
    private View tvType20View;
    private View tvType40View;

    public FirstActiveBaoKuanActivity_ViewBinding(FirstActiveBaoKuanActivity target) {
        // Searches the whole window, so it must run after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public FirstActiveBaoKuanActivity_ViewBinding(final FirstActiveBaoKuanActivity target, View source) {
        this.target = target;

        View view;
        // A missing view with this id throws, and the message names both the field and the click
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_type10, "field 'tvType10' and method 'onViewClicked'");
        // The view is cast to the field's type after lookup; a view of another type throws rather
        // than being assigned.
        target.tvType10 = Utils.castView(view, R.id.tv_type10, "field 'tvType10'", CheckableTextView.class);
        tvType10View = view;
        // Each tab gets its own listener, but all three call the same handler, which switches on
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBottomline10 = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_10, "field 'tvBottomline10'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_type20, "field 'tvType20' and method 'onViewClicked'");
        target.tvType20 = Utils.castView(view, R.id.tv_type20, "field 'tvType20'", CheckableTextView.class);
        tvType20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBottomline20 = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_20, "field 'tvBottomline20'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_type40, "field 'tvType40' and method 'onViewClicked'");
        target.tvType40 = Utils.castView(view, R.id.tv_type40, "field 'tvType40'", CheckableTextView.class);
        tvType40View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBottomline40 = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_40, "field 'tvBottomline40'", TextView.class);
        // The refresh layout and list have no click bindings, so they need no kept view reference.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirstActiveBaoKuanActivity target = this.target;
        // Calling unbind twice throws here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType10 = null;
        target.tvBottomline10 = null;
        target.tvType20 = null;
        target.tvBottomline20 = null;
        target.tvType40 = null;
        target.tvBottomline40 = null;
        target.refreshLayout = null;
        target.rvGoods = null;

        // Detaching the listeners drops their references to the activity held by the tab views.
        tvType10View.setOnClickListener(null);
        tvType10View = null;
        tvType20View.setOnClickListener(null);
        tvType20View = null;
        tvType40View.setOnClickListener(null);
        tvType40View = null;
    }
}
