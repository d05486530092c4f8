package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * an image to share: a web address or a drawable resource, with an optional thumbnail and the
 * way it is to be made small enough. Only kept.
 */
public class UMImage {

    /**
     * How an image too large to share is made smaller.
     */
    public enum CompressStyle {
        /**
         * Scaled down.
         */
        SCALE,
        /**
         * Saved at a lower quality.
         */
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final String url;
    private final int resId;
    private UMImage thumb;

    /**
     * An image from the web.
     */
    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    /**
     * An image from the app's drawables.
     */
    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
