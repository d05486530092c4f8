package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), which no registry serves:
 * a rewarded video ad for one ad placement. Ads come from Tencent's ad servers, which cannot be
 * reached here, so no ad is ever loaded: loadAD and showAD answer the listener's onError with
 * {@link #ERROR_NO_AD}, on the main thread.
 */
public class RewardVideoAD {

    /**
     * Error code: there is no ad to show.
     */
    public static final int ERROR_NO_AD = 5004;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Fetches an ad for the placement.
     */
    public void loadAD() {
        reportNoAd();
    }

    /**
     * Plays the loaded ad.
     */
    public void showAD() {
        reportNoAd();
    }

    /**
     * Whether the loaded ad can be shown: never, as none is loaded.
     */
    public VideoAdValidity checkValidity() {
        return VideoAdValidity.NONE_CACHE;
    }

    /**
     * Length of the loaded video in milliseconds (0: none).
     */
    public int getVideoDuration() {
        return 0;
    }

    /**
     * Price level of the loaded ad (none: empty).
     */
    public String getECPMLevel() {
        return "";
    }

    private void reportNoAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(ERROR_NO_AD, "no ad for placement " + posId + ": the ad server cannot be reached"));
            }
        });
    }
}
