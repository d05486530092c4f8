package com.pribevan.www.widget.tiktokvideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The full-page player of the vertical video feed. Unlike JzvdStd it never shows the title bar or
 * the seek bar with its buttons: a tap on the video pauses or resumes it, the play button shows
 * while paused, and a thin progress line stays at the bottom while a video is playing or paused.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A single tap toggles playback instead of showing the controls.
     */
    @Override
    public void onClickUiToggle() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            clickStart();
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            bottomPro = VISIBLE;
        }
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, startBtn, loadingPro, posterImg,
                bottomPro, retryLayout);
    }
}
