/*
 * Generic callback that turns the response text into T through the subclass's parseResponse, which
 * is called with isFailure set to false. Request errors reach onFailure with a null error object
 * and the raw text.
 */
package com.lg.common.libary.callback;

import org.apache.http.Header;

/**
 * 回复先交给 parseResponse 解析，再以 onSuccess 交回结果（结果可为 null）；解析抛出异常时走 onFailure
 */
public abstract class LgHttpJsonCallBack<T> extends LgHttpResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse);

    protected abstract T parseResponse(String rawJsonData, boolean isFailure) throws Throwable;

    @Override
    public void onError(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, responseString, null);
    }

    @Override
    public void onResponse(int statusCode, Header[] headers, String responseString) {
        T response;
        try {
            response = parseResponse(responseString, false);
        } catch (Throwable t) {
            // A parse exception is reported through onFailure with the raw text, and onSuccess is
            // skipped.
            onFailure(statusCode, headers, t, responseString, null);
            return;
        }
        onSuccess(statusCode, headers, responseString, response);
    }
}
