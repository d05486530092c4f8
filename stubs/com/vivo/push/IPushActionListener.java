package com.vivo.push;

/**
 * Stand-in for the vivo push SDK (com.vivo.push), which no registry serves: told how a push
 * request ended.
 */
public interface IPushActionListener {

    /**
     * @param state 0 when the request succeeded
     */
    void onStateChanged(int state);
}
