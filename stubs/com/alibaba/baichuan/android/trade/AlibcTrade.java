package com.alibaba.baichuan.android.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * opens Taobao pages. The SDK opens them in the Taobao app, and there is no Taobao app (nor
 * Alibaba's servers) here, so every request answers, on the main thread, through the callback's
 * onFailure with code {@link #CODE_NOT_AVAILABLE} and a message for the user.
 */
public class AlibcTrade {

    /**
     * Failure code of a page that could not be opened; the screens show its message to the user.
     */
    public static final int CODE_NOT_AVAILABLE = -1;

    private AlibcTrade() {
    }

    /**
     * Asks to open url (with the show and taoke parameters and track parameters) and reports the
     * outcome to callback.
     */
    public static void openByUrl(Context context, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, final AlibcTradeCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(CODE_NOT_AVAILABLE, "未安装手机淘宝，无法打开该页面");
            }
        });
    }
}
