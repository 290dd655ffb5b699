// Stand-in for com.google.android.gms.ads.AdListener (Play services ads, not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
