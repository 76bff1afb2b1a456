/*
 * Lists the movies of one genre in a paged three-column grid under the genre's upper-cased name,
 * with a banner ad unless ads are off. The name and genre id come in through the two-argument
 * constructor. The Paginator then builds each page URL from the genre id and reads each page's
 * results under the key genere.
 */
package com.project.netflix.netflix123;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.project.netflix.netflix123.extra.Paginator;
import com.srx.widget.PullToLoadView;

/**
 * Shows the movies of one genre in a grid, page after page, under the genre's name.
 */
public class Movies_genre_fragment extends Fragment {
    View view;
    PullToLoadView movie_genre_grid;
    String name;
    int genre_id;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Movies_genre_fragment() {

    }

    /**
     * Carries the genre's display name and id into onCreateView; the lint warning about
     * non-default fragment constructors is suppressed.
     */
    @SuppressLint("ValidFragment")
    public Movies_genre_fragment(String name, int genre_id) {
        this.name = name;
        this.genre_id = genre_id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.movies_genre_layout, null);
        movie_genre_grid = view.findViewById(R.id.movie_genre_grid);
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        // The toolbar lives in the hosting activity, so its text changes each time this fragment's
        // view is created.
        toolbarText.setText(name.toUpperCase());

        // Because titleKey is original_title, the Paginator picks the movie adapter. Page numbers
        // are appended to the URL starting at 0.
        new Paginator(getContext(), movie_genre_grid, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=", "genere", "original_title")
                .initializePagination();

        SharedPreferences adsPref = getContext().getSharedPreferences("adspref", Context.MODE_PRIVATE);
        AdView mAdView1 = view.findViewById(R.id.adView1);
        // Any value stored under show in adspref turns the banner off; only the key's presence is
        // checked.
        if (!adsPref.contains("show")) {
            mAdView1.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }
}
