/*
 * Attaches the views of a MyTeamOrderActivity layout to that activity's fields and routes clicks
 * on thirteen of them to the activity's single onViewClicked(View) handler. The constructor finds
 * each view by resource id. It stores the view into the matching target field and, for clickable
 * views, keeps a second reference in a private field and installs a debouncing click listener.
 * unbind() reverses this. It clears every target field, detaches each listener through those kept
 * references and drops them, so it must run only once and only after construction.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;
import com.pribevan.www.widget.CheckableTextView;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and call unbind() when
 * its views are torn down.
 */
public class MyTeamOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value is how unbind() detects a
   * second call.
   */
  private MyTeamOrderActivity target;

  /**
   * Each viewXXXX field keeps the same view object that was stored into a clickable target field,
   * so unbind() can remove its listener even after the target field has been nulled.
   */
  private View view7f0a0425;

  private View view7f0a04de;

  private View view7f0a0455;

  private View view7f0a04f3;

  private View view7f0a02ec;

  private View view7f0a034f;

  private View view7f0a031a;

  private View view7f0a0361;

  private View view7f0a01b1;

  private View view7f0a01b4;

  private View view7f0a01b2;

  private View view7f0a01b3;

  private View view7f0a01b5;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content hierarchy.
   */
  public MyTeamOrderActivity_ViewBinding(MyTeamOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of lookups does not matter functionally, but every lookup is "required": a missing
   * id or a view of the wrong class throws immediately, naming the field in the message.
   */
  public MyTeamOrderActivity_ViewBinding(final MyTeamOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed three times: for the typed
    // target field, for the kept reference and for attaching the listener.
    View view;
    // The refresh layout and the RecyclerView are only bound; their listeners and adapter are left
    // to the activity.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // Clickable views are found untyped first and cast separately, unlike the display-only views
    // that use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", CheckableTextView.class);
    view7f0a0425 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs, so a double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id; adding a clickable view here also needs a branch
        // there.
        target.onViewClicked(v);
      }
    });
    // img_all is bound for display only and gets no listener; only tvAll above it is clickable.
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ruzhang, "field 'tvRuzhang' and method 'onViewClicked'");
    target.tvRuzhang = Utils.castView(view, R.id.tv_ruzhang, "field 'tvRuzhang'", CheckableTextView.class);
    view7f0a04de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daozhang, "field 'tvDaozhang' and method 'onViewClicked'");
    target.tvDaozhang = Utils.castView(view, R.id.tv_daozhang, "field 'tvDaozhang'", CheckableTextView.class);
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shixiao, "field 'tvShixiao' and method 'onViewClicked'");
    target.tvShixiao = Utils.castView(view, R.id.tv_shixiao, "field 'tvShixiao'", CheckableTextView.class);
    view7f0a04f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAllopen and rlShowzonghe are display-only, so unbind() nulls them but has no listener to
    // remove.
    target.tvAllopen = Utils.findRequiredViewAsType(source, R.id.tv_allopen, "field 'tvAllopen'", TextView.class);
    target.rlShowzonghe = Utils.findRequiredViewAsType(source, R.id.rl_showzonghe, "field 'rlShowzonghe'", RelativeLayout.class);
    // The whole row container rlAll is clickable, while its text and image children (tvTb/imgTb
    // and so on for the other rows) are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view7f0a02ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tb, "field 'rlTb' and method 'onViewClicked'");
    target.rlTb = Utils.castView(view, R.id.rl_tb, "field 'rlTb'", RelativeLayout.class);
    view7f0a034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.imgJd = Utils.findRequiredViewAsType(source, R.id.img_jd, "field 'imgJd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jd, "field 'rlJd' and method 'onViewClicked'");
    target.rlJd = Utils.castView(view, R.id.rl_jd, "field 'rlJd'", RelativeLayout.class);
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWm = Utils.findRequiredViewAsType(source, R.id.tv_wm, "field 'tvWm'", TextView.class);
    target.imgWm = Utils.findRequiredViewAsType(source, R.id.img_wm, "field 'imgWm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wm, "field 'rlWm' and method 'onViewClicked'");
    target.rlWm = Utils.castView(view, R.id.rl_wm, "field 'rlWm'", RelativeLayout.class);
    view7f0a0361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In this group the image views take the clicks, and each TextView bound right after one is
    // display-only.
    view = Utils.findRequiredView(source, R.id.img_platall, "field 'imgPlatall' and method 'onViewClicked'");
    target.imgPlatall = Utils.castView(view, R.id.img_platall, "field 'imgPlatall'", ImageView.class);
    view7f0a01b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlatall = Utils.findRequiredViewAsType(source, R.id.tv_platall, "field 'tvPlatall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_plattaobao, "field 'imgPlattaobao' and method 'onViewClicked'");
    target.imgPlattaobao = Utils.castView(view, R.id.img_plattaobao, "field 'imgPlattaobao'", ImageView.class);
    view7f0a01b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlattaobao = Utils.findRequiredViewAsType(source, R.id.tv_plattaobao, "field 'tvPlattaobao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platjd, "field 'imgPlatjd' and method 'onViewClicked'");
    target.imgPlatjd = Utils.castView(view, R.id.img_platjd, "field 'imgPlatjd'", ImageView.class);
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlatjd = Utils.findRequiredViewAsType(source, R.id.tv_platjd, "field 'tvPlatjd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platpdd, "field 'imgPlatpdd' and method 'onViewClicked'");
    target.imgPlatpdd = Utils.castView(view, R.id.img_platpdd, "field 'imgPlatpdd'", ImageView.class);
    view7f0a01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlatpdd = Utils.findRequiredViewAsType(source, R.id.tv_platpdd, "field 'tvPlatpdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platwm, "field 'imgPlatwm' and method 'onViewClicked'");
    target.imgPlatwm = Utils.castView(view, R.id.img_platwm, "field 'imgPlatwm'", ImageView.class);
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlatwm = Utils.findRequiredViewAsType(source, R.id.tv_platwm, "field 'tvPlatwm'", TextView.class);
    // These four are kept as plain View with no cast, so any view class with these ids is
    // accepted.
    target.vlQuanbu = Utils.findRequiredView(source, R.id.vl_quanbu, "field 'vlQuanbu'");
    target.vlRuzhang = Utils.findRequiredView(source, R.id.vl_ruzhang, "field 'vlRuzhang'");
    target.vlDaozhang = Utils.findRequiredView(source, R.id.vl_daozhang, "field 'vlDaozhang'");
    target.vlShixiao = Utils.findRequiredView(source, R.id.vl_shixiao, "field 'vlShixiao'");
  }

  /**
   * Must be called at most once; afterwards the activity's bound fields are all null, so no later
   * code may touch them.
   */
  @Override
  public void unbind() {
    MyTeamOrderActivity target = this.target;
    // A second call fails here rather than dereferencing the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding no longer holds the activity, even if a later
    // step throws.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the clickable ones; a
    // field added to the constructor must be added to this list too.
    target.refreshLayout = null;
    target.rvOrder = null;
    target.tvAll = null;
    target.img_all = null;
    target.tvRuzhang = null;
    target.tvDaozhang = null;
    target.tvShixiao = null;
    target.tvAllopen = null;
    target.rlShowzonghe = null;
    target.rlAll = null;
    target.tvTb = null;
    target.imgTb = null;
    target.rlTb = null;
    target.tvJd = null;
    target.imgJd = null;
    target.rlJd = null;
    target.tvWm = null;
    target.imgWm = null;
    target.rlWm = null;
    target.imgPlatall = null;
    target.tvPlatall = null;
    target.imgPlattaobao = null;
    target.tvPlattaobao = null;
    target.imgPlatjd = null;
    target.tvPlatjd = null;
    target.imgPlatpdd = null;
    target.tvPlatpdd = null;
    target.imgPlatwm = null;
    target.tvPlatwm = null;
    target.vlQuanbu = null;
    target.vlRuzhang = null;
    target.vlDaozhang = null;
    target.vlShixiao = null;

    // Removing listeners through the kept references drops the anonymous listeners, each of which
    // holds the activity as target.
    view7f0a0425.setOnClickListener(null);
    view7f0a0425 = null;
    view7f0a04de.setOnClickListener(null);
    view7f0a04de = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a04f3.setOnClickListener(null);
    view7f0a04f3 = null;
    view7f0a02ec.setOnClickListener(null);
    view7f0a02ec = null;
    view7f0a034f.setOnClickListener(null);
    view7f0a034f = null;
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a0361.setOnClickListener(null);
    view7f0a0361 = null;
    view7f0a01b1.setOnClickListener(null);
    view7f0a01b1 = null;
    view7f0a01b4.setOnClickListener(null);
    view7f0a01b4 = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
  }
}
