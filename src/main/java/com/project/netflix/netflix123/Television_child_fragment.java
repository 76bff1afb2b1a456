/*
 * Fills the now-running TV grid through a Paginator, sets the toolbar title, and loads a banner ad
 * unless adspref holds a show key.
 */
package com.project.netflix.netflix123;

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
 * Shows the TV shows now running in a grid; a tap opens the show's details.
 */
public class Television_child_fragment extends Fragment {
    View view;
    PullToLoadView television_child_grid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.television_child_layout, null);
        television_child_grid = view.findViewById(R.id.television_child_grid);
        TextView toolBarText = getActivity().findViewById(R.id.toolbar_tv);
        toolBarText.setText("NOW RUNNING");

        // The titleKey name is not original_title, so the Paginator picks TvAdapter and labels
        // each poster from the show's name field. Results are read under now_running_tv.
        Paginator paginator = new Paginator(getContext(), television_child_grid, "http://www.movie-feed.example/movies/now_running_tv?page=", "now_running_tv", "name");
        // Sets up the grid and requests page 0 at once; later pages load as the user scrolls.
        paginator.initializePagination();

        SharedPreferences adsPref = getContext().getSharedPreferences("adspref", Context.MODE_PRIVATE);
        AdView mAdView = view.findViewById(R.id.adView1);
        // The mere presence of show in adspref, whatever its value, skips the ad request. The
        // AdView stays in the layout either way.
        if (!adsPref.contains("show")) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }
}
