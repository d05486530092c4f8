/*
 * Adds client headers to each request this OkHttp interceptor sees. Version, device type and
 * channel come first. Token with uid, the channel extension and OAID are added only when their
 * stored values are non-empty, and equipment id and IP are always attempted.
 */
package com.pribevan.www.data.net;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.EmptyUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BusinessRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // 新的请求
        Request.Builder builder = originalRequest.newBuilder();
        //需要添加的头信息
        builder.addHeader("hh_version", "2.0.9");
        builder.addHeader("hh_device_type", "android");
        builder.addHeader("hh_channel", FishKingApp.CHANNEL);
        // Any exception in this block, whether from reading preferences or from adding a header,
        // is swallowed; the request still goes out with the headers added before it.
        try {
            if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getToken())) {
                builder.addHeader("hh_token", SharedPreferencesManager.getToken());
                builder.addHeader("hh_uid", SharedPreferencesManager.getAccountUid());
            }
            if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getApkChannel())) {
                builder.addHeader("hh_channel_extension", SharedPreferencesManager.getApkChannel());
            }
            if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getUserOAID())) {
                builder.addHeader("hh_oaid", SharedPreferencesManager.getUserOAID());
            }
            builder.addHeader("hh_equipment_id", SharedPreferencesManager.getEquipmentId());
            builder.addHeader("hh_ip", SharedPreferencesManager.getUserIP());
        } catch (Exception e) {

        }
        // The original request stays untouched; the rebuilt copy carrying the headers goes down
        // the chain.
        return chain.proceed(builder.build());
    }

}
