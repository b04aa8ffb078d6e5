/*
 * Text-only callback: onResponse forwards to onSuccess, and onError forwards to onFailure, with
 * the same arguments. Both targets do nothing by default, so subclasses override only the ones
 * they need.
 */
package com.lg.common.libary.callback;

import org.apache.http.Header;

/**
 * 以文本形式交回回复
 */
public class LgHttpCallBack extends LgHttpResponseHandler {

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onError(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onResponse(int statusCode, Header[] headers, String responseString) {
        onSuccess(statusCode, headers, responseString);
    }
}
