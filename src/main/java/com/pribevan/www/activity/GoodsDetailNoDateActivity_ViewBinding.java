/*
 * Binds the refreshLayout and rv_more fields of GoodsDetailNoDateActivity from a source view,
 * throwing if either id is missing. unbind clears both fields and may run only once.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class GoodsDetailNoDateActivity_ViewBinding implements Unbinder {
    private GoodsDetailNoDateActivity target;

    public GoodsDetailNoDateActivity_ViewBinding(GoodsDetailNoDateActivity target) {
        // The decor view is used as the source, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailNoDateActivity_ViewBinding(GoodsDetailNoDateActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_more = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rv_more'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailNoDateActivity target = this.target;
        // Because target is set to null here, a repeated unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_more = null;
    }
}
