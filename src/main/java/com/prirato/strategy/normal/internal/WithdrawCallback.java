/*
 * Converts the core layer's Boolean withdraw outcome: true becomes success, and false becomes a
 * failure with code -1 and a generic message. Upstream failures keep their message but get code
 * -1.
 */
package com.prirato.strategy.normal.internal;

import com.prirato.base.CommonCallback;

public class WithdrawCallback implements CommonCallback {

    public final CommonCallback callback;

    public WithdrawCallback(NormalStrategyManager normalStrategyManager, CommonCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result would throw on unboxing, so the core layer must deliver a Boolean.
        if ((Boolean) result) {
            callback.onSuccess(true);
        } else {
            callback.onFailed(-1, "unknown ....");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        callback.onFailed(-1, errorMsg);
    }

}
