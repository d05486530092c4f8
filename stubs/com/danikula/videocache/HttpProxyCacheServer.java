package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for the video cache proxy, which no registry serves: it caches nothing and hands each URL on as it is,
 * so the player streams the video straight from its address.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
