/*
 * Binds the exchange-info screen's views to the activity's fields. The activity-only constructor
 * looks the views up in the window's decor view. unbind() nulls those fields and can run only
 * once.
 */
package com.pribevan.www.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class ExchangePriceInfoActivity_ViewBinding implements Unbinder {
    private ExchangePriceInfoActivity target;

    /**
     * Uses the whole window as the search root, so it only works after the activity's content view
     * has been set.
     */
    public ExchangePriceInfoActivity_ViewBinding(ExchangePriceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangePriceInfoActivity_ViewBinding(ExchangePriceInfoActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchangeinfo, "field 'rvExchange'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangePriceInfoActivity target = this.target;
        // A second unbind() throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvExchange = null;
    }
}
