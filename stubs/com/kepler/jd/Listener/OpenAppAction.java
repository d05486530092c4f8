package com.kepler.jd.Listener;

/**
 * Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves:
 * told how a request to open a JD page in the JD app went.
 */
public interface OpenAppAction {

    /**
     * Status: the JD app is not installed.
     */
    int STATUS_NO_JD_APP = 3;

    /**
     * @param status what happened (see {@link #STATUS_NO_JD_APP})
     * @param url    the page asked for
     */
    void onStatus(int status, String url);
}
