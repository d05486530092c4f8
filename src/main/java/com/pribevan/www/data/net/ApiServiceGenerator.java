package com.pribevan.www.data.net;

import com.pribevan.www.data.net.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services over OkHttp with the business headers, the Gson converter and the RxJava2 adapter.
 * The system property {@value #SERVER_PROPERTY} (a base URL such as http://127.0.0.1:8080) sends every request to
 * that host and port, keeping its path and query; unset, requests go where the code says.
 */
public class ApiServiceGenerator {

    public static final String SERVER_PROPERTY = "shop.server";

    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(ApiConstants.TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder()
                                .url(redirect(chain.request().url().toString())).build());
                    }
                })
                .addInterceptor(new BusinessRequestInterceptor())
                .addInterceptor(logging);
        return new Retrofit.Builder()
                .baseUrl(redirect(baseUrl))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * The URL with the scheme, host and port of the server setting, when it is set.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl original = HttpUrl.parse(url);
        if (target == null || original == null) {
            return url;
        }
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
