/* Stand-in for Google Mobile Ads' app install ad view (see NativeAdView). */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * These setters only store the view; the real view registers it with its ad.
 */
public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        assets.put("media", view);
    }

    public void setIconView(View view) {
        assets.put("icon", view);
    }

    public void setPriceView(View view) {
        assets.put("price", view);
    }

    public void setStarRatingView(View view) {
        assets.put("stars", view);
    }

    public void setStoreView(View view) {
        assets.put("store", view);
    }
}
