// Stand-in for the ad service's native ad type (not served; not rebuilt).
package com.google.android.gms.ads.internal.formats;

public interface h {
}
