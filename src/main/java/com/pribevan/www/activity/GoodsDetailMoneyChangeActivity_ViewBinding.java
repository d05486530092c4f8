/*
 * Binds the GoodsDetailMoneyChangeActivity fields to views found in a source view. It routes taps
 * on iv_back and tv_change through DebouncingOnClickListener to onViewClicked. unbind clears every
 * field and listener and may run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class GoodsDetailMoneyChangeActivity_ViewBinding implements Unbinder {
    private GoodsDetailMoneyChangeActivity target;

    /**
     * Kept so unbind can remove the click listeners from the two clickable views.
     */
    private View view7f0a01e5;
    private View view7f0a043c;

    public GoodsDetailMoneyChangeActivity_ViewBinding(GoodsDetailMoneyChangeActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailMoneyChangeActivity_ViewBinding(final GoodsDetailMoneyChangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source, using this description to
        // name the field and method in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a01e5 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rv_goods_details, "field 'rvGoodsDetails'", RecyclerView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
        target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
        view7f0a043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailMoneyChangeActivity target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvGoodsDetails = null;
        target.llState = null;
        target.rlTitle = null;
        target.tv_change = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        view7f0a01e5.setOnClickListener(null);
        view7f0a01e5 = null;
        view7f0a043c.setOnClickListener(null);
        view7f0a043c = null;
    }
}
