package com.hyphenate.helpdesk.callback;

/**
 * Stand-in for the Easemob help desk SDK (com.hyphenate), which no registry serves:
 * told how a request to the help desk server went.
 */
public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
