/*
 * Stand-in for the TaurusX ad SDK (an ad service, not rebuilt here): one rewarded video ad per
 * unit, loaded on the main looper and shown at once, with no network and no real ads.
 */
package com.taurusx.ads.core.api.ad;

import android.os.Handler;
import android.os.Looper;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.ILineItem;

public class RewardedVideoAd {

    public static class RewardItem {
    }

    private final ILineItem lineItem;
    private RewardedVideoAdListener listener;
    private boolean ready;

    public RewardedVideoAd(String adUnitId) {
        lineItem = new ILineItem() {
            @Override
            public String getName() {
                return "stand-in line item of " + adUnitId;
            }

            @Override
            public Unit getAdUnit() {
                return () -> adUnitId;
            }
        };
    }

    public void setADListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Finishes loading on the main looper, as a network load would, marking the ad ready; a unit
     * with an empty id fails to load.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (lineItem.getAdUnit().getId().isEmpty()) {
                listener.onAdFailedToLoad(new AdError(1, "ad unit id is empty"));
                return;
            }
            ready = true;
            listener.onAdLoaded(lineItem);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays the whole ad and rewards it; afterwards the ad is no longer ready.
     */
    public void show() {
        ready = false;
        listener.onAdShown(lineItem);
        listener.onVideoStarted(lineItem);
        listener.onVideoCompleted(lineItem);
        listener.onRewarded(lineItem, new RewardItem());
        listener.onAdClosed(lineItem);
    }
}
