/* Stand-in for Google Mobile Ads' content ad view (see NativeAdView). */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only stored here; the real view registers it with its ad.
 */
public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(View view) {
        assets.put("image", view);
    }

    public void setLogoView(View view) {
        assets.put("logo", view);
    }

    public void setAdvertiserView(View view) {
        assets.put("advertiser", view);
    }
}
