/*
 * Shows the browser's interstitial as soon as its ad finishes loading; load failures are not
 * handled here.
 */
package com.pelvavel.activity;

import com.google.android.gms.ads.AdListener;

class BrowserAdListener extends AdListener {

    final BrowserActivity browser;

    BrowserAdListener(BrowserActivity a) {
        browser = a;
    }

    public void onAdLoaded() {
        browser.showInterstitial();
    }
}
