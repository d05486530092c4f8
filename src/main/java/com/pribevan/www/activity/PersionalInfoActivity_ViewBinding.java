/*
 * Connects PersionalInfoActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under source (the window's decor view when only the activity is
 * passed) and assigns the view to its field. For each clickable id, it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and listeners and dropping the target, so a second call fails.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.www.R;
import com.pribevan.www.widget.CircleImageView;

/**
 * Keeps each clickable view along with the target so that unbind can remove the listeners
 * installed here.
 */
public class PersionalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what makes a repeated unbind throw.
   */
  private PersionalInfoActivity target;

  private View imgHeadView;
  private View tvNicknameView;
  private View rlNicknameView;
  private View tvSexView;
  private View rlSexView;
  private View rlBindwxView;
  private View rlPhoneView;
  private View rlZfbView;
  private View rlTaobaoView;

  /**
   * Binds against the whole window, so each required id must exist somewhere in the activity's
   * view tree.
   */
  public PersionalInfoActivity_ViewBinding(PersionalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is missing, and castView fails when the view is not the
   * declared type; the description strings name the field and method in those errors.
   */
  public PersionalInfoActivity_ViewBinding(final PersionalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // then passes the clicked view on; onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_head gets no listener, so taps on it outside img_head reach no handler.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_band, tv_bindwx, tv_phone, tv_zfb and tv_taobao are display-only and get no listener.
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    target.tvBindwx = Utils.findRequiredViewAsType(source, R.id.tv_bindwx, "field 'tvBindwx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bindwx, "field 'rlBindwx' and method 'onViewClicked'");
    target.rlBindwx = Utils.castView(view, R.id.rl_bindwx, "field 'rlBindwx'", RelativeLayout.class);
    rlBindwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on tv_phone itself reach onViewClicked only through its parent row rl_phone, if the
    // touch falls there.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaobao = Utils.findRequiredViewAsType(source, R.id.tv_taobao, "field 'tvTaobao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_taobao, "field 'rlTaobao' and method 'onViewClicked'");
    target.rlTaobao = Utils.castView(view, R.id.rl_taobao, "field 'rlTaobao'", RelativeLayout.class);
    rlTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersionalInfoActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind throws instead of
    // running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any view access on the activity after unbind meets null.
    target.imgHead = null;
    target.rlHead = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvBand = null;
    target.tvBindwx = null;
    target.rlBindwx = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvZfb = null;
    target.rlZfb = null;
    target.tvTaobao = null;
    target.rlTaobao = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBindwxView.setOnClickListener(null);
    rlBindwxView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    rlTaobaoView.setOnClickListener(null);
    rlTaobaoView = null;
  }
}
