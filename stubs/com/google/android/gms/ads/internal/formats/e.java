// Stand-in for the ad service's native content ad (not served; not rebuilt): it keeps what it is given.
package com.google.android.gms.ads.internal.formats;

import java.util.List;

public class e implements h {

	public final String headline;
	public final List images;
	public final String body;
	public final c secondaryImage;
	public final String callToAction;
	public final String advertiser;
	public final a_2 attribution;

	public e(String headline, List images, String body, c secondaryImage, String callToAction, String advertiser, a_2 attribution) {
		this.headline = headline;
		this.images = images;
		this.body = body;
		this.secondaryImage = secondaryImage;
		this.callToAction = callToAction;
		this.advertiser = advertiser;
		this.attribution = attribution;
	}
}
