/*
 * Feeds a ViewPager with one full-screen zoomable image per path. Each page is inflated from
 * layout_fullscreen_image and its TouchImageView is loaded by Glide. The page view itself is the
 * key the pager tracks, which isViewFromObject and destroyItem both rely on.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.extra.TouchImageView;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    private Context _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;

    // constructor
    public FullScreenImageAdapter(Context activity,
                                  ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so an identity check is enough; the cast
        // requires the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without attaching, so it is added to the pager exactly once, by the
        // addView below.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);
        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        Glide.with(_activity).load(_imagePaths.get(position)).into(imgDisplay);

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}
