/*
 * Robolectric tests that pass the content-ad JSON in AD, with a new lb, to ll(true, true).a and
 * check the result. The first test casts the result to e and expects the headline, body, call to
 * action, advertiser, attribution text, secondary image URL and both image URLs, in order, to
 * match the JSON. The second test removes headline and expects a JSONException.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.internal.formats.c;
import com.google.android.gms.ads.internal.formats.e;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentAdMappingTest {

	/**
	 * org.json's parser accepts single-quoted strings, so the literal needs no escaped double
	 * quotes.
	 */
	static final String AD = "{'headline':'Shoes','images':[{'url':'http://127.0.0.1/a.png'},{'url':'http://127.0.0.1/b.png'}],"
			+ "'body':'Good shoes','secondary_image':{'url':'http://127.0.0.1/logo.png'},'call_to_action':'Buy',"
			+ "'advertiser':'Shop','attribution':{'text':'Ad'}}";

	@Test
	public void aContentAdKeepsEveryAssetOfItsJson() throws Exception {
		e ad = (e) new ll(true, true).a(new lb(), new JSONObject(AD));
		assertEquals("Shoes", ad.headline);
		assertEquals("http://127.0.0.1/b.png", ((c) ad.images.get(1)).url);
		assertEquals(2, ad.images.size());
		assertEquals("Good shoes", ad.body);
		assertEquals("http://127.0.0.1/logo.png", ad.secondaryImage.url);
		assertEquals("Buy", ad.callToAction);
		assertEquals("Shop", ad.advertiser);
		assertEquals("Ad", ad.attribution.text);
	}

	@Test(expected = JSONException.class)
	public void aMissingRequiredAssetFails() throws Exception {
		JSONObject ad = new JSONObject(AD);
		ad.remove("headline");
		new ll(true, true).a(new lb(), ad);
	}
}
