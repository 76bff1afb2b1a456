/* Stand-in for Google Mobile Ads' interstitial (see AdRequest): never loaded, so never shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.load("interstitial", listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
