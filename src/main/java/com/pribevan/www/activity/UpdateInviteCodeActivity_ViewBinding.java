/*
 * Assigns UpdateInviteCodeActivity's annotated view fields from a root view. Clicks on iv_back and
 * tv_submit both go to onViewClicked through DebouncingOnClickListener wrappers. unbind clears
 * those fields and removes both listeners.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;
import com.pribevan.www.widget.CornerImageView;

public class UpdateInviteCodeActivity_ViewBinding implements Unbinder {
  private UpdateInviteCodeActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public UpdateInviteCodeActivity_ViewBinding(UpdateInviteCodeActivity target) {
    // With no root given, the activity window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateInviteCodeActivity_ViewBinding(final UpdateInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CornerImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can take the listener and be kept in
    // ivBackView before it is cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_invitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'et_invitecode'", EditText.class);
    // Gets the same treatment as iv_back. Both buttons call one method, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdateInviteCodeActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickname = null;
    target.llState = null;
    target.iv_back = null;
    target.et_invitecode = null;
    target.tv_submit = null;
    target.rl_user = null;

    // Listeners are removed through the kept views, not through the activity's fields, because
    // those fields were set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
