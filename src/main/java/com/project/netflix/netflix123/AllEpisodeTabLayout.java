/*
 * Shows a TV show's episodes in a pager with one tab per season, plus a banner ad and a delayed
 * interstitial ad. onCreate calls setupViewPager, which requests the show's seasons using the id
 * stored in the "allEpisode" preferences, adds one empty list fragment per season, and only then
 * sets the pager adapter. Selecting a tab requests that season's episodes, gives the tab's
 * fragment list a new adapter, and stores the array under "SeasonArray" in the same preferences,
 * where AllEpisodes_recyclarview reads it when it builds its view. Pressing back removes that
 * stored array.
 */
package com.project.netflix.netflix123;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.project.netflix.netflix123.Adapter.Adapter_allEpisodes;
import com.project.netflix.netflix123.extra.AppRequestQueue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllEpisodeTabLayout extends AppCompatActivity {
    ViewPager Pager;
    TabLayout tabLayout;
    ViewPagerAdapter adapter;
    TextView tv_show_name_allepisodes;
    AllEpisodes_recyclarview allEpisodes_recyclarview;
    ImageView back;
    /**
     * seasonsAry holds the season list from the all-episodes response; sAry holds the episode list
     * of the season loaded most recently.
     */
    JSONArray seasonsAry,sAry;
    InterstitialAd mInterstitialAd;
    /**
     * Posts the delayed interstitial. It is created in onCreate and cleared in onPause.
     */
    Handler handler;
    int tvid;
    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending interstitial runnable, so an ad queued to appear 10 s after loading
        // does not appear once the screen is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_episode_tablayout);
        tabLayout=findViewById(R.id.AllEpisodeTab);
        Pager=findViewById(R.id.AllEpisodeViewPager);
        // The pager has no adapter after this call returns; the adapter is set in the seasons
        // response, and setupWithViewPager then builds the tabs from its page titles.
        setupViewPager(Pager);
        tabLayout.setupWithViewPager(Pager);
        tv_show_name_allepisodes=findViewById(R.id.tv_show_name_allepisodes);
        SharedPreferences Tvpref=getSharedPreferences("allEpisode",MODE_PRIVATE);
        // The show name saved under "tvname"; the title stays empty if it is absent.
        String tvname=Tvpref.getString("tvname","");
        tv_show_name_allepisodes.setText(tvname);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        handler=new Handler();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The interstitial is attempted 10000 ms (10 s) after loading finishes, unless
                // onPause removes the runnable first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                },10000);
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RequestQueue queue = AppRequestQueue.getInstance(getApplicationContext());
                // The tab title has the form "Season N", so the number starts 7 characters after
                // "Season". For "Season 3", indexOf gives 0, 0+7 = 7, and the substring is "3".
                String seasonNumber=(String)tab.getText();
                seasonNumber=seasonNumber.substring(seasonNumber.indexOf("Season")+7,seasonNumber.length());
                // The server's season index is zero-based: tab "Season 3" sends seasons_number=2.
                // The tv id defaults to 0 when none is stored.
                String url="http://www.media-service.example/movies/seasons_episode?tv_id="+getSharedPreferences("allEpisode",MODE_PRIVATE).getInt("tvid",0)+"&seasons_number="+(Integer.parseInt(seasonNumber)-1);
                Log.e( "all episode url",url);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response all epi", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject seasons = jsonObject.getJSONObject("seasons_episode");

                            sAry = seasons.getJSONArray("episodes");


                            Log.e("episodes array", sAry.toString());
                            Log.e("sAry array",sAry.toString());
                            // Tab positions follow adapter order, so the fragment at the selected
                            // position belongs to this season; its RecyclerView receives the new
                            // adapter directly.
                            allEpisodes_recyclarview=(AllEpisodes_recyclarview) adapter.getItem(tab.getPosition());
                            allEpisodes_recyclarview.recyclerView.setAdapter(new Adapter_allEpisodes(sAry, AllEpisodeTabLayout.this));

                            SharedPreferences.Editor allepSaredpre=getSharedPreferences("allEpisode",MODE_PRIVATE).edit();
                            // Also saved so that AllEpisodes_recyclarview.onCreateView can build
                            // its list from it when a page's view is created later.
                            allepSaredpre.putString("SeasonArray", sAry.toString());
                            allepSaredpre.apply();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    // Network errors are ignored, and the tab's list stays unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

// Add the request to the RequestQueue.
                queue.add(stringRequest);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Called from the delayed runnable; it shows the ad only when loading has finished.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
    }
    /**
     * Returns as soon as the request is queued; the adapter is attached to viewPager only inside
     * the response callback.
     */
    private void setupViewPager(final ViewPager viewPager) {
        FragmentManager fmManager=getSupportFragmentManager();
        adapter = new ViewPagerAdapter(fmManager);
        RequestQueue queue = AppRequestQueue.getInstance(getApplicationContext());
        String url="http://www.media-service.example/movies/all_episodes?tv_id="+getSharedPreferences("allEpisode",MODE_PRIVATE).getInt("tvid",0);
        Log.e( "all episode url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response all epi", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject seasons = jsonObject.getJSONObject("all_episodes");
                    seasonsAry=seasons.getJSONArray("seasons");
                    Log.e("season array", seasonsAry.toString());
                    Log.e("season count", String.valueOf(seasonsAry.length()));
                    int n=0;
                    // Adds one fragment per season, titled "Season 1" to "Season N" so that
                    // onTabSelected can parse the number back. A response with 3 seasons gives
                    // three tabs.
                    for (n=0;n<seasonsAry.length();n++) {
                        adapter.addFragment(new AllEpisodes_recyclarview(),"Season "+ (n+1));
                    }
                    viewPager.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

// Add the request to the RequestQueue.
        queue.add(stringRequest);
    }
    /**
     * Keeps fragments and titles in two parallel lists with matching indices; addFragment appends
     * to both, so getItem and getPageTitle stay in step.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences allepSaredpre=getSharedPreferences("allEpisode",MODE_PRIVATE);
        // Clears the stored season array so that pages opened later do not begin with this show's
        // episodes.
        allepSaredpre.edit().remove("SeasonArray").apply();
    }
}
