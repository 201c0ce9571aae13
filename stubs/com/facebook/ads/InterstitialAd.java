// Stand-in for the Audience Network ad SDK: no ad server here, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;

/**
 * Never loads or calls its listener, unlike the SDK.
 */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void destroy() {
    }
}
