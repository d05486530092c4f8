/*
 * Binds MyTeamActivity's fields to views found by id in source and sends clicks on the invite
 * button through a DebouncingOnClickListener to onViewClicked. unbind nulls those fields, removes
 * that listener and throws if it is called a second time.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept separately so that unbind can detach the listener after tv_invite itself is set to null.
   */
  private View tvInviteView;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // With no source given, the lookup uses the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // from the layout or the view has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.tv_invitenum = Utils.findRequiredViewAsType(source, R.id.tv_invitenum, "field 'tv_invitenum'", TextView.class);
    target.tv_pronum = Utils.findRequiredViewAsType(source, R.id.tv_pronum, "field 'tv_pronum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvTeam = null;
    target.tv_invitenum = null;
    target.tv_pronum = null;
    target.tv_invite = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
