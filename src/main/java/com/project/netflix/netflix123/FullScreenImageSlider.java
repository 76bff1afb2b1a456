/*
 * Fetches one movie's details from the backend and pages through two of its images full screen.
 * The movie id comes from the launching intent and the user id from the stored login. When the
 * answer arrives, the backdrop and poster URLs are handed to the pager's adapter, so the pager
 * stays empty until then, and stays empty if the answer fails to parse.
 */
package com.project.netflix.netflix123;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.project.netflix.netflix123.Adapter.FullScreenImageAdapter;
import com.project.netflix.netflix123.extra.AppRequestQueue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full screen pager over the images of the movie whose backdrop was tapped (its backdrop and its
 * poster); each page zooms on pinch.
 */
public class FullScreenImageSlider extends AppCompatActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image_slider);
        pager = findViewById(R.id.pager);

        // 0 when the intent carries no movieId; the request still goes out with that value.
        int movieId = getIntent().getIntExtra("movieId", 0);
        // The user id that Login stores; 0 when nobody is logged in.
        int userId = getSharedPreferences("loginStatus", MODE_PRIVATE).getInt("id", 0);
        String url = "http://www.movies-api.example/movies/movie_detail?movie_id=" + movieId + "&user_id=" + userId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing movie_detail object, or a missing path in it, throws, and no
                    // adapter is set.
                    JSONObject movie = new JSONObject(response).getJSONObject("movie_detail");
                    ArrayList<String> images = new ArrayList<>();
                    // Backdrop first, then poster, so the pager opens on the backdrop; each stored
                    // path is appended to the fixed image prefix.
                    images.add("http://image.tmdb.org/t/p/w500/" + movie.getString("backdrop_path"));
                    images.add("http://image.tmdb.org/t/p/w500/" + movie.getString("poster_path"));
                    // Set inside the listener, which Volley runs on the main thread, so touching
                    // the pager here is allowed.
                    pager.setAdapter(new FullScreenImageAdapter(FullScreenImageSlider.this, images));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Uses the shared queue, so the request needs no queue of its own per screen.
        AppRequestQueue.getInstance(getApplicationContext()).add(stringRequest);
    }
}
