/*
 * Binds ExchangePriceActivity's submit button and exchange list to the layout and forwards
 * debounced submit clicks to onViewClicked. unbind() clears both fields and the listener, and
 * throws if called a second time.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class ExchangePriceActivity_ViewBinding implements Unbinder {
  private ExchangePriceActivity target;

  private View tvSubmitView;

  public ExchangePriceActivity_ViewBinding(ExchangePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangePriceActivity_ViewBinding(final ExchangePriceActivity target, View source) {
    this.target = target;

    View view;
    // The submit view is kept in tvSubmitView so unbind() can detach the listener that captures
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound as a field only; a missing id or wrong type throws at bind time.
    target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'rvExchange'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw.
    this.target = null;

    target.tv_submit = null;
    target.rvExchange = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
