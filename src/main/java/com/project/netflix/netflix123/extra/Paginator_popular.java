package com.project.netflix.netflix123.extra;

import android.content.Context;

import com.srx.widget.PullToLoadView;

/**
 * Paginator over the TV shows that are popular.
 */
public class Paginator_popular extends Paginator {
    public Paginator_popular(Context context, PullToLoadView pullToLoadView) {
        super(context, pullToLoadView, "http://www.movie-feed.example/movies/popular_tv?page=", "popular_tv", "original_name");
    }
}
