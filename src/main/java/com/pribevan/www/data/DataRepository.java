/*
 * Sends business API requests through one lazily built BusinessApiService and hands each response
 * to a new DefaultObserver that wraps the caller's GetDataCallBack. Each request method chooses a
 * service call and shapes its parameters as JSON-wrapped, signed, multipart or raw. It then passes
 * the observable to DataSource's executeRequest, or to executeDelayRequest when postSen polls.
 * Every call passes false for isNewThread, so callbacks run on the Android main thread. The
 * instance and the service are separate singletons, each created under double-checked locking on
 * the class.
 */
package com.pribevan.www.data;

import com.google.gson.Gson;
import com.pribevan.www.data.net.ApiConstants;
import com.pribevan.www.data.net.ApiServiceGenerator;
import com.pribevan.www.data.net.BusinessRequestInterceptor;
import com.pribevan.www.data.net.DefaultObserver;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.data.net.gson.GsonConverterFactory;
import com.pribevan.www.data.net.service.BusinessApiService;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.LogUtils;
import com.pribevan.www.utils.Md5Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DataRepository<R> extends DataSource<R> {

    /**
     * getInstance returns this raw type, so one shared instance serves callbacks of every result
     * type.
     */
    private static volatile DataRepository sInstance;
    private static volatile BusinessApiService sApiService;

    public static DataRepository getInstance() {
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository();
                }
            }
        }
        return sInstance;
    }

    public static BusinessApiService getApiService() {
        if (sApiService == null) {
            synchronized (DataRepository.class) {
                if (sApiService == null) {
                    // Created once from BASE_URL; the volatile field and the second null check
                    // stop two threads from each building a service.
                    sApiService = ApiServiceGenerator.createService(ApiConstants.BASE_URL, BusinessApiService.class);
                }
            }
        }
        return sApiService;
    }

    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);//关闭日志

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new BusinessRequestInterceptor())
                .addInterceptor(httpLoggingInterceptor).build();
        return client;
    }

    /**
     * The whole map becomes one JSON string under the single key param, e.g. {a=1} is sent as
     * param={"a":1}. With canTimer the same call repeats every four seconds until the observer is
     * disposed; otherwise it runs once.
     */
    public void postSen(String url, Map map, GetDataCallBack<R> requestCallback, boolean canTimer) {
        HashMap<String, Object> mapList = new HashMap<>();
        LogUtils.d("url", url);
        LogUtils.d(new Gson().toJson(map));
        mapList.put("param", new Gson().toJson(map));
        if (canTimer) {
            executeDelayRequest(getApiService().post(url, mapList), new DefaultObserver<>(requestCallback), false);
        } else {
            executeRequest(getApiService().post(url, mapList), new DefaultObserver<>(requestCallback), false);
        }
    }

    public void postOrder(String url, Map map, GetDataCallBack<R> requestCallback) {
        HashMap<String, Object> mapList = new HashMap<>();
        // Same wrapping as postSen without polling, but under the key shopDetails_json.
        mapList.put("shopDetails_json", new Gson().toJson(map));
        executeRequest(getApiService().post(url, mapList), new DefaultObserver<>(requestCallback), false);
    }

    /**
     * The body goes out exactly as the caller built it.
     */
    public void postRaw(String url, RequestBody body, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().postRaw(url, body), new DefaultObserver<>(requestCallback), false);
    }


    public void upload(String url, Map map, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().upload(url, map), new DefaultObserver<>(requestCallback), false);
    }

    public void uploadImg(String url, MultipartBody.Part filePart, Map<String, Object> map, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().uploadImg(url, filePart, map), new DefaultObserver<>(requestCallback), false);
    }

    public void upMoreImg(String url, List<MultipartBody.Part> filePart, Map<String, Object> map, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().upMoreImg(url, filePart, map), new DefaultObserver<>(requestCallback), false);
    }

    /**
     * Issues the same postreq call as post(url, Map, callback); unlike postRequest, params are
     * neither filtered nor signed.
     */
    public void get(String url, Map params, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().postreq(url, params), new DefaultObserver<>(requestCallback), false);
    }

    /**
     * Sends no parameters.
     */
    public void post(String url, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().post(url), new DefaultObserver<>(requestCallback), false);
    }


    public void postRequest(String url, Map params, GetDataCallBack<R> requestCallback) {
        // 去掉空值参数后签名
        Map<String, Object> map1 = new HashMap<>();
        // Keys must be Strings or the cast throws ClassCastException, and null params throws
        // NullPointerException. Entries that EmptyUtil deems empty are left out of both the hash
        // and the request.
        for (Object o : params.keySet()) {
            String key = (String) o;
            if (EmptyUtil.isNotEmpty(params.get(key))) {
                map1.put(key, params.get(key));
            }
        }
        // The sign is the MD5 result of the filtered map's JSON with every double quote stripped,
        // rotated left by four characters: a digest starting abcd… becomes …abcd. Both calls hash
        // identical text.
        String s = Md5Util.encryption(new JSONObject(map1).toString().replaceAll("\"", "")).substring(4) + Md5Util.encryption(new JSONObject(map1).toString().replaceAll("\"", "")).substring(0, 4);
        // Added after hashing, so sign never feeds its own hash; a sign key already in params is
        // hashed and then overwritten.
        map1.put("sign", s);

        executeRequest(getApiService().postreq(url, map1), new DefaultObserver<>(requestCallback), false);
    }

    public void post(String url, Map params, GetDataCallBack<R> requestCallback) {
        executeRequest(getApiService().postreq(url, params), new DefaultObserver<>(requestCallback), false);
    }

}
