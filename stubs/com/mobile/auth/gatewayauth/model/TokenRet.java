package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Aliyun one-tap phone login SDK (com.mobile.auth.gatewayauth), which no registry serves:
 * the outcome of a token request: a result code ("600000" carries a token), a message and the
 * token, read from the JSON text the SDK hands its listener.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    /**
     * Reads the JSON text {"code": ..., "msg": ..., "token": ...}; absent fields are empty.
     *
     * @throws IllegalArgumentException if json is not a JSON object
     */
    public static TokenRet fromJson(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a token result: " + json, e);
        }
        TokenRet ret = new TokenRet();
        ret.code = object.optString("code");
        ret.msg = object.optString("msg");
        ret.token = object.optString("token");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
