package com.just.agentweb;

import android.webkit.CookieManager;

/**
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: cookie settings shared by
 * every WebView of the app, kept by the platform's CookieManager.
 */
public class AgentWebConfig {

    private AgentWebConfig() {
    }

    /**
     * Stores the cookie for url, so the pages loaded from there send it, and writes it to disk.
     */
    public static void syncCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        cookieManager.flush();
    }
}
