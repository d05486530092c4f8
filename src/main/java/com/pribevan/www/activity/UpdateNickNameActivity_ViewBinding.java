/*
 * Connects UpdateNickNameActivity's annotated fields to the views under a root view. Clicks on the
 * cancel and finish views are sent to onViewClicked through debouncing listeners. unbind undoes
 * all of this and may run only once.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still live.
   */
  private UpdateNickNameActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View cancleClickView;

  private View finishClickView;

  public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set. Otherwise
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // One lookup serves both the field and the click binding. The description string goes into the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNickNameActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.tvCancle = null;
    target.etNickname = null;
    target.tv_finish = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
