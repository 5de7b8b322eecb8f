// Stand-in for the ad service's marker annotation (not served; not rebuilt).
package com.google.android.gms.internal;

public @interface lo {
}
