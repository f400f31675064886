/*
 * Turns the core layer's Boolean extreme-withdraw outcome into either success with true or a
 * failure with code -1; upstream error codes are also replaced by -1.
 */
package com.prirato.strategy.normal.internal;

import com.prirato.base.CommonCallback;

public class ExtremeWithdrawCallback implements CommonCallback {

    public final CommonCallback callback;

    public ExtremeWithdrawCallback(NormalStrategyManager normalStrategyManager, CommonCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Unboxing requires a non-null Boolean result.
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
