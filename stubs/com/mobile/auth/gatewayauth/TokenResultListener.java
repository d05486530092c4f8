package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the Aliyun one-tap phone login SDK (com.mobile.auth.gatewayauth), which no registry serves:
 * told the outcome of a login token request, as the JSON text of a TokenRet.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
