/*
 * Shows the detail screen for one movie. onCreate reads the movie id and user id from shared
 * preferences, builds the detail URL and starts GridExpanded. GridExpanded queues a Volley GET,
 * and its response callback passes the parsed JSON to GridExpandSetUp, which fills the text,
 * images, trailers, cast and similar-movie lists. The heart icon's listener flips fav_bit and
 * sends the new state through FavoriteMovie. An interstitial ad is shown 20 seconds after it loads
 * unless the "adspref" preferences hold a "show" key, and onPause cancels that pending show.
 */
package com.project.netflix.netflix123;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.project.netflix.netflix123.Adapter.SimilarMovieAdapter;
import com.project.netflix.netflix123.Bean.SimilarMovieModel;
import com.project.netflix.netflix123.extra.AppRequestQueue;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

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

public class Gridview_layout_expanded extends AppCompatActivity {

    TextView gridexpand_movieName, gridexpand_releaseDate, gridexpand_genres, gridexpand_movieRuntime, expandgrid_ratings,
                expandGrid_tagline;
    JustifiedTextView expandgrid_overview_txt;
    LinearLayout expand_gridlayout_castinglayout, expandGrid_similarMoviesLayout, gridexpanded_trailerlayout;
    List<SimilarMovieModel> movieModelList;
    Button gridexpand_viewallepisodes;
    String id_ary[];
    ImageView gridexpand_movie_poster, expandgrid_backdrop, expandgrid_share, expandgrid_back;
    RecyclerView recyclerViewHorizontal, recyclerViewHorizontal1;
    int fav_bit, id;
    ImageView favoriteImg;
    InterstitialAd mInterstitialAd;
    Handler handler;
    SharedPreferences adsPref;

    /**
     * Stores a movie id in the id field; onCreate takes the movie from preferences into ids, not
     * from this field.
     */
    public Gridview_layout_expanded(int id) {
        this.id = id;
    }

    public Gridview_layout_expanded() {

    }

