/*
 * Shows the paginated "TOP RATED" TV list in the same grid layout as the popular tab, with a
 * banner ad. onCreateView renames the host toolbar and hands the pull-to-load view to
 * Paginator_top_rated, which drives the loading and paging.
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
import com.project.netflix.netflix123.extra.Paginator_top_rated;
import com.srx.widget.PullToLoadView;

public class TvTopRated_frgament extends Fragment {
    View view;
    PullToLoadView movie_intheater_grid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares television_child_layout with the popular tab, so both look up the same grid and
        // ad view ids.
        view = inflater.inflate(R.layout.television_child_layout, null);
        movie_intheater_grid = view.findViewById(R.id.television_child_grid);
        // The title is written into the host activity's toolbar, so each tab relabels the same
        // view when it is created.
        TextView toolBarText = getActivity().findViewById(R.id.toolbar_tv);
        toolBarText.setText("TOP RATED");

        Paginator_top_rated paginator_top_rated = new Paginator_top_rated(getContext(), movie_intheater_grid);
        paginator_top_rated.initializePagination();
        // A "show" key in "adspref" leaves the banner unloaded.
        final SharedPreferences box=getContext().getSharedPreferences("adspref",Context.MODE_PRIVATE);

        AdView mAdView = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!box.contains("show")){
            mAdView.loadAd(adRequest);
        }
        return view;
    }
}
