package com.alibaba.baichuan.android.trade;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * the SDK's global state. Nothing is ever signed in or initialised here, so there is nothing to
 * clear.
 */
public class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    /**
     * Clears the login state and initialised data (none here).
     */
    public static void destory() {
    }
}
