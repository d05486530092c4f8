/*
 * Wires FirstActiveBaoYouActivity's views to its fields and routes taps on three of them to its
 * onViewClicked. The constructor looks up each view under the given root. It casts the three type
 * tabs to CheckableTextView and the three bottom lines to TextView, and throws if the layout lacks
 * any of them. It keeps the three clickable views in its own fields, because unbind must still
 * reach them to drop their listeners after the activity's fields are cleared. unbind may run only
 * once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class FirstActiveBaoYouActivity_ViewBinding implements Unbinder {
  private FirstActiveBaoYouActivity target;

  /**
   * Held only so unbind can remove this tab's click listener, since the activity's own field is
   * nulled before that step.
   */
  private View view2131363112;

  private View view2131363110;

  private View view2131363111;

  public FirstActiveBaoYouActivity_ViewBinding(FirstActiveBaoYouActivity target) {
    // With only an activity given, the window's decor view is the root, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActiveBaoYouActivity_ViewBinding(final FirstActiveBaoYouActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing. The
    // local view is reused for each clickable lookup.
    view = Utils.findRequiredView(source, R.id.tv_type_tb, "field 'tvTypeTb' and method 'onViewClicked'");
    target.tvTypeTb = Utils.castView(view, R.id.tv_type_tb, "field 'tvTypeTb'", CheckableTextView.class);
    view2131363112 = view;
    // A debounced listener. All three tabs share the same onViewClicked, which must tell them
    // apart by the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomlineTb = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_tb, "field 'tvBottomlineTb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type_jd, "field 'tvTypeJd' and method 'onViewClicked'");
    target.tvTypeJd = Utils.castView(view, R.id.tv_type_jd, "field 'tvTypeJd'", CheckableTextView.class);
    view2131363110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomlineJd = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_jd, "field 'tvBottomlineJd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type_pdd, "field 'tvTypePdd' and method 'onViewClicked'");
    target.tvTypePdd = Utils.castView(view, R.id.tv_type_pdd, "field 'tvTypePdd'", CheckableTextView.class);
    view2131363111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomlinePdd = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_pdd, "field 'tvBottomlinePdd'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstActiveBaoYouActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeTb = null;
    target.tvBottomlineTb = null;
    target.tvTypeJd = null;
    target.tvBottomlineJd = null;
    target.tvTypePdd = null;
    target.tvBottomlinePdd = null;

    view2131363112.setOnClickListener(null);
    view2131363112 = null;
    view2131363110.setOnClickListener(null);
    view2131363110 = null;
    view2131363111.setOnClickListener(null);
    view2131363111 = null;
  }
}
