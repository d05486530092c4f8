package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Aliyun one-tap phone login SDK (com.mobile.auth.gatewayauth), which no registry serves:
 * gets a login token for the phone number of the device's SIM from its mobile carrier. There is
 * no SIM card or carrier network here, so every token request fails: the listener's onTokenFailed
 * gets, on the main thread, the JSON of a TokenRet with code {@link #CODE_NO_SIM}.
 */
public class PhoneNumberAuthHelper {

    /**
     * Result code: no SIM card, so the carrier cannot be asked.
     */
    public static final String CODE_NO_SIM = "600007";

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The one helper, now reporting to listener.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Who is told the results; null: nobody.
     */
    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The app's key for the service.
     */
    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * Shows the login page and asks the carrier for a token within timeout ms; the result goes
     * to the listener.
     */
    public void getLoginToken(Context context, int timeout) {
        final String ret = failureJson(CODE_NO_SIM, "no SIM card: the mobile carrier cannot be asked for a token");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (reporter.loggerEnable) {
                    Log.d(TAG, "getLoginToken failed: " + ret);
                }
                TokenResultListener current = listener;
                if (current != null) {
                    current.onTokenFailed(ret);
                }
            }
        });
    }

    /**
     * Closes the login page (none is shown here).
     */
    public void quitLoginPage() {
    }

    private static String failureJson(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SDK's logging switch.
     */
    public static class Reporter {
        private boolean loggerEnable;

        Reporter() {
        }

        public void setLoggerEnable(boolean enable) {
            this.loggerEnable = enable;
        }
    }
}
