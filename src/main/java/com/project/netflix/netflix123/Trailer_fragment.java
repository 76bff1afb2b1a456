/*
 * Builds the trailer tab: it pushes the main fragment onto the shared back stack, titles the
 * toolbar, starts the trailer paginator, and loads a banner ad when ads are on. The push happens
 * every time the view is created, so each visit adds one entry to the stack.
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
import com.project.netflix.netflix123.extra.FragmentStack;
import com.project.netflix.netflix123.extra.Paginator_trailer;
import com.srx.widget.PullToLoadView;

/**
 * Trailer tab: the list of trailers, page after page, each a YouTube thumbnail and a name.
 */
public class Trailer_fragment extends Fragment {
    View view;
    PullToLoadView trailer_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the fragment manager handles.
        view = inflater.inflate(R.layout.trailer_fragment, container, false);
        // Like the news tab, back from here leads to the main fragment.
        FragmentStack.getInstance().push(new Updated_mainFragment());
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("TRAILER");

        trailer_list = view.findViewById(R.id.trailer_list);
        // The trailer paginator uses the trailers key and a one-column list, and stores each
        // item's YouTube key in place of a poster.
        new Paginator_trailer(getContext(), trailer_list).initializePagination();

        SharedPreferences adsPref = getContext().getSharedPreferences("adspref", Context.MODE_PRIVATE);
        AdView mAdView = view.findViewById(R.id.adView1);
        // As on the other tabs, a show key in adspref suppresses the banner request.
        if (!adsPref.contains("show")) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }
}
