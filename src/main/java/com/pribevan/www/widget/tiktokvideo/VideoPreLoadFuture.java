package com.pribevan.www.widget.tiktokvideo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered video list of one screen, registered with {@link PreLoadManager} under a tag. When
 * the screen reports the video now playing through PreLoadManager.currentVideoPlay(tag, url), the
 * videos that follow it in this list are fetched ahead.
 */
public class VideoPreLoadFuture {
    private final PreLoadManager mPreLoadManager;
    private final String mBindTag;
    private final List<String> mUrls = new ArrayList<>();

    public VideoPreLoadFuture(Context context, String bindTag) {
        mPreLoadManager = PreLoadManager.getInstance(context);
        mBindTag = bindTag;
        mPreLoadManager.register(this);
    }

    /**
     * Sets the screen's video list. Callers pass the complete list in page order each time, so it
     * replaces the previous one; this future also becomes the one used for its tag again.
     */
    public void addUrls(List<String> urls) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mPreLoadManager.register(this);
    }

    String getBindTag() {
        return mBindTag;
    }

    List<String> getUrls() {
        return mUrls;
    }
}
