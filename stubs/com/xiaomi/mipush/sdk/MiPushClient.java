package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush), which no registry serves: the topics
 * the device subscribes to. There is no push server here; subscriptions are accepted and kept on
 * the device.
 */
public class MiPushClient {

    private static final String TAG = "MiPushClient";
    private static final Set<String> topics = new HashSet<>();

    private MiPushClient() {
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.add(topic);
        }
        Log.d(TAG, "subscribe " + topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.remove(topic);
        }
        Log.d(TAG, "unsubscribe " + topic);
    }
}
