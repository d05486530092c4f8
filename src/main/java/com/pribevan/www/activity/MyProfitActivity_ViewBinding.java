/*
 * Binds MyProfitActivity's five @BindView fields from the layout and wires img_back and
 * img_question to its onViewClicked(View) through debounced listeners. Each lookup throws if the
 * id is missing or the view has the wrong class, so the layout must contain all five views.
 * unbind() nulls the fields, removes both listeners and throws if called twice.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  private View imgBackClickTarget;
  private View imgQuestionClickTarget;

  /**
   * The decor view lets lookups search the whole window, so the content view must be set first.
   */
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfitActivity_ViewBinding(final MyProfitActivity target, View source) {
    this.target = target;

    View view;
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    // Clickable views keep their uncast View in a click target field so unbind() can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_myprofit = Utils.findRequiredViewAsType(source, R.id.rv_myprofit, "field 'rv_myprofit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_question, "field 'img_question' and method 'onViewClicked'");
    target.img_question = Utils.castView(view, R.id.img_question, "field 'img_question'", ImageView.class);
    imgQuestionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything is cleared, so a second unbind() fails the null check.
    this.target = null;

    target.llState = null;
    target.tvAllmoney = null;
    target.img_back = null;
    target.rv_myprofit = null;
    target.img_question = null;

    // Each listener captured the activity, so removing it stops taps from reaching the activity
    // after unbind.
    imgBackClickTarget.setOnClickListener(null);
    imgBackClickTarget = null;
    imgQuestionClickTarget.setOnClickListener(null);
    imgQuestionClickTarget = null;
  }
}
