// Stand-in for the ad service's asset loader (not served; not rebuilt): it reads the assets from the ad's JSON
// and hands each back at once, with no download.
package com.google.android.gms.internal;

import com.google.android.gms.ads.internal.formats.a_2;
import com.google.android.gms.ads.internal.formats.c;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lb {

	/** The images of an array under key; a required key that is missing throws. */
	public List<or> a(JSONObject json, String key, boolean required, boolean cacheAllowed, boolean retryAllowed) throws JSONException {
		JSONArray array = required ? json.getJSONArray(key) : json.optJSONArray(key);
		List<or> images = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(image(array.getJSONObject(i)));
		}
		return images;
	}

	/** The one image object under key; a required key that is missing throws. */
	public or a(JSONObject json, String key, boolean required, boolean cacheAllowed) throws JSONException {
		return image(required ? json.getJSONObject(key) : json.optJSONObject(key));
	}

	public or b(JSONObject json) {
		JSONObject attribution = json.optJSONObject("attribution");
		return new or(attribution == null ? null : new a_2(attribution.optString("text")));
	}

	private static or image(JSONObject image) {
		return new or(image == null ? null : new c(image.optString("url")));
	}
}
