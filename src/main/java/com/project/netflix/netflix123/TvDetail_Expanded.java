/*
 * Shows the detail screen for one TV show, identified by the id stored under "movieId" in the
 * "grid_click_movieId" preferences. onCreate binds every view, sets up banner and interstitial
 * ads, builds the details URL and starts GridExpanded, which queues a Volley GET. Its response
 * listener passes the parsed JSON to GridExpandSetUp, which fills the poster, dates, genres,
 * runtime, rating, trailers, cast and similar shows. The fields ids and fav_bit are shared between
 * setup, the favourite heart's click listener and the FavoriteMovie request. The views must be
 * bound in onCreate before any response arrives, because GridExpandSetUp writes to them directly.
 */
package com.project.netflix.netflix123;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.project.netflix.netflix123.Adapter.ChipsAdapter;
import com.project.netflix.netflix123.Adapter.SimilarTvAdapter;
import com.project.netflix.netflix123.Bean.SimilarMovieModel;
import com.project.netflix.netflix123.extra.AppRequestQueue;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns every view reference used by the JSON setup code, so the fields below stay
 * null until onCreate binds them.
 */
public class TvDetail_Expanded extends AppCompatActivity {

    ImageView gridexpand_movie_poster,expandgrid_backdrop;
    ImageView expandgrid_back,expandgrid_share;
    TextView gridexpand_movieName, gridexpand_releaseDate, gridexpand_genres, gridexpand_movieRuntime, expandGrid_tagline, expandgrid_ratings;
    JustifiedTextView expandgrid_overview_txt;
    /**
     * Trailer keys taken from the "videos" results, in response order, and handed to ChipsAdapter
     * for the horizontal trailer list.
     */
    String[] id_ary;
    /**
     * Favourite state of the show, where 1 means the red heart and 0 the grey heart; it starts
     * from "isFavourite" and flips on each logged-in tap.
     */
    int fav_bit;
    ImageView favoriteImg;
    LinearLayout expand_gridlayout_castinglayout, Trailer, expandGrid_similarMoviesLayout;
    RecyclerView recyclerViewHorizontal, recyclerViewHorizontal1;
    List<SimilarMovieModel> movieModelList;
    Button gridexpand_viewallepisodes;
    InterstitialAd mInterstitialAd;
    int id;
    /**
     * Show id read from preferences in onCreate (0 when absent); it goes into the details URL, the
     * favourite request and the all-episodes hand-off.
     */
    int ids;
    /**
     * Runs the delayed interstitial; onPause clears its queue so a pending ad does not fire after
     * the screen is left.
     */
    Handler handler;


    public TvDetail_Expanded(int id) {
        this.id = id;
    }

    public TvDetail_Expanded() {
    }

