/*
 * Wraps another GetDataCallBack and forwards only errors to it, while onResult here discards the
 * result. getDataCallBack returns this wrapper and is visible only inside the package.
 */
package com.pribevan.www.data;

import com.pribevan.www.data.net.GetDataCallBack;

public class DataSourceCallBackImpl<T> implements GetDataCallBack<T> {

    private GetDataCallBack<T> mResultDataCallBack;

    public DataSourceCallBackImpl(GetDataCallBack<T> resultDataCallBack) {
        this.mResultDataCallBack = resultDataCallBack;
    }

    @Override
    public void onResult(T data, String msg, int code) {
    }


    @Override
    public void onError(String msg, int errCode) {
        mResultDataCallBack.onError(msg, errCode);

    }

    GetDataCallBack<T> getDataCallBack() {
        return this;
    }
}
