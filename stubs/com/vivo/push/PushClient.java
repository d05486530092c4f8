package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the vivo push SDK (com.vivo.push), which no registry serves: the topics the device
 * subscribes to. There is no push server here; topics are accepted, kept on the device, and the
 * listener is told 0 (success) on the main thread.
 */
public class PushClient {

    /**
     * State reported for a request that was carried out.
     */
    public static final int STATE_SUCCESS = 0;

    private static PushClient instance;

    private final Set<String> topics = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void setTopic(String topic, IPushActionListener listener) {
        synchronized (topics) {
            topics.add(topic);
        }
        report(listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        synchronized (topics) {
            topics.remove(topic);
        }
        report(listener);
    }

    private void report(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_SUCCESS);
            }
        });
    }
}
