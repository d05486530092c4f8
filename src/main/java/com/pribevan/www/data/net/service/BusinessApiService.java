package com.pribevan.www.data.net.service;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * API
 */
public interface BusinessApiService {
    /**
     * Post请求
     */
    @POST
    Observable<ResponseBody> post(@Url String url);

    /**
     * Post请求
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap HashMap<String, Object> nameValuePairs);

    /**
     * Get请求
     */
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Post请求
     */
    @POST
    Observable<ResponseBody> postreq(@Url String url, @QueryMap Map<String, Object> nameValuePairs);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadImg(@Url String url, @Part MultipartBody.Part file, @QueryMap Map<String, Object> map);

    /**
     * 上传多个文件
     */
    @Multipart
    @POST
    Observable<ResponseBody> upMoreImg(@Url String url, @Part() List<MultipartBody.Part> parts,
                                       @QueryMap Map<String, Object> map);

    /**
     * 文件上传
     *
     * @param url 请求路径
     * @param map 其他参数
     */
    @Multipart
    @POST
    Observable<ResponseBody> upload(@Url String url, @FieldMap Map map);

    /**
     * Post原始请求体
     */
    @POST
    Observable<ResponseBody> postRaw(@Url String url, @Body RequestBody mBody);
}
