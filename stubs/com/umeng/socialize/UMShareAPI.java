package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * the SDK's handle, through which results of the platforms' own screens come back. No share
 * ever opens another app here, so no result comes back and nothing is held.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Hands an activity result to the share that is waiting for it (none here).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lets go of the activities held for pending shares (none here).
     */
    public void release() {
    }
}
