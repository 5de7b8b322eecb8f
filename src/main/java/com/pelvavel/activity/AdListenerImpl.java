/*
 * Reacts to banner ad results: a failed load makes the owning activity remove its ad, while a
 * successful load does nothing.
 */
package com.pelvavel.activity;

import com.google.android.gms.ads.AdListener;

class AdListenerImpl extends AdListener {

    final AdLoader loader;

    AdListenerImpl(AdLoader o) {
        loader = o;
    }

    public void onAdLoaded() {
	}

    public void onAdFailedToLoad(int errorCode) {
        loader.owner.removeAd();
    }
}
