/*
 * Looks up the goods detail activity's views in a root view, stores them in the activity's fields
 * and sends clicks on the five clickable views to onViewClicked; unbind clears those fields and
 * listeners again. Binding happens in the constructor and must be undone by exactly one unbind
 * call, which throws if bindings were already cleared. The clicked views are also kept in this
 * object's own fields, so their listeners can be removed even after the activity's fields are
 * nulled.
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

/**
 * Binds the goods detail views and routes back, buy, share, collect and home clicks to onViewClicked.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private GoodsDetailActivity target;
    private View viewivback;
    private View viewrlbuyget;
    private View viewrlshareget;
    private View viewtvcollection;
    private View viewtvtofirst;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the description string in its
        // message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewivback = view;
        // Butter Knife's debouncing listener drops further clicks until the current one has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are found and cast in one call and kept only in the
        // activity's field.
        target.rvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.rv_goods_details, "field 'rvGoodsDetails'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_buyget, "field 'rl_buyget' and method 'onViewClicked'");
        target.rl_buyget = Utils.castView(view, R.id.rl_buyget, "field 'rl_buyget'", RelativeLayout.class);
        viewrlbuyget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBuyget = Utils.findRequiredViewAsType(source, R.id.tv_buyget, "field 'tvBuyget'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shareget, "field 'rl_shareget' and method 'onViewClicked'");
        target.rl_shareget = Utils.castView(view, R.id.rl_shareget, "field 'rl_shareget'", RelativeLayout.class);
        viewrlshareget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvShareget = Utils.findRequiredViewAsType(source, R.id.tv_shareget, "field 'tvShareget'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        viewtvcollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tofirst, "field 'tvTofirst' and method 'onViewClicked'");
        target.tvTofirst = Utils.castView(view, R.id.tv_tofirst, "field 'tvTofirst'", TextView.class);
        viewtvtofirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvGoodsDetails = null;
        target.rlTitle = null;
        target.rl_buyget = null;
        target.tvBuyget = null;
        target.rl_shareget = null;
        target.tvShareget = null;
        target.tvCollection = null;
        target.tvTofirst = null;
        target.rlBottom = null;
        target.llState = null;

        // Each listener refers back to the activity through target, so it is removed before the
        // view reference is dropped.
        viewivback.setOnClickListener(null);
        viewivback = null;
        viewrlbuyget.setOnClickListener(null);
        viewrlbuyget = null;
        viewrlshareget.setOnClickListener(null);
        viewrlshareget = null;
        viewtvcollection.setOnClickListener(null);
        viewtvcollection = null;
        viewtvtofirst.setOnClickListener(null);
        viewtvtofirst = null;
    }
}
