package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the device's push
 * tags. There is no push server here; the tags are accepted and kept on the device.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final Set<String> tags = new HashSet<>();

    private JPushInterface() {
    }

    /**
     * Makes the device's tags exactly these; sequence identifies the request.
     */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
        }
        Log.d(TAG, "setTags #" + sequence + ": " + newTags);
    }
}
