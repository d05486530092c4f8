/*
 * Connects JinDouMallActivity's layout views to the activity's fields by resource id, and fails at
 * once if a required view is missing or is of another type. Clicks on four of those views (the
 * free-goods and change-money tabs, the jindou image and the back icon) all go to the activity's
 * single onViewClicked handler through debouncing listeners. The binding keeps its own references
 * to those four views so that unbind can remove their listeners later. unbind clears every bound
 * field and may run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

public class JinDouMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private JinDouMallActivity target;

  /**
   * Held only so unbind can detach this view's click listener. The same holds for the three fields
   * below.
   */
  private View freegoodsView;
  private View changemoneyView;
  private View jindouView;
  private View backView;

  public JinDouMallActivity_ViewBinding(JinDouMallActivity target) {
    // Searches the whole window decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JinDouMallActivity_ViewBinding(final JinDouMallActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.tv_freegoods, "field 'tvFreegoods' and method 'onViewClicked'");
    target.tvFreegoods = Utils.castView(view, R.id.tv_freegoods, "field 'tvFreegoods'", CheckableTextView.class);
    freegoodsView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four bound views share this handler, and it receives the clicked view so it can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvBottomlineFree = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_free, "field 'tvBottomlineFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_changemoney, "field 'tvChangemoney' and method 'onViewClicked'");
    target.tvChangemoney = Utils.castView(view, R.id.tv_changemoney, "field 'tvChangemoney'", CheckableTextView.class);
    changemoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomlineChange = Utils.findRequiredViewAsType(source, R.id.tv_bottomline_change, "field 'tvBottomlineChange'", TextView.class);
    target.frameFragment = Utils.findRequiredViewAsType(source, R.id.frame_fragment, "field 'frameFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_jindou, "field 'img_jindou' and method 'onViewClicked'");
    target.img_jindou = Utils.castView(view, R.id.img_jindou, "field 'img_jindou'", ImageView.class);
    jindouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_myjindounum = Utils.findRequiredViewAsType(source, R.id.tv_myjindounum, "field 'tv_myjindounum'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JinDouMallActivity target = this.target;
    // A second unbind call ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFreegoods = null;
    target.tvBottomlineFree = null;
    target.tvChangemoney = null;
    target.tvBottomlineChange = null;
    target.frameFragment = null;
    target.img_jindou = null;
    target.tv_myjindounum = null;
    target.llState = null;
    target.ivBack = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    freegoodsView.setOnClickListener(null);
    freegoodsView = null;
    changemoneyView.setOnClickListener(null);
    changemoneyView = null;
    jindouView.setOnClickListener(null);
    jindouView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