    /**
     * Expects a top-level object with "tv_details", "isFavourite" and "similar_tv". A missing key
     * throws JSONException partway through, leaving the sections filled before it as they are and
     * the rest untouched.
     */
    public void GridExpandSetUp(JSONObject jsonObject) throws JSONException, ParseException, IOException {
        JSONObject moviedetailsObj = jsonObject.getJSONObject("tv_details");
        // "isFavourite" is read as a string and parsed, so it must hold digits such as "0" or "1".
        fav_bit = Integer.parseInt(jsonObject.getString("isFavourite"));

        gridexpand_movieName.setText(moviedetailsObj.getString("name"));

        // Paths from the response are appended to the fixed image base URL, so a path such as
        // "/abc.jpg" gives a doubled slash that the image server still resolves.
        Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w1920/" + moviedetailsObj.getString("poster_path")).into(gridexpand_movie_poster);
        Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w1920/" + moviedetailsObj.getString("backdrop_path")).into(expandgrid_backdrop);

        // Indexed by Date.getMonth(), which is zero-based, so index 0 is January.
        String[] months = new String[]{"January", "Febuary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "december"};
        String _airDate = moviedetailsObj.getString("first_air_date");
        // An air date that is empty or not yyyy-MM-dd is left blank; the rest still shows.
        try {
            Date dateData = new SimpleDateFormat("yyyy-MM-dd").parse(_airDate);
            Log.e("date", dateData.toString());
            // Date.getYear() counts from 1900, hence the offset; "2019-04-07" gives month index 3
            // and is shown as "April 7,2019".
            int year = (dateData.getYear() + 1900);
            gridexpand_releaseDate.setText(months[dateData.getMonth()] + " " + dateData.getDate() + "," + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Saves the show name for the episode screens; it must run after the name is set above or
        // an empty string would be stored.
        SharedPreferences tvNameSp = getSharedPreferences("allEpisode", MODE_PRIVATE);
        tvNameSp.edit().putString("tvName", gridexpand_movieName.getText().toString()).apply();

        JSONArray genArray = moviedetailsObj.getJSONArray("genres");
        String genre_name = "";
        // Joins genre names with ", " only between entries, so ["Drama","Crime"] gives "Drama,
        // Crime" and an empty array leaves the view blank.
        for (int genreIndex = 0; genreIndex < genArray.length(); genreIndex++) {
            JSONObject genreObj = (JSONObject) genArray.get(genreIndex);
            if (genre_name.length() > 0) {
                genre_name = genre_name + ", " + genreObj.getString("name");
            } else {
                genre_name += genreObj.getString("name");
            }
        }
        gridexpand_genres.setText(genre_name);


        expandgrid_overview_txt.setText(moviedetailsObj.getString("overview"));

        // TV details carry no tagline here, so the view is always hidden.
        expandGrid_tagline.setVisibility(View.GONE);
        //setting movie runtime hours and minute
        JSONArray runtimeArray = moviedetailsObj.getJSONArray("episode_run_time");
        // With no runtimes the runtime view keeps its layout text.
        if (runtimeArray.length() > 0) {
            int mins = 0;
            // All listed runtimes are added together, so [45, 50] gives 95, shown as "1hrs
            // 35mins"; exactly 60 stays "60mins" because the test is strictly greater.
            for (int runtimeIndex = 0; runtimeIndex < runtimeArray.length(); runtimeIndex++) {
                mins = mins + runtimeArray.getInt(runtimeIndex);
            }

            if (mins > 60) {
                int hours = mins / 60;
                int remainingMins = mins % 60;
                gridexpand_movieRuntime.setText(hours + "hrs " + remainingMins + "mins");
            } else {
                gridexpand_movieRuntime.setText(mins + "mins");
            }
        }


        //Setting vote rating
        String ratings = moviedetailsObj.getString("vote_average") + " /10" + " (" + moviedetailsObj.getInt("vote_count") + " votes)";
        expandgrid_ratings.setText(ratings);


        //Trailers
        JSONArray trailerArray = moviedetailsObj.getJSONObject("videos").getJSONArray("results");
        // Only the section is hidden; an empty key array and adapter are still attached below.
        if (trailerArray.length() == 0) {
            //hide trailer layout
            Trailer.setVisibility(View.GONE);
        }
        id_ary = new String[trailerArray.length()];
        for (int i = 0; i < trailerArray.length(); i++) {
            JSONObject _obj = (JSONObject) trailerArray.get(i);
            id_ary[i] = _obj.getString("key");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHorizontal.setLayoutManager(linearLayoutManager);
        RecyclerView.Adapter adapter = new ChipsAdapter(id_ary, getApplicationContext());
        recyclerViewHorizontal.setAdapter(adapter);


        //settin favorite image
        if (fav_bit == 1) {
            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
        } else if (fav_bit == 0) {
            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
        }

        // Each tap first checks for an "email" key in the "loginStatus" preferences. It then flips
        // fav_bit and the icon at once, before the server answers, and sends the new value with
        // ids and the poster path from the captured details object.
        favoriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSharedPreferences("loginStatus", MODE_PRIVATE).contains("email")) {
                    if (fav_bit == 0) {
                        favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
                        fav_bit = 1;
                        try {
                            new FavoriteMovie(String.valueOf(fav_bit), ids, moviedetailsObj.getString("poster_path"), gridexpand_movieName.getText().toString()).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (fav_bit == 1) {
                        favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
                        fav_bit = 0;
                        try {
                            new FavoriteMovie(String.valueOf(fav_bit), ids, moviedetailsObj.getString("poster_path"), gridexpand_movieName.getText().toString()).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A tap while logged out leaves fav_bit and the icon as they were and opens
                    // the login screen.
                    Toast.makeText(getApplicationContext(), "You are not logged in. Login first..", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    startActivity(intent);
                }
            }
        });

        //grid Expand Casting layout setup
        JSONArray casting_array = moviedetailsObj.getJSONObject("credits").getJSONArray("cast");
        // With cast present, one inflated casting_layout row per member is appended to the
        // container; existing children are not removed.
        if (casting_array.length() == 0) {
            expand_gridlayout_castinglayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < casting_array.length(); i++) {
                JSONObject _obj = (JSONObject) casting_array.get(i);

                // Inflated without a parent, so the row's layout params come from the container
                // when it is added.
                View view = getLayoutInflater().inflate(R.layout.casting_layout, null);
                ImageView gridexpand_cast_img = view.findViewById(R.id.expandgrid_casting_img);
                Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w1920/" + _obj.getString("profile_path")).into(gridexpand_cast_img);
                TextView gridexpand_cast_title, gridexpand_cast_desc;
                gridexpand_cast_title = view.findViewById(R.id.expandgrid_casting_title);
                gridexpand_cast_desc = view.findViewById(R.id.expandgrid_casting_subtitle);
                gridexpand_cast_title.setText(_obj.getString("name"));
                gridexpand_cast_desc.setText(_obj.getString("character"));

                expand_gridlayout_castinglayout.addView(view);
            }

        }

        //GridExpand Similar Movie RecyclerView
        JSONArray similarMovie_array = jsonObject.getJSONObject("similar_tv").getJSONArray("results");
        if (similarMovie_array.length() == 0) {
            expandGrid_similarMoviesLayout.setVisibility(View.GONE);
        } else {
            movieModelList = new ArrayList<>();
            for (int i = 0; i < similarMovie_array.length(); i++) {
                JSONObject _obj = (JSONObject) similarMovie_array.get(i);

                SimilarMovieModel movieModel = new SimilarMovieModel();

                // Each model keeps the id as a string, the original name and a full poster URL
                // built from the same base as the other images.
                movieModel.setId(_obj.getString("id"));
                movieModel.setTitle(_obj.getString("original_name"));
                movieModel.setThumb_img("http://image.tmdb.org/t/p/w1920/" + _obj.getString("poster_path"));

                movieModelList.add(movieModel);
            }

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewHorizontal1.setLayoutManager(manager);
            RecyclerView.Adapter adapter1 = new SimilarTvAdapter(movieModelList, getApplicationContext());
            recyclerViewHorizontal1.setAdapter(adapter1);

        }
    }



    /**
     * doInBackground only queues the request and returns at once; parsing and all view updates
     * happen in the response listener.
     */
    public class GridExpanded extends AsyncTask<Void, Void, Void> {
        String URL;

        public GridExpanded(String Url) {
            this.URL = Url;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            RequestQueue queue = AppRequestQueue.getInstance(getApplicationContext());
            StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gridexpand-response", jsonObject.toString());
                        Log.e("favorite-bit", jsonObject.getString("isFavourite"));
                        // The heart is set here from the same flag that GridExpandSetUp sets
                        // again, so both paths show the same icon.
                        if (jsonObject.getInt("isFavourite") == 1) {
                            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
                        } else if (jsonObject.getInt("isFavourite") == 0) {
                            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
                        }
                        // JSON and date errors are only logged, and the error listener below is
                        // empty, so a failed request leaves the screen in its layout state.
                        GridExpandSetUp(jsonObject);
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            queue.add(request);

            return null;
        }
    }

    /**
     * Sends the new favourite state for the show to the backend as a GET with query parameters;
     * the response is only logged.
     */
    public class FavoriteMovie extends AsyncTask<Void, Void, Void> {

        String fav;
        int movie_id;
        String poster_path, title;

        public FavoriteMovie(String fav, int movie_id, String poster_path, String title) {
            this.fav = fav;
            this.movie_id = movie_id;
            this.poster_path = poster_path;
            this.title = title;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("fav", String.valueOf(fav));
            Log.e("movie id", String.valueOf(movie_id));
            Log.e("poster path", poster_path);
            Log.e("title", title);

            // Encode free-text values so they cannot alter the query string
            String encodedPosterPath = poster_path;
            String encodedTitle = title;
            try {
                encodedPosterPath = URLEncoder.encode(poster_path, "UTF-8");
                encodedTitle = URLEncoder.encode(title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The user id comes from "loginStatus" with 0 when absent, and the device token is the
            // platform ANDROID_ID.
            String url = "http://www.backend.example/movies/favourite_tv?user_id=" + getSharedPreferences("loginStatus", MODE_PRIVATE).getInt("id", 0) + "&device_token=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + "&fav=" + fav + "&movie_id=" + movie_id + "&poster_path=" + encodedPosterPath + "&title=" + encodedTitle;
            String oldWord = " ";
            String newWord= "%20";
            // URLEncoder turns spaces into "+", so this replacement only touches spaces in the
            // parts that were not encoded, such as the device token.
            final String finalUrl = url.replace(oldWord,newWord);
            RequestQueue queue = AppRequestQueue.getInstance(getApplicationContext());
            Log.e("Grid service url", finalUrl);
            Log.e("Grid service url", url);
            StringRequest request = new StringRequest(Request.Method.GET, finalUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("favorite response", response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @SuppressLint("HardwareIds")
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", String.valueOf(getSharedPreferences("loginStatus", MODE_PRIVATE).getInt("id", 0)));

                    //Device unique id
                    params.put("device_token", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    params.put("fav", fav);
                    params.put("movie_id", String.valueOf(movie_id));
                    params.put("poster_path", poster_path);
                    params.put("title", title);
                    return params;
                }
            };
            queue.add(request);

            return null;
        }
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds views, sets up ads and listeners, then starts the details fetch; the fetch comes last
     * so every view used by the setup code is already bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expand_gridlayout_layout);
        // The presence of any "show" key in "adspref" suppresses both the banner and the
        // interstitial.
        final SharedPreferences adspref=getSharedPreferences("adspref",MODE_PRIVATE);

        expand_gridlayout_castinglayout = findViewById(R.id.expand_gridlayout_castinglayout);
        expandGrid_similarMoviesLayout = findViewById(R.id.expandGrid_similarMoviesLayout);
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
        expandgrid_backdrop=findViewById(R.id.expandgrid_backdrop);
        gridexpand_viewallepisodes=findViewById(R.id.gridexpand_viewallepisodes);
        gridexpand_viewallepisodes.setVisibility(View.VISIBLE);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        handler = new Handler();

        // Once the interstitial loads, it is shown 10 seconds later (1000*10 ms), unless ads are
        // suppressed by then.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!adspref.contains("show")){
                            showInterstitial();
                        }
                    }
                },1000*10);
            }
        });


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The banner is loaded only when ads are not suppressed; otherwise the view stays empty.
        if (!adspref.contains("show")){
            mAdView.loadAd(adRequest2);
        }

