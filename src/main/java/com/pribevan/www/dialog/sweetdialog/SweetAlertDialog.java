/*
 * Builds an alert dialog whose views are created in onCreate, while the setters store texts in
 * fields and push them to the views through applyTexts once those exist. onStart plays the entry
 * animation. A button click goes to its listener, or to dismissWithAnimation when no listener is
 * set. mClosing is shared between onStart and dismissWithAnimation so that only one exit animation
 * runs at a time.
 */
package com.pribevan.www.dialog.sweetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框: a white rounded card with a title, a message and a confirm button, plus a cancel
 * button when a cancel listener or text is set. The view is built in code. The card scales in when
 * shown; dismissWithAnimation scales it out before dismissing. A button without a listener just
 * closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Click on the confirm or cancel button; it receives the dialog so it can close it.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Colors are ARGB ints with full alpha; red marks only the confirm button.
     */
    private static final int COLOR_TITLE = 0xFF333333;
    private static final int COLOR_CONTENT = 0xFF666666;
    private static final int COLOR_CONFIRM = 0xFFE4211A;
    private static final int COLOR_CANCEL = 0xFF999999;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private String mTitleText;
    private String mContentText;
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    /**
     * Set to true only in setCancelClickListener and never cleared here; it shows or hides both
     * the cancel button and the divider beside it.
     */
    private boolean mShowCancel;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * The card, not the padded root, so the animations scale the visible box while the 40dp side
     * margins stay fixed; null until onCreate runs.
     */
    private View mDialogView;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView mConfirmButton;
    private TextView mCancelButton;
    private View mButtonDivider;
    /**
     * True from the start of an exit animation until the next onStart, so repeated dismiss calls
     * during the 150 ms animation start only one animation.
     */
    private boolean mClosing;

    public SweetAlertDialog(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be set before setContentView,
        // which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // A tap outside does not close the dialog, but the back key still does because it is
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are created only here, so texts set before show() sit in fields until applyTexts
        // below copies them.
        setContentView(buildView());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded white card visible; the
            // full-width layout minus the root's 40dp side padding gives a card 80dp narrower than
            // the window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        applyTexts();
    }

    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int side = dp(40);
        root.setPadding(side, 0, side, 0);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(Color.WHITE);
        cardBg.setCornerRadius(dp(8));
        card.setBackground(cardBg);
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextColor(COLOR_TITLE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTextView.setPadding(dp(20), dp(20), dp(20), 0);
        card.addView(mTitleTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentTextView = new TextView(context);
        mContentTextView.setGravity(Gravity.CENTER);
        mContentTextView.setTextColor(COLOR_CONTENT);
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentTextView.setPadding(dp(20), dp(14), dp(20), dp(20));
        card.addView(mContentTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(COLOR_DIVIDER);
        // The height 1 is raw pixels, not dp, so the line stays one pixel thin on every density.
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // Cancel is added before confirm, so it sits on the left; both have width 0 and weight 1,
        // so they split what is left after the 1px divider equally.
        mCancelButton = createButton(context, COLOR_CANCEL);
        buttons.addView(mCancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mButtonDivider = new View(context);
        mButtonDivider.setBackgroundColor(COLOR_DIVIDER);
        buttons.addView(mButtonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mConfirmButton = createButton(context, COLOR_CONFIRM);
        buttons.addView(mConfirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mDialogView = card;
        return root;
    }

    private TextView createButton(Context context, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        // Both buttons share this listener, and onClick tells them apart by identity.
        button.setOnClickListener(this);
        return button;
    }

    private int dp(float value) {
        // The cast truncates the fraction: at density 2.75, dp(20) gives 55.0 and so 55 px, while
        // dp(8) at density 1.33 gives 10.64, which becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Puts the current texts on the views once they exist; setters called before show() are
     * applied in onCreate.
     */
    private void applyTexts() {
        // All views are created together in buildView, so checking the title alone tells whether
        // onCreate has run.
        if (mTitleTextView == null) {
            return;
        }
        mTitleTextView.setText(mTitleText);
        // Null or empty text makes the view GONE, which also removes its padding from the card.
        mTitleTextView.setVisibility(TextUtils.isEmpty(mTitleText) ? View.GONE : View.VISIBLE);
        mContentTextView.setText(mContentText);
        mContentTextView.setVisibility(TextUtils.isEmpty(mContentText) ? View.GONE : View.VISIBLE);
        mConfirmButton.setText(mConfirmText);
        mCancelButton.setText(mCancelText);
        mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        mButtonDivider.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        applyTexts();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        applyTexts();
        return this;
    }

    /**
     * Text of the confirm button; null or empty keeps "确定".
     */
    public SweetAlertDialog setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mConfirmText = text;
        }
        applyTexts();
        return this;
    }

    /**
     * No applyTexts call here, because the listener changes nothing that is drawn.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * Setting a cancel listener also shows the cancel button.
     */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        // The cancel button appears even for a null listener; a click on it then falls back to
        // dismissWithAnimation.
        mShowCancel = true;
        applyTexts();
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared so that a dialog shown again after an animated close can animate out once more.
        mClosing = false;
        if (mDialogView != null) {
            mDialogView.startAnimation(scale(0.7f, 1.0f, 0f, 1f));
        }
    }

    /**
     * Scales the card out, then dismisses. Without a view (not shown yet) it dismisses at once.
     */
    public void dismissWithAnimation() {
        // Before onCreate or while hidden there is no card to animate, so the dialog is dismissed
        // directly.
        if (mDialogView == null || !isShowing()) {
            dismiss();
            return;
        }
        if (mClosing) {
            return;
        }
        mClosing = true;
        Animation out = scale(1.0f, 0.6f, 1f, 0f);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs dismiss after the animation callback has returned, so the window is
                // not removed from inside that callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mDialogView.startAnimation(out);
    }

    private static Animation scale(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        // A pivot of 0.5 relative to itself scales around the card's center; for example,
        // scale(1.0f, 0.6f, 1f, 0f) shrinks the card to 60% while fading it out.
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(150);
        // Keeps the last frame, so the faded card stays hidden until the posted dismiss runs.
        set.setFillAfter(true);
        return set;
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirmButton) {
            // When a listener is set it replaces the default close; it receives the dialog and has
            // to dismiss it itself.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
