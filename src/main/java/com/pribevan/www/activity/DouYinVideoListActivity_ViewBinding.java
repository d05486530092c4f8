/*
 * Wires DouYinVideoListActivity's view fields and click handling to its inflated layout, and
 * undoes that wiring on teardown. The constructor looks up each view by resource id under a root
 * view and assigns it to the matching activity field. For sixteen of those views it also attaches
 * a debounced click listener that forwards to the single target.onViewClicked(View) method, and it
 * keeps a private reference to each so the listener can be removed later. unbind() clears every
 * activity field, detaches those listeners, and works only once per binding. The constructor must
 * run after the activity's content view is set, because every lookup is required.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pribevan.www.R;

/**
 * Holds the target activity only between construction and unbind(); a null target marks a binding
 * that has already been cleared.
 */
public class DouYinVideoListActivity_ViewBinding implements Unbinder {
  private DouYinVideoListActivity target;

  /**
   * Each *View field keeps a clickable view so unbind() can remove its listener; views bound to
   * activity fields without a click handler get no such field.
   */
  private View ivBackView;

  private View imgCloseView;

  private View rlShowsaveView;

  private View tvCopyView;

  private View imgClosewenanView;

  private View rlShowwenanView;

  private View rlSharewxView;

  private View rlSharepyqView;

  private View rlSharesavevideoView;

  private View rlSharecopyView;

  private View tvCancleView;

  private View rlShareView;

  private View tvSharewxView;

  private View imgVideofirstView;

  private View imgVideosecondView;

  private View rlFirstviewView;

