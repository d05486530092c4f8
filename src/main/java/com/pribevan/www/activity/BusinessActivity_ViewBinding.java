package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

/**
 * Binds three TextViews. Only tv_business gets a click listener, which forwards to onViewClicked.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  private View tvBusinessView;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener for tv_business.
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tv_business' and method 'onViewClicked'");
    target.tv_business = Utils.castView(view, R.id.tv_business, "field 'tv_business'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so layout
    // mismatches fail at bind time.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_guanwang = Utils.findRequiredViewAsType(source, R.id.tv_guanwang, "field 'tv_guanwang'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_business = null;
    target.tv_version = null;
    target.tv_guanwang = null;

    // Only tv_business received a listener, so only that one is removed.
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
  }
}