    /**
     * Does nothing if the interstitial has not finished loading, so a call before the ad is ready
     * is simply dropped.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Movie id read from the "grid_click_movieId" preferences in onCreate, or 0 if none was
     * stored. The detail URL, the full-screen slider intent and every favorite request all use it.
     */
    int ids;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expand_gridlayout_layout);
        adsPref = getSharedPreferences("adspref", Context.MODE_PRIVATE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(request);
        handler = new Handler();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Waits 20000 ms after the ad loads before showing it. onPause removes this
                // runnable, so leaving the screen within that time cancels the show.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only the presence of the "show" key matters, not its value; any stored
                        // value turns the interstitial off. The banner in GridExpandSetUp uses the
                        // same check.
                        if (!adsPref.contains("show")) {
                            showInterstitial();
                        }
                    }
                }, 20000);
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
        gridexpand_viewallepisodes = findViewById(R.id.gridexpand_viewallepisodes);
        expandgrid_share = findViewById(R.id.expandgrid_share);
        expandgrid_back = findViewById(R.id.expandgrid_back);

        expandgrid_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The screen learns which movie to show from this preference, so the caller must write
        // "movieId" before starting it, or id 0 is requested.
        SharedPreferences gridmoviePref = getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE);
        ids = gridmoviePref.getInt("movieId", 0);


        SharedPreferences sharedPreferencesLogin = getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
        // userId is 0 when no login has stored an id; the request is still sent with user_id=0.
        int userId = sharedPreferencesLogin.getInt("id", 0);
        String url = "http://www.movies-api.example/movies/movie_detail?movie_id="+ ids + "&user_id=" + userId;
        Log.e("gridexpand url", url);

        // doInBackground only queues the Volley request and returns at once; the views are filled
        // later in the request's response listener.
        new GridExpanded(url).execute();

    }

    /**
     * Fills every part of the screen from one detail response. "movie_detail" holds the movie
     * itself, while "isFavourite" and "similar_movies" sit at the top level. A JSONException
     * partway through stops the method, so sections filled before it stay filled and later ones
     * keep their layout defaults.
     */
    public void GridExpandSetUp(final JSONObject response) throws JSONException, ParseException {

        final JSONObject moviedetailsObj = response.getJSONObject("movie_detail");
        // isFavourite arrives as a string. The heart click listener later reads and flips the
        // parsed fav_bit.
        fav_bit = Integer.parseInt(response.getString("isFavourite"));
        gridexpand_movieName.setText(moviedetailsObj.getString("original_title"));
        // Poster and backdrop paths are appended after a size segment, w185 for the poster and
        // w500 for the backdrop; Glide loads them into the two image views.
        Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w185/" + moviedetailsObj.getString("poster_path")).into(gridexpand_movie_poster);
        Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w500/" + moviedetailsObj.getString("backdrop_path")).into(expandgrid_backdrop);

        // Tapping the backdrop opens FullScreenImageSlider for the same movie id.
        expandgrid_backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), FullScreenImageSlider.class);
                i.putExtra("movieId", ids);
                startActivity(i);
            }
        });
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad loads only when the "show" key is absent.
        if (!adsPref.contains("show")) {
            adView.loadAd(adRequest);
        }
        expandgrid_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // If "homepage" is missing, getString throws, the error is logged and homepage
                // stays null, so the share text is empty but the chooser still opens.
                String homepage = null;
                try {
                    homepage = moviedetailsObj.getString("homepage");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey i found this amazing movie here.");
                shareIntent.putExtra(Intent.EXTRA_TEXT, homepage);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        // Indexed by Date.getMonth(), which is 0 for the first month, so the array needs twelve
        // entries in calendar order.
        String months[] = {"January", "Febuary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "december"};
        String date = moviedetailsObj.getString("release_date");
        // A release date that is empty or not yyyy-MM-dd is left blank; the rest still shows.
        try {
            Date formatdate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Log.e("date", formatdate.toString());
            // Date.getYear() counts from 1900. For example, "2019-07-04" gives getYear 119,
            // getMonth 6 and getDate 4, and the view shows "July 4,2019".
            int y = formatdate.getYear() + 1900;
            gridexpand_releaseDate.setText(months[formatdate.getMonth()] + " " + formatdate.getDate() + "," + y);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        JSONArray Genres = moviedetailsObj.getJSONArray("genres");
        String GenreName = "";
        // Joins the genre names with ", " and puts no separator before the first. For example,
        // [Action, Drama] becomes "Action, Drama"; an empty array leaves the text empty.
        for (int i = 0; i < Genres.length(); i++) {
            JSONObject genrenObj = (JSONObject) Genres.get(i);
            if (GenreName.length() > 0) {
                GenreName = GenreName + ", " + genrenObj.getString("name");
            }
            else {
                GenreName = GenreName + genrenObj.getString("name");
            }
        }

        gridexpand_genres.setText(GenreName);
        expandgrid_overview_txt.setText(moviedetailsObj.getString("overview"));
        // An empty tagline hides its view instead of leaving a blank line.
        if (moviedetailsObj.getString("tagline").equals("")) {
            expandGrid_tagline.setVisibility(View.GONE);
        }
        else {
            expandGrid_tagline.setText(moviedetailsObj.getString("tagline"));
        }
        // A null runtime leaves the runtime view as it is. Otherwise minutes are split into hours
        // and remainder; for example, 135 gives "2hrs 15mins".
        if (!moviedetailsObj.isNull("runtime")) {
            int hr = moviedetailsObj.getInt("runtime") / 60;
            int min = moviedetailsObj.getInt("runtime") % 60;
            gridexpand_movieRuntime.setText(hr + "hrs " + min + "mins");
        }
        // vote_average is used as the raw string. For example, 7.3 with 1200 votes shows "7.3/10
        // (1200 votes)".
        String ratings = moviedetailsObj.getString("vote_average") + "/10 (" + moviedetailsObj.getInt("vote_count") + " votes)";
        expandgrid_ratings.setText(ratings);

        JSONObject videos = moviedetailsObj.getJSONObject("videos");
        JSONArray videoResult = videos.getJSONArray("results");

        // With no videos the trailer section is hidden. Otherwise each video's "key" is collected
        // in order into id_ary, which ChipsAdapter shows as a horizontal list.
        if (videoResult.length() == 0) {
            gridexpanded_trailerlayout.setVisibility(View.GONE);
        }

        else {
            id_ary = new String[videoResult.length()];
            for (int i = 0; i < videoResult.length(); i++) {

                JSONObject result = (JSONObject) videoResult.get(i);
                id_ary[i] = result.getString("key");

            }

            LinearLayoutManager linearLayoutManagerHorizontal = new LinearLayoutManager(Gridview_layout_expanded.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewHorizontal.setLayoutManager(linearLayoutManagerHorizontal);
            ChipsAdapter chipsAdapter = new ChipsAdapter(id_ary, getApplicationContext());
            recyclerViewHorizontal.setAdapter(chipsAdapter);
        }

        // Only 1 and 0 change the icon; any other value leaves the heart as it was.
        if (fav_bit == 1) {
            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
        }
        else if (fav_bit == 0) {
            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
        }

        // Being logged in is judged by the presence of "email" in the loginStatus preferences.
        // When logged in, the icon and fav_bit flip at once, before the server answers, and the
        // new state goes to FavoriteMovie.
        favoriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            SharedPreferences sharedPreferencesLogin = getSharedPreferences("loginStatus", Context.MODE_PRIVATE);

            if (sharedPreferencesLogin.contains("email")) {

                if (fav_bit == 0) {
                    favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
                    fav_bit = 1;

                    try {
                        // Reading "poster_path" can throw. The icon and fav_bit have already
                        // flipped by then, so only the request is skipped.
                        new FavoriteMovie(String.valueOf(fav_bit),
                                ids,
                                moviedetailsObj.getString("poster_path"),
                                gridexpand_movieName.getText().toString()).execute();
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (fav_bit == 1) {
                    favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
                    fav_bit = 0;

                    try {
                        new FavoriteMovie(String.valueOf(fav_bit),
                                ids,
                                moviedetailsObj.getString("poster_path"),
                                gridexpand_movieName.getText().toString()).execute();
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            else {
                // When logged out, the tap leaves fav_bit and the icon unchanged and opens the
                // Login screen.
                Toast.makeText(getApplicationContext(), "You are not logged in. Login first..", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(getApplicationContext(), Login.class);
                startActivity(i);
            }
            }
        });

        JSONObject credit = moviedetailsObj.getJSONObject("credits");
        JSONArray castingcrew = credit.getJSONArray("cast");

        // One casting_layout row is inflated and added per cast member, showing the profile image,
        // the actor name and the "character" value. An empty cast hides the whole section.
        if (castingcrew.length() == 0) {
            expand_gridlayout_castinglayout.setVisibility(View.GONE);
        }

        else {
            for (int i = 0; i < castingcrew.length(); i++) {

                JSONObject castingObject = (JSONObject) castingcrew.get(i);

                View view = getLayoutInflater().inflate(R.layout.casting_layout, null);
                ImageView casting_Img = view.findViewById(R.id.expandgrid_casting_img);
                Glide.with(getApplicationContext()).load("http://image.tmdb.org/t/p/w185" + castingObject.getString("profile_path")).into(casting_Img);
                TextView casting_Title = view.findViewById(R.id.expandgrid_casting_title);
                TextView casting_SubTitle = view.findViewById(R.id.expandgrid_casting_subtitle);
                casting_Title.setText(castingObject.getString("name"));
                casting_SubTitle.setText(castingObject.getString("character"));

                expand_gridlayout_castinglayout.addView(view);

            }

        }

        // Similar movies come from the top-level response, not from movie_detail.
        JSONObject similar = response.getJSONObject("similar_movies");
        JSONArray similar_result = similar.getJSONArray("results");

        if (similar_result.length() == 0) {
            expandGrid_similarMoviesLayout.setVisibility(View.GONE);
        }

        else {
            movieModelList = new ArrayList<>();
            // Each similar movie becomes a SimilarMovieModel with its id as a string, its original
            // title and a w185 thumbnail URL. They are kept in response order for
            // SimilarMovieAdapter.
            for (int i = 0; i < similar_result.length(); i++) {
                JSONObject similarMovie = (JSONObject) similar_result.get(i);
                SimilarMovieModel model = new SimilarMovieModel();
                model.setId(similarMovie.getString("id"));
                model.setTitle(similarMovie.getString("original_title"));
                model.setThumb_img("http://image.tmdb.org/t/p/w185/" + similarMovie.getString("poster_path"));
                movieModelList.add(model);
            }

            LinearLayoutManager linearLayoutManagerHorizontal1 = new LinearLayoutManager(Gridview_layout_expanded.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewHorizontal1.setLayoutManager(linearLayoutManagerHorizontal1);
            SimilarMovieAdapter similarMovieAdapter = new SimilarMovieAdapter(movieModelList, getApplicationContext());
            recyclerViewHorizontal1.setAdapter(similarMovieAdapter);

        }


    }

    /**
     * Sends one favorite change for one movie. fav is "1" to add and "0" to remove, as built from
     * fav_bit by the heart listener. The title is the text shown in the movie-name view.
     */
    public class FavoriteMovie extends AsyncTask<Void, Void, Void> {

        String fav,poster_path, title;
        int movie_id;

        public FavoriteMovie(String fav, int movie_id, String poster_path, String title) {
            this.fav = fav;
            this.movie_id = movie_id;
            this.poster_path = poster_path;
            this.title = title;
        }

        @Override
        protected Void doInBackground(Void... params) {

            Log.e("fav", String.valueOf(fav));
            Log.e("movie id", String.valueOf(movie_id));
            Log.e("poster path", poster_path);
            Log.e("title", title);

            final SharedPreferences sharedPreferences1 = getSharedPreferences("loginStatus", Context.MODE_PRIVATE);

            // The user id falls back to 0. The device's ANDROID_ID is sent as device_token. Poster
            // path and title go through Uri.encode so that slashes and other reserved characters
            // stay inside their parameters.
            String url = "http://www.movies-api.example/movies/favourite?user_id=" + sharedPreferences1.getInt("id", 0) +
                    "&device_token=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                    + "&fav="+ fav + "&movie_id=" + movie_id + "&poster_path=" + Uri.encode(poster_path)
                    + "&title=" + Uri.encode(title);

            // Percent-encodes any spaces still left in the assembled URL. The encoded URL is the
            // one requested, and both forms are logged.
            String encoded = url.replace(" ", "%20");

            // Uses the shared queue from AppRequestQueue rather than creating a new one for each
            // tap.
            RequestQueue requestQueue = AppRequestQueue.getInstance(getApplicationContext());

            Log.e("Grid service url", encoded);
            Log.e("Grid service url", url);

            // The server's reply is only logged and errors are ignored, so the screen gets no
            // confirmation either way.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, encoded, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("favorite response", response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                @SuppressLint("HardwareIds")
                public Map<String, String> getParams() throws AuthFailureError {

                    // Holds the same six values that the query string carries, built again when
                    // Volley asks for params.
                    Map<String, String> linkedHashMap = new HashMap<>();
                    linkedHashMap.put("user_id", String.valueOf(sharedPreferences1.getInt("id", 0)));
                    linkedHashMap.put("device_token", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    linkedHashMap.put("fav", fav);
                    linkedHashMap.put("movie_id", String.valueOf(movie_id));
                    linkedHashMap.put("poster_path", poster_path);
                    linkedHashMap.put("title", title);

                    return linkedHashMap;
                }
            };

            requestQueue.add(stringRequest);
            return null;
        }
    }

    /**
     * Loads the movie detail JSON from the given URL and hands it to GridExpandSetUp.
     */
    public class GridExpanded extends AsyncTask<Void, Void, Void> {

        String URL;

        public GridExpanded(String URL) {
            this.URL = URL;
        }

        @Override
        protected Void doInBackground(Void... params) {

            RequestQueue requestQueue = AppRequestQueue.getInstance(getApplicationContext());
            // An error response is ignored, so the screen keeps its empty layout. JSON and
            // date-parse failures inside the callback are logged and end setup at that point.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        Log.e("gridexpand-response", jsonObject.toString());
                        Log.e("favorite-bit", jsonObject.getString("isFavourite"));
                        // Sets the heart from the response before GridExpandSetUp runs;
                        // GridExpandSetUp then sets fav_bit and the icon from the same value.
                        if (jsonObject.getInt("isFavourite") == 1) {
                            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.redheart));
                        }
                        else if (jsonObject.getInt("isFavourite") == 0) {
                            favoriteImg.setImageDrawable(getResources().getDrawable(R.drawable.greyheart));
                        }
                        GridExpandSetUp(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            requestQueue.add(stringRequest);
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message on this handler, including a delayed interstitial show, so
        // the ad does not appear over another screen. Nothing in this class posts it again on
        // resume.
        handler.removeCallbacksAndMessages(null);

    }
}
