package com.project.netflix.netflix123.extra;

import android.content.Context;
import android.net.Uri;

import com.srx.widget.PullToLoadView;

/**
 * Paginator over the movies whose title matches a search query.
 */
public class Paginator_Search extends Paginator {
    public Paginator_Search(Context context, PullToLoadView pullToLoadView, String query) {
        super(context, pullToLoadView, "http://www.movie-feed.example/movies/search?query=" + Uri.encode(query) + "&page=", "search", "original_title");
    }
}
