/*
 * PriraTo.init calls one of these: at once for empty settings, otherwise from the request worker
 * thread.
 */
package com.prirato.base;

/**
 * The outcome of PriraTo.init.
 */
public interface InitCallback {

    void onSuccess();

    void onFailed(int code, String msg);
}
