/*
 * Wires BusinessActivity's view fields to its layout at construction and undoes that wiring in
 * unbind. Each clickable view is looked up, cast, kept in a private field and given a debouncing
 * listener, while the version text is only looked up. unbind must be called at most once: it nulls
 * target first, then the activity's fields, then removes both listeners through the kept
 * references.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

/**
 * Binds three TextViews. tv_business and tv_guanwang get click listeners, which forward to onViewClicked.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  private View tvBusinessView;

  private View tvGuanwangView;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // Uses the decor view of the activity's window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tv_business' and method 'onViewClicked'");
    target.tv_business = Utils.castView(view, R.id.tv_business, "field 'tv_business'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_version has no click handler, so the typed lookup is enough and no extra reference is
    // kept.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guanwang, "field 'tv_guanwang' and method 'onViewClicked'");
    target.tv_guanwang = Utils.castView(view, R.id.tv_guanwang, "field 'tv_guanwang'", TextView.class);
    tvGuanwangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // Throws on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_business = null;
    target.tv_version = null;
    target.tv_guanwang = null;

    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    tvGuanwangView.setOnClickListener(null);
    tvGuanwangView = null;
  }
}
