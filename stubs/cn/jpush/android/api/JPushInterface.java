package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the device's
 * registration and push tags. There is no push server here: init registers the device at once
 * with an id made on the device and kept across launches, as the SDK keeps the one its server
 * hands out; the tags are accepted and kept on the device.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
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

    /**
     * Starts the SDK and registers the device (at once here).
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            Log.d(TAG, "registered: " + id);
        }
    }

    /**
     * The device's registration id, "" before init has registered it.
     */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
