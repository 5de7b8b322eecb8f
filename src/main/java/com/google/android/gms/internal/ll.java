/*
 * Builds a native ad format object from a JSON description by asking the asset loader for the
 * "images" list, the "secondary_image" and one further asset, then waiting on them. Every load is
 * requested before any get() blocks. The headline, body, call_to_action and advertiser text are
 * read straight from the JSON.
 */
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

@lo
public class ll implements lh {
    private final boolean cacheAllowed;
    /**
     * Forwarded only to the "images" request; the secondary image request receives cacheAllowed
     * alone.
     */
    private final boolean retryAllowed;

    public ll(boolean cacheAllowed, boolean retryAllowed) {
        this.cacheAllowed = cacheAllowed;
        this.retryAllowed = retryAllowed;
    }

    @Override
    public com.google.android.gms.ads.internal.formats.h a(lb assetLoader, JSONObject jsonObject) throws InterruptedException, ExecutionException, JSONException {
        return b(assetLoader, jsonObject);
    }

    public com.google.android.gms.ads.internal.formats.e b(lb assetLoader, JSONObject jsonObject) throws InterruptedException, ExecutionException, JSONException {
        List images = assetLoader.a(jsonObject, "images", true, this.cacheAllowed, this.retryAllowed);
        Future secondaryImage = assetLoader.a(jsonObject, "secondary_image", false, this.cacheAllowed);
        Future assetFuture = assetLoader.b(jsonObject);
        List arrayList = new ArrayList();
        // Each get() blocks until that image is ready, in list order; a failed load surfaces as
        // ExecutionException and aborts the whole build.
        for (or imageFuture : (List<or>) images) {
            arrayList.add(imageFuture.get());
        }
        // getString throws JSONException when any of the four text keys is missing, so a partial
        // ad is never returned.
        return new com.google.android.gms.ads.internal.formats.e(jsonObject.getString("headline"), arrayList, jsonObject.getString("body"), (com.google.android.gms.ads.internal.formats.c) secondaryImage.get(), jsonObject.getString("call_to_action"), jsonObject.getString("advertiser"), (com.google.android.gms.ads.internal.formats.a_2) assetFuture.get());
    }
}
