/*
 * Stand-in for the TaurusX ad SDK (an ad service, not rebuilt here): one rewarded video ad per
 * unit, loaded and shown at once, with no network and no real ads.
 */
package com.taurusx.ads.core.api.model;

public interface ILineItem {

    interface Unit {
        String getId();
    }

    String getName();

    Unit getAdUnit();
}
