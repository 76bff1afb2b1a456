/*
 * Shows the upcoming-movies grid. It inflates its layout, titles the activity toolbar, and starts
 * a Paginator_upcoming that fills the pull-to-load grid. A banner ad loads only when the "adspref"
 * preferences lack a "show" key.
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
import com.project.netflix.netflix123.extra.Paginator_upcoming;
import com.srx.widget.PullToLoadView;

/**
 * The implicit public no-argument constructor is what Android uses when recreating this fragment.
 */
public class Movies_upcoming_fragment extends Fragment {

    View view;
    PullToLoadView movie_upcoming_grid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.movies_upcoming_frag_layout, null);
        movie_upcoming_grid = view.findViewById(R.id.movie_upcoming_grid);
        // Found through the activity, so the hosting layout must provide toolbar_tv.
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("UPCOMING");



        // Pagination is started before the ad preferences are read, so the grid begins loading
        // whether or not an ad is shown.
        Paginator_upcoming paginator_upcoming = new Paginator_upcoming(getContext(), movie_upcoming_grid);
        paginator_upcoming.initializePagination();


        SharedPreferences adsPref=getContext().getSharedPreferences("adspref",Context.MODE_PRIVATE);

        AdView mAdView1 = view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only presence of the key matters; whatever value is stored, the banner stays unloaded.
        if(!adsPref.contains("show")) {
            mAdView1.loadAd(adRequest);
        }


        return view;
    }

}
