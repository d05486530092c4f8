package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves:
 * the entry to the SDK's services. Its web-view service opens JD pages in the JD app; there is
 * no JD app here, so every request reports {@link OpenAppAction#STATUS_NO_JD_APP}.
 */
public class KeplerApiManager {

    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    private KeplerApiManager() {
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /**
     * Opens JD pages.
     */
    public static class WebViewService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        WebViewService() {
        }

        /**
         * Asks the JD app to show url; the outcome goes to action.onStatus (on the main thread).
         */
        public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter,
                                       final OpenAppAction action) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    action.onStatus(OpenAppAction.STATUS_NO_JD_APP, url);
                }
            });
        }
    }
}
