/*
 * Runs a search screen. Every submitted query and every text change replaces the fragment in
 * frag_layout_activity_search with a new Search_fragment for that text, so results are rebuilt on
 * each keystroke. A "searchPref" value of "tv" changes only the hint text. A banner ad loads
 * unless "adspref" holds "show". An interstitial is requested, and ten seconds after it loads, a
 * callback calls showInterstitial under the same key test.
 */
package com.project.netflix.netflix123;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.srx.widget.PullToLoadView;

public class SearchActivity extends AppCompatActivity {
    PullToLoadView movie_intheater_grid;
    SearchView searchView;
    View view;


    InterstitialAd mInterstitialAd;
    ImageView back;
    Handler handler;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Declared final so the delayed runnable below can read it when it runs.
        final SharedPreferences adspref=getSharedPreferences("adspref",MODE_PRIVATE);


        searchView = findViewById(R.id.searchView);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!adspref.contains("show")) {
            mAdView.loadAd(adRequest);
        }



        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //find edittext by ID
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        searchEditText.setTextColor(getResources().getColor(android.R.color.white));

        SharedPreferences prefSearch=getSharedPreferences("searchPref",MODE_PRIVATE);

        // The comparison ignores case; a missing key yields an empty string, which falls to the
        // movie hint.
        if(prefSearch.getString("searchFor","").equalsIgnoreCase("tv")){
            searchView.setQueryHint("Type Tv name here");
        }else{
                 searchView.setQueryHint("Type Movie name here");
             }


        mInterstitialAd = new InterstitialAd(SearchActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));


        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        // Created in onCreate on the main thread, so the posted runnable also runs on the main
        // thread.
        handler = new Handler();
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The key is tested when the delay expires, so a "show" key written during
                        // those ten seconds still suppresses the call.
                        if(!adspref.contains("show")) {
                            showInterstitial();
                        }
                    }
                }, 10000);
            }
        });



        // Expands the search field at once so it is open as soon as the screen appears.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                callPaginator(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                    // Each keystroke builds a new fragment; returning true marks the event as
                    // handled.
                    callPaginator(newText);
                return true;
            }
        });



    }

    private void showInterstitial() {
        mInterstitialAd.isLoaded();
    }

    public void callPaginator(String query){
        Log.e("query",query);
        // Only null is filtered out, so clearing the field still creates a fragment with an empty
        // query.
        if(query!=null){
            // replace drops the previous results fragment; commit schedules the transaction rather
            // than running it immediately.
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_layout_activity_search,new Search_fragment(query)).commit();
        }
    }
}
