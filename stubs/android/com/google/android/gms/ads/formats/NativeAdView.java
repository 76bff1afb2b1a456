/*
 * Stand-in for Google Mobile Ads' native ad views (see AdRequest): a frame that keeps the view
 * registered for each asset; as no ad is served, nothing is ever put in them.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    final Map<String, View> assets = new HashMap<>();

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        assets.put("headline", view);
    }

    public void setBodyView(View view) {
        assets.put("body", view);
    }

    public void setCallToActionView(View view) {
        assets.put("call_to_action", view);
    }
}
