/*
 * Stand-in for the TaurusX ad SDK (an ad service, not rebuilt here): one rewarded video ad per
 * unit, loaded and shown at once, with no network and no real ads.
 */
package com.taurusx.ads.core.api.listener;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
