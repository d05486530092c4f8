/*
 * Receives converted data with msg and code, or an error message and code.
 */
package com.pribevan.www.data.net;

/**
 * 获取数据回调类
 */
public interface GetDataCallBack<T> {
    void onError(String msg, int errCode);

    void onResult(T data, String msg, int code);
}
