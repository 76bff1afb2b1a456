/*
 * Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt). An ad request
 * carries nothing; every load made with one is recorded in LOADS and serves no ad.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** What asked for an ad ("banner", "interstitial", "native"), in order. */
    public static final List<String> LOADS = new ArrayList<>();
    /** The code that onAdFailedToLoad receives: the service had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Records one load and tells the listener, if any, that no ad came. */
    static void load(String kind, final AdListener listener) {
        LOADS.add(kind);
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
