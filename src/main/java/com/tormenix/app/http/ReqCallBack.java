/*
 * Callback pair for an asynchronous request: onReqSuccess receives the result, onReqFailed an
 * error message.
 */
package com.tormenix.app.http;

public interface ReqCallBack <T>{
    void onReqSuccess(T result);
    void onReqFailed(String errorMsg);
}
