// Stand-in for the ad service's native ad mapper type (not served; not rebuilt).
package com.google.android.gms.internal;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public interface lh {
	com.google.android.gms.ads.internal.formats.h a(lb assetLoader, JSONObject json) throws InterruptedException, ExecutionException, JSONException;
}
