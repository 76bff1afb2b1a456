package com.project.netflix.netflix123;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.project.netflix.netflix123.extra.FragmentStack;
import com.project.netflix.netflix123.extra.Paginator_news;
import com.srx.widget.PullToLoadView;

import java.util.List;

/**
 * Shows the paginated news list. The native ad helpers rely on items and newsRecyclar, which this
 * class never assigns.
 */
public class NewsFragment extends Fragment {
    View view;
    InterstitialAd mInterstitialAd;
    PullToLoadView news_patginator;
    RecyclerView newsRecyclar;
    List<Object> items;
    Handler handler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears any earlier system UI flags, so the status and navigation bars become visible
        // again.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        view = inflater.inflate(R.layout.news_fragment, container, false);
        // Pushes a main fragment onto the shared stack each time this view is created.
        FragmentStack.getInstance().push(new Updated_mainFragment());
        news_patginator=view.findViewById(R.id.news_patginator);
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("News");



        Paginator_news paginator_news=new Paginator_news(getContext(),news_patginator);
        paginator_news.initializePagination();


        return view;
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    public void addNativeExpressAdd() {
        // Insert a new Native Express ad view at each position from the start of the items List.
        int itemsSize = items.size() + (items.size() / 3);

        // Each insert goes at index i from the start, so existing items shift right and the list
        // ends up with itemsSize ad views in front of them.
        for (int i = 0; i < itemsSize; i++) {
            NativeExpressAdView adView = new NativeExpressAdView(getContext());
            items.add(i, adView);
        }
    }


    public void setUpandLoadNativeAdd() {
        newsRecyclar.post(new Runnable() {
            @Override
            public void run() {
                // The density is computed but not used, and the loop body is empty, so no ad is
                // sized or loaded here.
                final float density = getContext().getResources().getDisplayMetrics().density;

                for (int i = 0; i < items.size(); i += 5) {
                }
            }
        });
    }


    private void loadNativeExpressAd(final int index) {

        // Ends the chain once the index passes the end of the list, which also stops the
        // recursion.
        if (index >= items.size()) {
            return;
        }

        Object item = items.get(index);
        // Every fifth position must hold an ad view; anything else raises this exception and
        // breaks the chain.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express Ad");
        }


        final NativeExpressAdView adView = (NativeExpressAdView) item;


        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + 5);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                super.onAdFailedToLoad(errorCode);
                Log.e("Fragment News", "Failed to laod");
                // A failure still moves on, so one bad ad does not stop the later ones.
                loadNativeExpressAd(index + 5);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
