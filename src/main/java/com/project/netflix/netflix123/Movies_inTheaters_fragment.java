/*
 * Shows the in-theatre movie grid: inflates its layout, sets the host activity's toolbar title,
 * and hands the pull-to-load grid to a Paginator, which fills it. It also loads a banner ad unless
 * the "adspref" preferences contain a "show" key.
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

public class Movies_inTheaters_fragment extends Fragment {

    View view;
    PullToLoadView movie_intheater_grid;
    SharedPreferences adsPref;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Movies_inTheaters_fragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.movies_intheaters_frag_layout, null);
        // The preferences are looked up again on every view creation, so a change to "show" takes
        // effect the next time the view is built.
        adsPref=getContext().getSharedPreferences("adspref",Context.MODE_PRIVATE);

        movie_intheater_grid = view.findViewById(R.id.movie_intheater_grid);
        // The toolbar text is looked up in the activity, not in this fragment's view, so the host
        // layout must contain toolbar_tv or setText fails on null.
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("IN THEATRE");

        // The paginator is built over the grid and then started; the fragment keeps no reference
        // to it afterwards.
        Paginator paginator = new Paginator(getContext(), movie_intheater_grid);
        paginator.initializePagination();

        AdView mAdView1 = view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only the key's presence is tested, so any stored value, even false, suppresses the
        // banner.
        if(!adsPref.contains("show")) {
            mAdView1.loadAd(adRequest);
        }


        return view;
    }

}
