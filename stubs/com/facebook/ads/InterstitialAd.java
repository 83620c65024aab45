// Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
// no ad is ever served.
// loadAd() always reports that no ad is served, so isAdLoaded() stays false and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails before loadAd returns, whereas the real interstitial calls back later.
     */
    public void loadAd() {
        adListener.onError(this, new AdError("No ad is served"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
