// Stand-in for the ad service's ad attribution (not served; not rebuilt): it holds the attribution's text.
package com.google.android.gms.ads.internal.formats;

public class a_2 {

	public final String text;

	public a_2(String text) {
		this.text = text;
	}
}
