/*
 * Stand-in for the TaurusX ad SDK (an ad service, not rebuilt here): one rewarded video ad per
 * unit, loaded and shown at once, with no network and no real ads.
 */
package com.taurusx.ads.core.api;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class TaurusXAdLoader {

    private static final Map<String, RewardedVideoAd> ADS = new HashMap<>();

    public static RewardedVideoAd getRewardedVideo(Context context, String adUnitId) {
        return ADS.computeIfAbsent(adUnitId, RewardedVideoAd::new);
    }

    public static void loadRewardedVideo(Context context, String adUnitId) {
        getRewardedVideo(context, adUnitId).loadAd();
    }

    public static boolean isRewardedVideoReady(String adUnitId) {
        RewardedVideoAd ad = ADS.get(adUnitId);
        return ad != null && ad.isReady();
    }

    public static void showRewardedVideo(Activity activity, String adUnitId, String scene) {
        ADS.get(adUnitId).show();
    }

    public static void destroyAd(String adUnitId) {
        ADS.remove(adUnitId);
    }
}