  /**
   * Binds against the window's decor view, so lookups search the whole window. The layout must
   * already be set, or the required lookups fail.
   */
  public DouYinVideoListActivity_ViewBinding(DouYinVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same binding logic works for any view tree that contains all the
   * ids below; target is final because each anonymous listener captures it.
   */
  public DouYinVideoListActivity_ViewBinding(final DouYinVideoListActivity target, View source) {
    this.target = target;

    // Reused scratch variable that holds each clickable view from lookup through cast, saving and
    // listener attachment.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source, and fails likewise if the view is not a LinearLayout, so a layout change
    // shows up at bind time rather than as a null field later.
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    // Views that also get a listener use the two-step findRequiredView then castView, because the
    // uncast View is needed for the saved field and for setOnClickListener; the quoted text feeds
    // only the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a double
    // tap reaches onViewClicked once; the activity tells the sources apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, like this list and the refresh layout below, take the
    // single-step lookup and need no saved reference.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_showsave, "field 'rlShowsave' and method 'onViewClicked'");
    target.rlShowsave = Utils.castView(view, R.id.rl_showsave, "field 'rlShowsave'", RelativeLayout.class);
    rlShowsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWenan = Utils.findRequiredViewAsType(source, R.id.tv_wenan, "field 'tvWenan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_closewenan, "field 'imgClosewenan' and method 'onViewClicked'");
    target.imgClosewenan = Utils.castView(view, R.id.img_closewenan, "field 'imgClosewenan'", ImageView.class);
    imgClosewenanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_showwenan, "field 'rlShowwenan' and method 'onViewClicked'");
    target.rlShowwenan = Utils.castView(view, R.id.rl_showwenan, "field 'rlShowwenan'", RelativeLayout.class);
    rlShowwenanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted description is used only in the error text if the lookup or cast fails; it has no
    // effect on a successful bind.
    target.rl_shareimg = Utils.findRequiredViewAsType(source, R.id.rl_shareimg, "field 'rl_shareimg'", RelativeLayout.class);
    target.rl_sharetext = Utils.findRequiredViewAsType(source, R.id.rl_sharetext, "field 'rl_sharetext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sharewx, "field 'rlSharewx' and method 'onViewClicked'");
    target.rlSharewx = Utils.castView(view, R.id.rl_sharewx, "field 'rlSharewx'", RelativeLayout.class);
    rlSharewxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sharepyq, "field 'rlSharepyq' and method 'onViewClicked'");
    target.rlSharepyq = Utils.castView(view, R.id.rl_sharepyq, "field 'rlSharepyq'", RelativeLayout.class);
    rlSharepyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sharesavevideo, "field 'rlSharesavevideo' and method 'onViewClicked'");
    target.rlSharesavevideo = Utils.castView(view, R.id.rl_sharesavevideo, "field 'rlSharesavevideo'", RelativeLayout.class);
    rlSharesavevideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sharecopy, "field 'rlSharecopy' and method 'onViewClicked'");
    target.rlSharecopy = Utils.castView(view, R.id.rl_sharecopy, "field 'rlSharecopy'", RelativeLayout.class);
    rlSharecopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlSavevideo, progressBar and tvProcess are bound as fields only, so clicks on them are not
    // routed to onViewClicked.
    target.rlSavevideo = Utils.findRequiredViewAsType(source, R.id.rl_savevideo, "field 'rlSavevideo'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sharewx, "field 'tv_sharewx' and method 'onViewClicked'");
    target.tv_sharewx = Utils.castView(view, R.id.tv_sharewx, "field 'tv_sharewx'", TextView.class);
    tvSharewxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_videofirst, "field 'imgVideofirst' and method 'onViewClicked'");
    target.imgVideofirst = Utils.castView(view, R.id.img_videofirst, "field 'imgVideofirst'", ImageView.class);
    imgVideofirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_videosecond, "field 'imgVideosecond' and method 'onViewClicked'");
    target.imgVideosecond = Utils.castView(view, R.id.img_videosecond, "field 'imgVideosecond'", ImageView.class);
    imgVideosecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. If any lookup throws, the constructor aborts with the earlier fields already
    // assigned and their listeners already attached.
    view = Utils.findRequiredView(source, R.id.rl_firstview, "field 'rlFirstview' and method 'onViewClicked'");
    target.rlFirstview = Utils.castView(view, R.id.rl_firstview, "field 'rlFirstview'", RelativeLayout.class);
    rlFirstviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners so the activity and its views are not
   * kept reachable through this object.
   */
  @Override
  public void unbind() {
    DouYinVideoListActivity target = this.target;
    // A second unbind() call finds target null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step throws, a repeated call still reports
    // the bindings as cleared.
    this.target = null;

    // All twenty-five bound fields are nulled, including the nine that have no click listener.
    target.llState = null;
    target.ivBack = null;
    target.rvVideo = null;
    target.refreshLayout = null;
    target.imgClose = null;
    target.rlShowsave = null;
    target.tvWenan = null;
    target.tvCopy = null;
    target.imgClosewenan = null;
    target.rlShowwenan = null;
    target.rl_shareimg = null;
    target.rl_sharetext = null;
    target.rlSharewx = null;
    target.rlSharepyq = null;
    target.rlSharesavevideo = null;
    target.rlSharecopy = null;
    target.tvCancle = null;
    target.rlShare = null;
    target.rlSavevideo = null;
    target.progressBar = null;
    target.tvProcess = null;
    target.tv_sharewx = null;
    target.imgVideofirst = null;
    target.imgVideosecond = null;
    target.rlFirstview = null;

    // Each listener is removed before its saved view is dropped, because the anonymous listener
    // captures target and the view would otherwise keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    rlShowsaveView.setOnClickListener(null);
    rlShowsaveView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    imgClosewenanView.setOnClickListener(null);
    imgClosewenanView = null;
    rlShowwenanView.setOnClickListener(null);
    rlShowwenanView = null;
    rlSharewxView.setOnClickListener(null);
    rlSharewxView = null;
    rlSharepyqView.setOnClickListener(null);
    rlSharepyqView = null;
    rlSharesavevideoView.setOnClickListener(null);
    rlSharesavevideoView = null;
    rlSharecopyView.setOnClickListener(null);
    rlSharecopyView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvSharewxView.setOnClickListener(null);
    tvSharewxView = null;
    imgVideofirstView.setOnClickListener(null);
    imgVideofirstView = null;
    imgVideosecondView.setOnClickListener(null);
    imgVideosecondView = null;
    rlFirstviewView.setOnClickListener(null);
    rlFirstviewView = null;
  }
}
