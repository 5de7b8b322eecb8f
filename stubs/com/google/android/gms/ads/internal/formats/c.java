// Stand-in for the ad service's native ad image (not served; not rebuilt): it holds the image's address.
package com.google.android.gms.ads.internal.formats;

public class c {

	public final String url;

	public c(String url) {
		this.url = url;
	}
}
