package com.lg.common.libary.callback;

import org.apache.http.Header;

/**
 * LGHttp 的回调基类。都在主线程调用：先 onError 或 onResponse，最后 onFinish
 */
public abstract class LgHttpResponseHandler {

    public void onFinish() {
    }

    /**
     * 请求出错（网络异常或 HTTP 状态码 >= 400）
     */
    public abstract void onError(int statusCode, Header[] headers, String responseString, Throwable throwable);

    /**
     * 成功收到回复
     */
    public abstract void onResponse(int statusCode, Header[] headers, String responseString);
}
