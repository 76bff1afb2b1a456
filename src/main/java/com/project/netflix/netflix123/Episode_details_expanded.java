/*
 * Shows one episode's details by reusing the movie-details layout. It parses the episode JSON
 * stored under "episodeObj" in the "allEpisode" preferences and fills in the name, still image,
 * season and episode numbers, air date, overview and rating. It hides the favorite, share,
 * tagline, trailer, cast and similar-movie sections. It also loads an interstitial ad and posts a
 * call to showInterstitial 10 s after the ad loads, skipped when the "adspref" preferences contain
 * "show"; onPause removes that pending call.
 */
package com.project.netflix.netflix123;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.project.netflix.netflix123.Bean.SimilarMovieModel;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Episode_details_expanded  extends AppCompatActivity {
    ImageView gridexpand_movie_poster, favoriteImg, expandgrid_backdrop, expandgrid_share, expandgrid_back;
    TextView
            gridexpand_movieName,
            gridexpand_releaseDate,
            gridexpand_genres,
            gridexpand_movieRuntime,
            expandgrid_ratings,
            expandGrid_tagline
            ;
    JustifiedTextView expandgrid_overview_txt
            ;
    Button gridexpand_viewallepisodes;
    RecyclerView recyclerViewHorizontal,recyclerViewHorizontal1;
    int ids, id, fav_bit;
    String[]id_ary;
    List<SimilarMovieModel> movieModelList;
    LinearLayout expand_gridlayout_castinglayout,
            expandGrid_similarMoviesLayout,gridexpanded_trailerlayout;
    /**
     * Ad preferences; if the "show" key is present, the delayed interstitial call is skipped.
     */
    SharedPreferences adspref;
    InterstitialAd mInterstitialAd;
    Handler handler;

    private void showInterstitial() {
        mInterstitialAd.isLoaded();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending 10 s runnable so it does not run after the screen is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.expand_gridlayout_layout);
        adspref=getSharedPreferences("adspref",MODE_PRIVATE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        handler=new Handler();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable fires, not when the ad loads, so a "show" key
                        // written during the 10 s wait still takes effect.
                        if (!adspref.contains("show")){
                            showInterstitial();
                        }
                    }
                },10000);
            }
        });
        expand_gridlayout_castinglayout = findViewById(R.id.expand_gridlayout_castinglayout);
        expandGrid_similarMoviesLayout = findViewById(R.id.expandGrid_similarMoviesLayout);
        gridexpanded_trailerlayout = findViewById(R.id.gridexpanded_trailerlayout);
        gridexpand_movieName = findViewById(R.id.gridexpand_movieName);
        gridexpand_releaseDate = findViewById(R.id.gridexpand_releaseDate);
        gridexpand_genres = findViewById(R.id.gridexpand_genres);
        expandgrid_overview_txt = findViewById(R.id.expandgrid_overview_txt);
        gridexpand_movieRuntime = findViewById(R.id.gridexpand_movieRuntime);
        expandgrid_ratings = findViewById(R.id.expandgrid_ratings);
        expandGrid_tagline = findViewById(R.id.expandGrid_tagline);
        recyclerViewHorizontal = findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal1 = findViewById(R.id.recyclerViewHorizontal1);
        gridexpand_movie_poster = findViewById(R.id.gridexpand_movie_poster);
        favoriteImg = findViewById(R.id.favoriteImg);
        expandgrid_backdrop = findViewById(R.id.expandgrid_backdrop);
        gridexpand_viewallepisodes=findViewById(R.id.gridexpand_viewallepisodes);
        expandgrid_share = findViewById(R.id.expandgrid_share);
        expandgrid_back = findViewById(R.id.expandgrid_back);
        expandgrid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sharing is hidden for episodes.
        expandgrid_share.setVisibility(View.GONE);
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("allEpisode", MODE_PRIVATE);
            // If nothing is stored, the empty default fails to parse and the catch below skips the
            // whole block. No text is set and no sections are hidden.
            String episodeObj_str = sharedPreferences.getString("episodeObj", "");
             JSONObject episodeObj=new JSONObject(episodeObj_str);
            Log.e("episode obj",episodeObj.toString());


            gridexpand_movieName.setText(episodeObj.getString("name"));
           Glide.with(getApplicationContext())
                    .load("http://image.tmdb.org/t/p/w1920/"+episodeObj.getString("still_path"))
                    .into(gridexpand_movie_poster);
            // The release-date and genres fields are reused to show the season and episode
            // numbers.
            gridexpand_releaseDate.setText("Season - "+episodeObj.getString("season_number"));
            gridexpand_genres.setText("Episod - "+episodeObj.getString("episode_number"));
            TextView runtineTv=findViewById(R.id.runtine_tv);
            // The runtime row is relabelled, and its value field shows the air date below.
            runtineTv.setText("Air Date");
            String[] months={"January","Febuary","March","April","May","June","July","August","September","October","November","december"};
            String s = episodeObj.getString("air_date");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // An episode not aired yet has no air date: it is left blank and the rest still shows.
            try {
                // Date.getYear counts from 1900 and getMonth from 0. For "2019-03-05", getYear
                // gives 119, so year = 2019; getMonth gives 2, which picks months[2] = "March";
                // the text becomes "March 5,2019".
                Date date = sdf.parse(s);
                Log.e("date",date.toString());
                int year=date.getYear()+1900;
                gridexpand_movieRuntime.setText(months[date.getMonth()]+" "+date.getDate()+","+year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            expandgrid_overview_txt.setText(episodeObj.getString("overview"));
            expandGrid_tagline.setVisibility(View.GONE);
            // For example, vote_average 7.4 and vote_count 120 give "7.4/10 (120 votes)". getInt
            // throws if vote_count is not numeric, which skips the rest of the block.
            String ratingStarts = episodeObj.getString("vote_average") + "/10 (" + episodeObj.getInt("vote_count") + " votes)";
            expandgrid_ratings.setText(ratingStarts);
            LinearLayout runtineAndRating=findViewById(R.id.expand_runtime_rating_layout);
            LinearLayout fav_layout=findViewById(R.id.expand_fav_layout);
            fav_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 150 top gap above the runtime and rating row varies
            // with screen density.
            param.setMargins(0,150,0,0);
            runtineAndRating.setLayoutParams(param);
            gridexpanded_trailerlayout.setVisibility(View.GONE);
            // The cast section is looked up here by id and hidden, along with trailer and similar
            // movies.
            findViewById(R.id.expandGrid_castingLayout).setVisibility(View.GONE);
            expandGrid_similarMoviesLayout.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
