package com.pribevan.www.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "send SMS code" button. A click is reported to {@link SDSendValidateButtonListener} (unless
 * the screen replaces the click listener); once the code has been sent, {@link #startTickWork()}
 * disables the button and counts down for {@link #setmDisableTime(int)} seconds, showing the
 * seconds left, then restores the original text and enables it again.
 */
public class SendValidateButton extends AppCompatTextView {
    private static final int DEFAULT_DISABLE_TIME = 60;
    private static final String DEFAULT_TEXT = "获取验证码";

    private int mDisableTime = DEFAULT_DISABLE_TIME;
    private long mEndTime;
    private boolean mTicking;
    private CharSequence mNormalText;
    private SDSendValidateButtonListener mListener;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public SendValidateButton(Context context) {
        this(context, null);
    }

    public SendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(DEFAULT_TEXT);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTicking && mListener != null) {
                    mListener.onClickSendValidateButton();
                }
            }
        });
    }

    /**
     * @param disableTime seconds the button stays disabled after {@link #startTickWork()}
     */
    public void setmDisableTime(int disableTime) {
        mDisableTime = disableTime;
    }

    public void setmListener(SDSendValidateButtonListener listener) {
        mListener = listener;
    }

    /**
     * Starts (or restarts) the countdown. The text shown before the first countdown is kept and
     * put back when it ends.
     */
    public void startTickWork() {
        if (!mTicking) {
            mNormalText = getText();
        }
        mTicking = true;
        mEndTime = SystemClock.elapsedRealtime() + mDisableTime * 1000L;
        setEnabled(false);
        removeCallbacks(mTickRunnable);
        tick();
    }

    private void tick() {
        long left = mEndTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            mTicking = false;
            setText(mNormalText);
            setEnabled(true);
            return;
        }
        // Rounded up, so the first second shown is the full disable time.
        setText((left + 999) / 1000 + "s后重新获取");
        if (mListener != null) {
            mListener.onTick();
        }
        postDelayed(mTickRunnable, (left - 1) % 1000 + 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown runs against the clock, so a button shown again catches up with it.
        if (mTicking) {
            removeCallbacks(mTickRunnable);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTickRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Callbacks of the button: a click that should request a code, and every countdown second.
     */
    public interface SDSendValidateButtonListener {
        void onClickSendValidateButton();

        void onTick();
    }
}
