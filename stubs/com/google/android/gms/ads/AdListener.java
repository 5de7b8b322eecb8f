// Stand-in for the ad service's listener (not served; not rebuilt): the events the app handles.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
