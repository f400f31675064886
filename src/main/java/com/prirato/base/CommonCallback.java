/*
 * ApiClient answers each request through one of these, on its worker thread.
 */
package com.prirato.base;

/**
 * The answer of one PriraTo request: its result, or the server's or the SDK's code and message.
 */
public interface CommonCallback<T> {

    void onSuccess(T result);

    void onFailed(int code, String msg);
}
