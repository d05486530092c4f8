/*
 * Connects MyOrderActivity's annotated view fields to the inflated layout and routes taps on
 * fourteen of those views to the activity's single onViewClicked(View) handler. The constructor
 * looks up each id under a source view, casts it to the field's declared type and writes it
 * straight into the activity, so the field names and types used here must match the activity's
 * declarations. Every clickable view is also kept in a private ...ClickTarget field so unbind()
 * can later detach its listener. The binding must be created after the layout is inflated, and
 * unbind() may be called only once; a second call throws.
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

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a repeated unbind() is detected.
   */
  private MyOrderActivity target;

  /**
   * Views that carry a click listener, kept only so unbind() can reset their listeners; the
   * activity's own fields pointing at the same views are cleared separately.
   */
  private View tvAllClickTarget;
  private View tvRuzhangClickTarget;
  private View tvDaozhangClickTarget;
  private View tvShixiaoClickTarget;
  private View rlAllClickTarget;
  private View rlTbClickTarget;
  private View rlJdClickTarget;
  private View rlWmClickTarget;
  private View imgPlatallClickTarget;
  private View imgPlattaobaoClickTarget;
  private View imgPlatjdClickTarget;
  private View imgPlatpddClickTarget;
  private View imgPlatwmClickTarget;
  private View rlOrderfoundClickTarget;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set, or the first required lookup fails.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in the order below. A missing id or a view of the wrong class makes
   * ButterKnife throw IllegalStateException carrying the quoted description, so nothing after the
   * failing line gets bound.
   */
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, remembered as a
    // click target, then given its listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // uncast View is still needed for the click target field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", CheckableTextView.class);
    tvAllClickTarget = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap does not call onViewClicked twice; doClick passes the tapped view on so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_all is bound for display only and gets no listener, unlike tvAll.
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ruzhang, "field 'tvRuzhang' and method 'onViewClicked'");
    target.tvRuzhang = Utils.castView(view, R.id.tv_ruzhang, "field 'tvRuzhang'", CheckableTextView.class);
    tvRuzhangClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daozhang, "field 'tvDaozhang' and method 'onViewClicked'");
    target.tvDaozhang = Utils.castView(view, R.id.tv_daozhang, "field 'tvDaozhang'", CheckableTextView.class);
    tvDaozhangClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shixiao, "field 'tvShixiao' and method 'onViewClicked'");
    target.tvShixiao = Utils.castView(view, R.id.tv_shixiao, "field 'tvShixiao'", CheckableTextView.class);
    tvShixiaoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without listeners, so they have no click target and unbind() only
    // nulls their fields.
    target.tv_allopen = Utils.findRequiredViewAsType(source, R.id.tv_allopen, "field 'tvAllopen'", TextView.class);
    target.rlShowzonghe = Utils.findRequiredViewAsType(source, R.id.rl_showzonghe, "field 'rlShowzonghe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Within each of these three groups the label and icon get no listener; only the
    // RelativeLayout (rlTb, rlJd, rlWm) is wired, so onViewClicked receives the layout view rather
    // than the label or icon.
    target.tv_tb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.imgTb = Utils.findRequiredViewAsType(source, R.id.img_tb, "field 'imgTb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tb, "field 'rlTb' and method 'onViewClicked'");
    target.rlTb = Utils.castView(view, R.id.rl_tb, "field 'rlTb'", RelativeLayout.class);
    rlTbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.imgJd = Utils.findRequiredViewAsType(source, R.id.img_jd, "field 'imgJd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jd, "field 'rlJd' and method 'onViewClicked'");
    target.rlJd = Utils.castView(view, R.id.rl_jd, "field 'rlJd'", RelativeLayout.class);
    rlJdClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wm = Utils.findRequiredViewAsType(source, R.id.tv_wm, "field 'tvWm'", TextView.class);
    target.imgWm = Utils.findRequiredViewAsType(source, R.id.img_wm, "field 'imgWm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wm, "field 'rlWm' and method 'onViewClicked'");
    target.rlWm = Utils.castView(view, R.id.rl_wm, "field 'rlWm'", RelativeLayout.class);
    rlWmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For the five plat entries the roles are reversed: the icon is the clickable view, and the
    // tvPlat... label bound after it has no listener.
    view = Utils.findRequiredView(source, R.id.img_platall, "field 'imgPlatall' and method 'onViewClicked'");
    target.imgPlatall = Utils.castView(view, R.id.img_platall, "field 'imgPlatall'", ImageView.class);
    imgPlatallClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlatall = Utils.findRequiredViewAsType(source, R.id.tv_platall, "field 'tvPlatall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_plattaobao, "field 'imgPlattaobao' and method 'onViewClicked'");
    target.imgPlattaobao = Utils.castView(view, R.id.img_plattaobao, "field 'imgPlattaobao'", ImageView.class);
    imgPlattaobaoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlattaobao = Utils.findRequiredViewAsType(source, R.id.tv_plattaobao, "field 'tvPlattaobao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platjd, "field 'imgPlatjd' and method 'onViewClicked'");
    target.imgPlatjd = Utils.castView(view, R.id.img_platjd, "field 'imgPlatjd'", ImageView.class);
    imgPlatjdClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlatjd = Utils.findRequiredViewAsType(source, R.id.tv_platjd, "field 'tvPlatjd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platpdd, "field 'imgPlatpdd' and method 'onViewClicked'");
    target.imgPlatpdd = Utils.castView(view, R.id.img_platpdd, "field 'imgPlatpdd'", ImageView.class);
    imgPlatpddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlatpdd = Utils.findRequiredViewAsType(source, R.id.tv_platpdd, "field 'tvPlatpdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_platwm, "field 'imgPlatwm' and method 'onViewClicked'");
    target.imgPlatwm = Utils.castView(view, R.id.img_platwm, "field 'imgPlatwm'", ImageView.class);
    imgPlatwmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlatwm = Utils.findRequiredViewAsType(source, R.id.tv_platwm, "field 'tvPlatwm'", TextView.class);
    // The four vl_ views are bound as plain View with no cast, so any view class in the layout is
    // accepted for them.
    target.vlQuanbu = Utils.findRequiredView(source, R.id.vl_quanbu, "field 'vlQuanbu'");
    target.vlRuzhang = Utils.findRequiredView(source, R.id.vl_ruzhang, "field 'vlRuzhang'");
    target.vlDaozhang = Utils.findRequiredView(source, R.id.vl_daozhang, "field 'vlDaozhang'");
    target.vlShixiao = Utils.findRequiredView(source, R.id.vl_shixiao, "field 'vlShixiao'");
    // rlOrderfound is the last of the fourteen click targets, and unbind() must release it as
    // well.
    view = Utils.findRequiredView(source, R.id.rl_orderfound, "field 'rlOrderfound' and method 'onViewClicked'");
    target.rlOrderfound = Utils.castView(view, R.id.rl_orderfound, "field 'rlOrderfound'", RelativeLayout.class);
    rlOrderfoundClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled before clearing, so a repeated unbind() hits the null check and
    // throws instead of touching a released activity.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; activity code that
    // runs after unbind() sees null in these fields.
    target.refreshLayout = null;
    target.rvOrder = null;
    target.tvAll = null;
    target.img_all = null;
    target.tvRuzhang = null;
    target.tvDaozhang = null;
    target.tvShixiao = null;
    target.tv_allopen = null;
    target.rlShowzonghe = null;
    target.rlAll = null;
    target.tv_tb = null;
    target.imgTb = null;
    target.rlTb = null;
    target.tv_jd = null;
    target.imgJd = null;
    target.rlJd = null;
    target.tv_wm = null;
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
    target.rlOrderfound = null;

    // Each listener holds the final target captured in the constructor, so removing it stops
    // clicks from reaching the activity after unbind; the click target fields are then cleared as
    // well.
    tvAllClickTarget.setOnClickListener(null);
    tvAllClickTarget = null;
    tvRuzhangClickTarget.setOnClickListener(null);
    tvRuzhangClickTarget = null;
    tvDaozhangClickTarget.setOnClickListener(null);
    tvDaozhangClickTarget = null;
    tvShixiaoClickTarget.setOnClickListener(null);
    tvShixiaoClickTarget = null;
    rlAllClickTarget.setOnClickListener(null);
    rlAllClickTarget = null;
    rlTbClickTarget.setOnClickListener(null);
    rlTbClickTarget = null;
    rlJdClickTarget.setOnClickListener(null);
    rlJdClickTarget = null;
    rlWmClickTarget.setOnClickListener(null);
    rlWmClickTarget = null;
    imgPlatallClickTarget.setOnClickListener(null);
    imgPlatallClickTarget = null;
    imgPlattaobaoClickTarget.setOnClickListener(null);
    imgPlattaobaoClickTarget = null;
    imgPlatjdClickTarget.setOnClickListener(null);
    imgPlatjdClickTarget = null;
    imgPlatpddClickTarget.setOnClickListener(null);
    imgPlatpddClickTarget = null;
    imgPlatwmClickTarget.setOnClickListener(null);
    imgPlatwmClickTarget = null;
    rlOrderfoundClickTarget.setOnClickListener(null);
    rlOrderfoundClickTarget = null;
  }
}
