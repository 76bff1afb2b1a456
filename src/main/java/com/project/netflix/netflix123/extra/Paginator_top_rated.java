/*
 * Points the shared paging logic at the top-rated TV list. Results are read under top_rated_tv and
 * labelled with original_name, so items go to the TV adapter.
 */
package com.project.netflix.netflix123.extra;

import android.content.Context;

import com.srx.widget.PullToLoadView;

/**
 * Paginator over the top rated TV shows.
 */
public class Paginator_top_rated extends Paginator {
    public Paginator_top_rated(Context context, PullToLoadView pullToLoadView) {
        super(context, pullToLoadView, "http://www.movie-feed.example/movies/top_rated_tv?page=", "top_rated_tv", "original_name");
    }
}
