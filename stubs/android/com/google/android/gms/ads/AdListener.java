/* Stand-in for Google Mobile Ads' AdListener (see AdRequest): the stand-in only ever fails. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
