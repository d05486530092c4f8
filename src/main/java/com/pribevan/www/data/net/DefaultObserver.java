/*
 * Turns each raw HTTP response into a ResultBean, reports it to one GetDataCallBack, and maps
 * stream failures to user-facing messages. onNext parses the JSON, branches on its code and
 * converts data to the type argument declared on the callback's class; onError hands the Throwable
 * to parseThrowable. The callback must be a class that directly implements a parameterized
 * GetDataCallBack, such as an anonymous class. A lambda or raw implementation fails the cast and
 * is reported as DATA_CAST_EXCEPTION.
 */
package com.pribevan.www.data.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.pribevan.www.data.DataMapper;
import com.pribevan.www.data.ResultBean;
import com.pribevan.www.event.ToLoginEvent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.ZipException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 默认的观察者
 */
public class DefaultObserver<T> extends DisposableObserver<ResponseBody> {

    private Class entityClass;
    private ResultBean<T> mBean;
    private GetDataCallBack<T> mCallBack;
    private String LOG_NAME = "DefaultObserver";

    public DefaultObserver(GetDataCallBack<T> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(ResponseBody responseBody) {

        try {
            // string() consumes the body, so it is read once; a read failure ends in the
            // IOException branch.
            String resultJson = responseBody.string();

            if (EmptyUtil.isEmpty(resultJson)) {
                Log.e(LOG_NAME, "接收数据为空");
                mCallBack.onError("获取数据失败", ApiConstants.DATA_NOT_AVAILABLE);
                return;
            }
            LogUtils.d("Http response:" + resultJson);

            Type[] genericInterfaces = mCallBack.getClass().getGenericInterfaces();
            JsonObject jsonObject = new JsonParser().parse(resultJson).getAsJsonObject();
            // types[0] is T, e.g. List<String> for new GetDataCallBack<List<String>>(){…}.
            Type[] types = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments();
            mBean = new ResultBean<T>();
            mBean.setCode(jsonObject.get("code") == null ? 0 : Integer.valueOf(jsonObject.get("code").toString()));
            // A missing code was set to 0 above; codes 2000 to 2003 count as success and pass
            // converted data to onResult.
            if (mBean.getCode() == 2000 || mBean.getCode() == 2001 || mBean.getCode() == 2003 || mBean.getCode() == 2002) {
                try {
                    mBean.setMsg(jsonObject.get("msg") == null ? "" : jsonObject.get("msg").getAsString());
                    // A missing data field becomes the text null, which Gson turns into null data
                    // rather than an error.
                    mBean.setData(new Gson().fromJson(jsonObject.get("data") + "", types[0]));
                } catch (Exception e) {
                    LogUtils.d("Http response:解析异常" + e.toString());
                    // A conversion failure reports the server's code, not DATA_CAST_EXCEPTION, and
                    // skips onResult.
                    mCallBack.onError("数据解析异常", mBean.getCode());
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.onResult(mBean.getData(), mBean.getMsg(), mBean.getCode());
                }
            } else {
                mBean.setMsg(jsonObject.get("msg") == null ? "" : jsonObject.get("msg").getAsString());
                // Other non-zero codes go to onError; 1001 also posts a ToLoginEvent with msg
                // after that call.
                if (mBean.getCode() != 0) {
                    mCallBack.onError(mBean.getMsg(), Integer.parseInt(String.valueOf(mBean.getCode())));
                }

                if (Integer.parseInt(String.valueOf(mBean.getCode())) == 1001) {
                    EventBus.getDefault().post(new ToLoginEvent(jsonObject.get("msg") == null ? "" : jsonObject.get("msg").getAsString()));
                }

                // With no code, the whole object rather than its data field becomes T, e.g.
                // {"name":"x"} is delivered with an empty msg and code 0.
                if (mBean.getCode() == 0) {
                    mBean.setData(new Gson().fromJson(jsonObject + "", types[0]));

                    if (mCallBack != null) {
                        mCallBack.onResult(mBean.getData(), mBean.getMsg(), mBean.getCode());
                    }
                }
            }
        } catch (ClassCastException | JsonParseException | IllegalStateException e) {
            e.printStackTrace();
            mCallBack.onError("数据转换失败{ " + "" + " }", ApiConstants.DATA_CAST_EXCEPTION);
        } catch (IOException e) {
            mCallBack.onError("获取数据失败", ApiConstants.DATA_NOT_AVAILABLE);

        } catch (NumberFormatException e) {

            // Reached when code is not a plain int, e.g. 2000.5, a quoted "2000" (its text keeps
            // the quotes) or 3000000000.
            mCallBack.onError("code码返回失败", ApiConstants.DATA_NOT_AVAILABLE);
        }
    }

    /**
     * As a terminal event this also ends a polling subscription.
     */
    @Override
    public void onError(Throwable e) {
        parseThrowable(e);
    }

    @Override
    public void onComplete() {

    }


    @SuppressWarnings("ConstantConditions")
    private void parseThrowable(Throwable e) {
        e.printStackTrace();
        // 500, 502 and 404 get a fixed retry message with the status code; other statuses are
        // explained from the error body.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.message();
            if (code == 500) {
                msg = "服务器请求失败，请刷新重试~";
                mCallBack.onError(msg, code);
                return;
            }
            if (code == 502) {
                msg = "服务器请求失败，请刷新重试~";
                mCallBack.onError(msg, code);
                return;
            }
            if (code == 404) {
                msg = "服务器请求失败，请刷新重试~";
                mCallBack.onError(msg, code);
                return;
            }
            ResponseBody errorBody = httpException.response().errorBody();
            try {
                if (EmptyUtil.isNotEmpty(errorBody)) {
                    String errorJson = errorBody.string();
                    RequestError requestError = null;
                    try {
                        requestError = DataMapper.getInstance().jsonToBean(errorJson, RequestError.class);
                    } catch (Exception ex) {
                        msg = "解析异常, 请稍后重试";
                        mCallBack.onError(msg, ApiConstants.DATA_NOT_AVAILABLE);
                        return;
                    }
                    // Gson yields null for an empty body text.
                    if (requestError == null) {
                        msg = "服务器请求失败，请刷新重试";
                        mCallBack.onError(msg, ApiConstants.DATA_NOT_AVAILABLE);
                    } else {
                        // Without a nested error the top-level fields are shown, e.g. message
                        // Forbidden and statusCode 403 give Forbidden「403」; otherwise the nested
                        // error's fields are used.
                        if (requestError.error == null) {
                            msg = requestError.message + "「" + requestError.statusCode + "」";
                            mCallBack.onError(msg, requestError.statusCode);
                        } else {
                            RequestError.Error error = requestError.error;
                            msg = error.getMessage() + "「" + error.getStatusCode() + "」";
                            error.getCode().hashCode();
                            mCallBack.onError(msg, error.getStatusCode());
                        }
                    }
                } else {
                    mCallBack.onError(httpException.getMessage(), ApiConstants.DATA_NOT_AVAILABLE);
                }
            } catch (IOException erro) {
                erro.printStackTrace();
                // An unreadable body reports the exception's HTTP message and status code.
                mCallBack.onError(msg, code);
            }
        } else if (e instanceof ConnectException) {

            // The checks before the general IOException branch all test IOException subclasses, so
            // that branch must stay last or their specific messages are lost.
            mCallBack.onError("请检查手机网络环境是否正常", ApiConstants.DATA_NOT_AVAILABLE);
        } else if (e instanceof UnknownHostException) {

            mCallBack.onError("请检查手机网络环境是否正常", ApiConstants.DATA_NOT_AVAILABLE);
        } else if (e instanceof SocketTimeoutException) {

            mCallBack.onError("服务器请求失败，请刷新重试", ApiConstants.DATA_NOT_AVAILABLE);
        } else if (e instanceof ZipException) {

            mCallBack.onError(e.getMessage(), ApiConstants.DATA_NOT_AVAILABLE);
        } else if (e instanceof IOException) {

            mCallBack.onError(e.getMessage(), ApiConstants.DATA_NOT_AVAILABLE);
        } else {

            // Anything else, such as a runtime error, gets the generic retry message with
            // DATA_NOT_AVAILABLE.
            mCallBack.onError("服务器请求失败，请刷新重试", ApiConstants.DATA_NOT_AVAILABLE);
        }
    }
}
