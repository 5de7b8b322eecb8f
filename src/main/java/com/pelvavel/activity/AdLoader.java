/*
 * Runnable that builds a default ad request and loads it into the owning activity's ad view, first
 * attaching a listener so a failed load removes the ad.
 */
package com.pelvavel.activity;

import com.google.android.gms.ads.AdRequest;

class AdLoader implements Runnable {

    final AllAppsActivity owner;

    AdLoader(AllAppsActivity o) {
        owner = o;
    }

    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so it receives the result of this request.
        owner.adView.setAdListener(new AdListenerImpl(this));
        owner.adView.loadAd(adRequest);
    }
}