        Trailer = findViewById(R.id.gridexpanded_trailerlayout);
        TextView similarMovies = findViewById(R.id.similarMovies);
        TextView textView1 = findViewById(R.id.runtine_tv);
        // The layout is shared with another detail screen, so the similar-items heading is
        // relabelled for TV.
        similarMovies.setText("SIMILAR TV SHOWS");

        expandgrid_share = findViewById(R.id.expandgrid_share);
        expandgrid_back = findViewById(R.id.expandgrid_back);
        expandgrid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the system share chooser with fixed subject and body text.
        expandgrid_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); // For EMail sending
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Share content body");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        SharedPreferences getMoviePrefsMain = getSharedPreferences("grid_click_movieId", MODE_PRIVATE);
        // Defaults to 0 when no show id was stored, and that 0 is then used in every request.
        ids = getMoviePrefsMain.getInt("movieId", 0);

        // Stores the show id and the currently displayed name in "allEpisode" before opening the
        // episode tabs, which read them from there.
        gridexpand_viewallepisodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences tvId=getApplicationContext().getSharedPreferences("allEpisode",MODE_PRIVATE);
                SharedPreferences.Editor gainedTvid=tvId.edit();
                gainedTvid.putInt("tvid",ids);
                gainedTvid.putString("tvname",gridexpand_movieName.getText().toString()).apply();
                Intent intent=new Intent(getApplicationContext(),AllEpisodeTabLayout.class);
                startActivity(intent);
            }
        });

        // The user id defaults to 0 when no one is logged in, so the backend still receives a
        // value.
        String url = "http://www.backend.example/movies/get_tv_details?tv_id=" + ids + "&user_id=" + getApplicationContext().getSharedPreferences("loginStatus", MODE_PRIVATE).getInt("id", 0);
        Log.e("gridexpand url", url);

        // Runs the fetch; the UI fills in only when the response arrives.
        new GridExpanded(url).execute();
    }
}
