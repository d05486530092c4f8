package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for the Easemob help desk SDK (com.hyphenate), which no registry serves:
 * the client of Easemob's customer-service chat. Its server cannot be reached here, so logging
 * in fails: the callback's onError gets {@link #ERROR_NETWORK}, on the main thread.
 */
public class ChatClient {

    /**
     * Error code: the server could not be reached.
     */
    public static final int ERROR_NETWORK = 2;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the user in to the chat service.
     */
    public void login(String userName, String password, final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NETWORK, "the help desk server cannot be reached");
            }
        });
    }
}
