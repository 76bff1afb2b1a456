/*
 * Points the shared paging logic at upcoming movies. Results come under upcoming_movies, and
 * original_title labels each poster in the movie grid.
 */
package com.project.netflix.netflix123.extra;

import android.content.Context;

import com.srx.widget.PullToLoadView;

/**
 * Paginator over the upcoming movies.
 */
public class Paginator_upcoming extends Paginator {
    public Paginator_upcoming(Context context, PullToLoadView pullToLoadView) {
        super(context, pullToLoadView, "http://www.movie-feed.example/movies/upcoming_movies?page=", "upcoming_movies", "original_title");
    }
}
