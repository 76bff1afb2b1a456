/*
 * Builds a home screen of sideways-scrolling poster rows for movies and TV shows, each row filled
 * from its own JSON endpoint through the shared Volley request queue. onCreateView inflates the
 * layout, creates each shown row's list and adapter, then calls the row loaders. Each loader
 * parses its response into Grid_model items, appends them to the row's list and only then attaches
 * the adapter. Some genre loaders first fetch a genre list to find an id by name, then send a
 * second request with that id. A row's see-all label pushes a new home fragment onto the shared
 * FragmentStack, shows the activity toolbar and swaps the container to a detail fragment, while a
 * banner and a delayed interstitial ad are held back when the ad preference holds the key show.
 */
package com.project.netflix.netflix123;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.project.netflix.netflix123.Adapter.MyRecyclerViewAdapter;
import com.project.netflix.netflix123.Adapter.TvAdapter;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.project.netflix.netflix123.extra.AppRequestQueue;
import com.project.netflix.netflix123.extra.FragmentStack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row has one view, adapter, list and see-all field. These fields are package-private and are
 * set in onCreateView or in the loaders, not in a constructor, so they are null until onCreateView
 * reaches them.
 */
public class Updated_mainFragment extends Fragment {
    /**
     * One RecyclerView per row. The rows looked up in onCreateView get a horizontal
     * LinearLayoutManager there before their loader runs.
     */
    RecyclerView movies_intheatre_list,
            movies_action_list,
            movies_adventure_list,
            movies_horror_list,
            movies_romance_list,
            movies_Animation_list,
            movies_Comedy_list,
            movies_Documentary_list,
            movies_Upcoming_list,
            tv_now_running_list,
            tv_top_rated_list,
            tv_popular_list;

    /**
     * Movie rows use MyRecyclerViewAdapter. Each adapter is constructed with the matching list
     * field, and the loader fills that list before attaching the adapter to its row.
     */
    MyRecyclerViewAdapter movies_intheatre_adapter,
            movies_action_adapter,
            movies_adventure_adapter,
            movies_horror_adapter,
            movies_romance_adapter,
            movies_Animation_adapter,
            movies_Comedy_adapter,
            movies_Documentary_adapter,
            movies_Upcoming_adapter;
    /**
     * TV rows use TvAdapter, which is given the same Grid_model items. Their titles come from TV
     * fields such as name or original_name rather than original_title.
     */
    TvAdapter tv_now_running_adapter,
            tv_top_rated_adapter,
            tv_popular_adapter;

    /**
     * Backing lists for the rows. Loaders only ever append, so calling a loader a second time on
     * the same list would add a second copy of every item.
     */
    List<Grid_model> movies_intheatre_Arraylist,
            movies_action_Arraylist,
            movies_adventure_Arraylist,
            movies_horror_Arraylist,
            movies_romance_Arraylist,
            movies_Animation_Arraylist,
            movies_Comedy_Arraylist,
            movies_Documentary_Arraylist,
            movies_Upcoming_Arraylist,
            tv_now_running_Arraylist,
            tv_top_rated_Arraylist,
            tv_popular_Arraylist;
    /**
     * See-all labels, one per row. Tapping one replaces the home screen with the full listing for
     * that row.
     */
    TextView movies_intheatre_seeall, movies_action_seeall,
            movies_adventure_seeall,
            movies_horror_seeall,
            movies_romance_seeall,
            movies_Animation_seeall,
            movies_Comedy_seeall,
            movies_Documentary_seeall,
            movies_Upcoming_seeall,
            tv_now_running_seeall,
            tv_top_rated_seeall,
            tv_popular_seeall;
    /**
     * Built and loaded in onCreateView. Later it is read by showInterstitial, which runs from the
     * delayed Runnable.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Inflated root. It is returned from onCreateView and used for every findViewById call there.
     */
    View view;
    /**
     * Shared FragmentStack singleton, sized in onCreateView. The see-all handlers call getInstance
     * again rather than reading this field.
     */
    FragmentStack stack;
    /**
     * Private preference file. If the key show is present at all, both ads are suppressed; the
     * stored value is never read here.
     */
    SharedPreferences adsPref;
    /**
     * Created in onCreateView, which runs on the main thread. The delayed interstitial Runnable is
     * therefore posted to that thread's looper.
     */
    Handler handler;

    /**
     * Setup follows a fixed order: row views and layout managers, then lists, then adapters built
     * over those lists, then see-all labels, and only then the loaders. The loaders set listeners
     * on the labels and their callbacks read the lists and adapters, so calling a loader before
     * those fields exist would fail.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag. That brings the
        // status and navigation bars back if another screen hid them.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        view = inflater.inflate(R.layout.updated_main_fragment_layout, container, false);
        // Read before both ad paths, because the banner check below and showInterstitial both
        // consult it.
        adsPref = getContext().getSharedPreferences("adspref", Context.MODE_PRIVATE);

        AdView mAdView = view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only the presence of the key matters. When it is there the banner view still exists, but
        // no ad request is sent to it.
        if(!adsPref.contains("show")) {
            mAdView.loadAd(adRequest);
        }
        // The toolbar belongs to the host activity, not this layout. It is hidden on this screen
        // and shown again by every see-all handler just before navigating away.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        // Seven rows are set up here. Each gets a horizontal, non-reversed LinearLayoutManager so
        // its posters scroll sideways from left to right.
        movies_intheatre_list = view.findViewById(R.id.movies_intheatre_list);
        movies_intheatre_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        movies_action_list = view.findViewById(R.id.movies_action_list);
        movies_action_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        movies_Animation_list = view.findViewById(R.id.movies_Animation_list);
        movies_Animation_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        movies_Upcoming_list = view.findViewById(R.id.movies_Upcoming_list);
        movies_Upcoming_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        tv_now_running_list = view.findViewById(R.id.tv_now_running_list);
        tv_now_running_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        tv_top_rated_list = view.findViewById(R.id.tv_top_rated_list);
        tv_top_rated_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        tv_popular_list = view.findViewById(R.id.tv_popular_list);
        tv_popular_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The lists must exist before the adapters below are built on them and before any response
        // callback appends to them.
        movies_intheatre_Arraylist = new ArrayList<>();
        movies_action_Arraylist = new ArrayList<>();
        movies_Animation_Arraylist = new ArrayList<>();
        movies_Upcoming_Arraylist = new ArrayList<>();

        tv_now_running_Arraylist = new ArrayList<>();
        tv_top_rated_Arraylist = new ArrayList<>();
        tv_popular_Arraylist = new ArrayList<>();
        // Each adapter is given the list it will display. The loaders fill that list and attach
        // the adapter only afterwards, so no change notification is ever sent.
        movies_intheatre_adapter = new MyRecyclerViewAdapter(getContext(), movies_intheatre_Arraylist);
        movies_action_adapter = new MyRecyclerViewAdapter(getContext(), movies_action_Arraylist);
        movies_Animation_adapter = new MyRecyclerViewAdapter(getContext(), movies_Animation_Arraylist);
        movies_Upcoming_adapter = new MyRecyclerViewAdapter(getContext(), movies_Upcoming_Arraylist);

        // TV rows use TvAdapter over the same Grid_model type.
        tv_now_running_adapter = new TvAdapter(getContext(), tv_now_running_Arraylist);
        tv_top_rated_adapter = new TvAdapter(getContext(), tv_top_rated_Arraylist);
        tv_popular_adapter = new TvAdapter(getContext(), tv_popular_Arraylist);

        // Labels are looked up before the loaders run, because the in-theatre, upcoming and TV
        // loaders attach click listeners to them straight away.
        movies_intheatre_seeall = view.findViewById(R.id.movies_intheatre_seeall);
        movies_action_seeall = view.findViewById(R.id.movies_action_seeall);
        movies_Animation_seeall = view.findViewById(R.id.movies_Animation_seeall);
        movies_Upcoming_seeall = view.findViewById(R.id.movies_Upcoming_seeall);
        tv_now_running_seeall = view.findViewById(R.id.tv_now_running_seeall);
        tv_top_rated_seeall = view.findViewById(R.id.tv_top_rated_seeall);
        tv_popular_seeall = view.findViewById(R.id.tv_popular_seeall);

        // The stack is a process-wide singleton, and its size is set to 1 every time this screen
        // builds its view. That happens before any see-all handler can push onto it.
        stack = FragmentStack.getInstance();
        stack.setSize(1);

        // Loaders only queue requests and return. Responses arrive later in any order, so each row
        // fills on its own and a failing row does not hold up the others.
        Movie_InTheatre();
        Movie_action();
        Movie_Animation();
        movie_UpComing();

        // TV rows are queued after the movie rows, but queue order does not fix the order in which
        // their responses come back.
        Tv_NowRunning();
        Tv_top_rated();
        Tv_popular();

        // The interstitial is created after all rows are queued, and its ad unit id comes from
        // string resources.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));

        AdRequest adRequest_Inter = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest_Inter);
        handler = new Handler();
        // When the ad finishes loading, a Runnable is queued on the handler. The preference check
        // happens only when that Runnable runs, not at load time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show the interstitial 20 seconds after it has loaded
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // By the time this runs the ad may no longer be loaded, and
                        // showInterstitial checks for that.
                        showInterstitial();
                    }
                }, 20000);
            }
        });


        // The rows are still empty when the view is returned; each fills as its response arrives.
        return view;
    }

    /**
     * Shows the interstitial only when it is still loaded and the ad preference lacks the key
     * show. Otherwise the call does nothing, and it is not retried.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded() && !adsPref.contains("show")) {
            mInterstitialAd.show();
        }
    }

    /**
     * Queues one GET for now-running movies. It wires the row's see-all label right away, so the
     * label works before a response arrives or even if none ever does.
     */
    public void Movie_InTheatre(){
        // Every row request goes to the app's one shared request queue.
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/now_running?page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    // The response must be an object whose now_running member holds a results
                    // array. If either is missing, a JSONException is thrown and the row stays
                    // empty.
                    JSONArray jsonArray = object.getJSONObject("now_running").getJSONArray("results");
                    Log.e("movies intheatre ",String.valueOf(0));
                    // Every result from index 0 is used, and each item needs id, original_title
                    // and poster_path. The first item missing one ends the loop: the items before
                    // it stay in the list, but no adapter is attached.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        grid_model.setName(object1.getString("original_title"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        movies_intheatre_Arraylist.add(grid_model);
                    }
                    // Attaching the adapter after the loop shows all parsed items together. On a
                    // parse failure this line is skipped, so the row stays blank.
                    movies_intheatre_list.setAdapter(movies_intheatre_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the row stays blank and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

        movies_intheatre_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new home fragment is pushed, not this instance, so the stack holds a freshly
                // built screen that will send its own requests.
                FragmentStack.getInstance().push(new Updated_mainFragment());

                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                // The toolbar that onCreateView hid is shown for the detail screen.
                toolbar.setVisibility(View.VISIBLE);

                // Replaces whatever the pager container holds. There is no addToBackStack call,
                // and the transaction commits asynchronously.
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_inTheaters_fragment()).commit();
            }
        });
    }

    /**
     * Loads genre 28 directly by id, with no genre-list lookup. The same id is passed with the
     * label Action to the genre fragment, so the row and its full listing use one id.
     */
    public void Movie_action() {
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=28&page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    // Genre responses must carry their results under the key genere exactly as
                    // written. JSONObject lookups match keys character for character.
                    JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                    Log.e("movies intheatre ",String.valueOf(0));
                    // The loop starts at index 2, so the first two results are never added. With
                    // 20 results the row shows 18 posters; with two or fewer it shows none, but
                    // the adapter is still attached.
                    for (int i = 2; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        grid_model.setName(object1.getString("original_title"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        movies_action_Arraylist.add(grid_model);
                    }
                    // This see-all listener is attached only after a successful parse. After a
                    // network or JSON error, tapping the label does nothing.
                    movies_action_seeall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FragmentStack.getInstance().push(new Updated_mainFragment());

                            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                            toolbar.setVisibility(View.VISIBLE);

                            getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Action",28)).commit();
                        }
                    });
                    // The adapter is attached last, after the listener, and both happen only when
                    // parsing succeeded.
                    movies_action_list.setAdapter(movies_action_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Only the request is queued here. All UI wiring for this row waits for the response.
        requestQueue.add(stringRequest);


    }

    /**
     * Finds the Horror genre id by name in the genre list, then chains a second request for that
     * genre's movies. The second request is queued only from inside the first response, so it can
     * never start before the lookup finishes.
     */
    public void Movie_horror() {
        Context context;
        // The activity is read once when the method runs. The response callback then reuses it for
        // the inner request queue.
        context = getActivity();
        RequestQueue requestQueue = AppRequestQueue.getInstance(getActivity());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a status of exactly 1 goes on. Any other value ends the work silently,
                    // and no request for movies is sent.
                    int status_code = object.getInt("status");
                    if(status_code == 1) {
                        JSONArray jsonArray = object.getJSONObject("genre_list").getJSONArray("genres");
                        // -1 means not found. The loop has no break, so if Horror appears twice
                        // the id of the last match wins.
                        int genre_id = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString("name").equals("Horror")) {
                                genre_id = jsonObject.getInt("id");
                            }
                        }
                        // Requires a positive id, so an id of 0 is treated like not found and no
                        // second request goes out.
                        if(genre_id>0) {
                            RequestQueue requestQueue = AppRequestQueue.getInstance(context);
                            // genre_id is reassigned inside the loop, so the click listener cannot
                            // capture it. This final copy can be captured.
                            final int finalGenre_id = genre_id;
                            // The id is joined into the query string. For example, an id of 5
                            // gives genre_id=5 with page=0.
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=0", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {

                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                                        Log.e("movies intheatre ", String.valueOf(0));
                                        // As with the action row, results start at index 2, so the
                                        // first two are never added.
                                        for (int i = 2; i < jsonArray.length(); i++) {

                                            JSONObject object1 = (JSONObject) jsonArray.get(i);

                                            Grid_model grid_model = new Grid_model();

                                            grid_model.setId(object1.getInt("id"));
                                            grid_model.setName(object1.getString("original_title"));
                                            grid_model.setImage_url(object1.getString("poster_path"));

                                            movies_horror_Arraylist.add(grid_model);
                                        }
                                        // The label gets its listener only once both requests and
                                        // the parse have succeeded. It opens the genre fragment
                                        // with the id found by the lookup.
                                        movies_horror_seeall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentStack.getInstance().push(new Updated_mainFragment());

                                                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                                                toolbar.setVisibility(View.VISIBLE);

                                                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Horror", finalGenre_id)).commit();
                                            }
                                        });
                                        movies_horror_list.setAdapter(movies_horror_adapter);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            // Queued on the same shared queue as the outer lookup request.
                            requestQueue.add(stringRequest);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);


    }

    /**
     * Same two-step lookup as Movie_horror, matching the name Romance. The romance fields are read
     * only from the inner callback.
     */
    public void Movie_romance(){
        Context context;
        context = getActivity();
        RequestQueue requestQueue = AppRequestQueue.getInstance(getActivity());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status_code = object.getInt("status");
                    if(status_code == 1) {
                        JSONArray jsonArray = object.getJSONObject("genre_list").getJSONArray("genres");
                        int genre_id = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The name must match Romance exactly, since String.equals is
                            // case-sensitive.
                            if (jsonObject.getString("name").equals("Romance")) {
                                genre_id = jsonObject.getInt("id");
                            }
                        }
                        if(genre_id>0) {
                            RequestQueue requestQueue = AppRequestQueue.getInstance(context);
                            final int finalGenre_id = genre_id;
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=0", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                                        // Unlike the other rows, this logs the whole response body
                                        // at error level.
                                        Log.e("movies Romance ", response);
                                        // Results start at index 2, so a response with three items
                                        // produces one poster.
                                        for (int i = 2; i < jsonArray.length(); i++) {

                                            JSONObject object1 = (JSONObject) jsonArray.get(i);

                                            Grid_model grid_model = new Grid_model();

                                            grid_model.setId(object1.getInt("id"));
                                            grid_model.setName(object1.getString("original_title"));
                                            grid_model.setImage_url(object1.getString("poster_path"));

                                            movies_romance_Arraylist.add(grid_model);
                                        }
                                        movies_romance_seeall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentStack.getInstance().push(new Updated_mainFragment());

                                                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                                                toolbar.setVisibility(View.VISIBLE);

                                                // Passes the looked-up id and the label Romance, so
                                                // the full listing uses the same genre as the row.
                                                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Romance", finalGenre_id)).commit();
                                            }
                                        });
                                        movies_romance_list.setAdapter(movies_romance_adapter);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            requestQueue.add(stringRequest);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Same two-step lookup, matching Adventure. Here the adapter is attached before the see-all
     * listener, and both happen in the same successful callback.
     */
    public void Movie_adventure(){
        Context context;
        context = getActivity();
        RequestQueue requestQueue = AppRequestQueue.getInstance(getActivity());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status_code = object.getInt("status");
                    if(status_code == 1) {
                        JSONArray jsonArray = object.getJSONObject("genre_list").getJSONArray("genres");
                        int genre_id = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The last genre named exactly Adventure supplies the id; if none is
                            // found, the row is never requested.
                            if (jsonObject.getString("name").equals("Adventure")) {
                                genre_id = jsonObject.getInt("id");
                            }
                        }
                        if(genre_id>0) {
                            RequestQueue requestQueue = AppRequestQueue.getInstance(context);
                            final int finalGenre_id = genre_id;
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=0", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {

                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                                        Log.e("movies intheatre ", String.valueOf(0));
                                        // Index 2 start again: the first two adventure results are
                                        // never added.
                                        for (int i = 2; i < jsonArray.length(); i++) {

                                            JSONObject object1 = (JSONObject) jsonArray.get(i);

                                            Grid_model grid_model = new Grid_model();

                                            grid_model.setId(object1.getInt("id"));
                                            grid_model.setName(object1.getString("original_title"));
                                            grid_model.setImage_url(object1.getString("poster_path"));

                                            movies_adventure_Arraylist.add(grid_model);
                                        }
                                        movies_adventure_list.setAdapter(movies_adventure_adapter);
                                        movies_adventure_seeall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentStack.getInstance().push(new Updated_mainFragment());

                                                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                                                toolbar.setVisibility(View.VISIBLE);

                                                // Uses the id from the lookup, so the row and its
                                                // full listing agree even if the server's ids
                                                // change.
                                                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Adventure", finalGenre_id)).commit();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            requestQueue.add(stringRequest);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Uses a fixed genre id 16 both for the request and for the genre fragment it opens, labeled
     * Animation. No genre-list request is made.
     */
    public void Movie_Animation() {
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=16&page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                    Log.e("movies intheatre ",String.valueOf(0));
                    // Results start at index 2, the same as the other genre rows except
                    // documentary.
                    for (int i = 2; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        grid_model.setName(object1.getString("original_title"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        movies_Animation_Arraylist.add(grid_model);
                    }
                    movies_Animation_list.setAdapter(movies_Animation_adapter);
                    // The listener is attached only after the adapter, inside the success path. A
                    // failed request leaves the label with no action.
                    movies_Animation_seeall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FragmentStack.getInstance().push(new Updated_mainFragment());

                            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                            toolbar.setVisibility(View.VISIBLE);

                            getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Animation",16)).commit();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

    }


    /**
     * Same two-step lookup, matching Comedy. The inner request runs only when the status is 1 and
     * a positive id was found.
     */
    public void Movie_Comedy() {
        Context context;
        context = getActivity();
        RequestQueue requestQueue = AppRequestQueue.getInstance(getActivity());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status_code = object.getInt("status");
                    if(status_code == 1) {
                        JSONArray jsonArray = object.getJSONObject("genre_list").getJSONArray("genres");
                        int genre_id = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Case-sensitive match against Comedy; a later duplicate entry would
                            // replace an earlier id.
                            if (jsonObject.getString("name").equals("Comedy")) {
                                genre_id = jsonObject.getInt("id");
                            }
                        }
                        if(genre_id>0) {
                            RequestQueue requestQueue = AppRequestQueue.getInstance(context);
                            final int finalGenre_id = genre_id;
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=0", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {

                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                                        Log.e("movies intheatre ", String.valueOf(0));
                                        // Index 2 start: with 20 results the row shows 18.
                                        for (int i = 2; i < jsonArray.length(); i++) {

                                            JSONObject object1 = (JSONObject) jsonArray.get(i);

                                            Grid_model grid_model = new Grid_model();

                                            grid_model.setId(object1.getInt("id"));
                                            grid_model.setName(object1.getString("original_title"));
                                            grid_model.setImage_url(object1.getString("poster_path"));

                                            movies_Comedy_Arraylist.add(grid_model);
                                        }
                                        movies_Comedy_list.setAdapter(movies_Comedy_adapter);
                                        movies_Comedy_seeall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentStack.getInstance().push(new Updated_mainFragment());

                                                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                                                toolbar.setVisibility(View.VISIBLE);

                                                // Opens the genre fragment with the comedy id taken
                                                // from the lookup.
                                                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Comedy", finalGenre_id)).commit();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            requestQueue.add(stringRequest);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Same two-step lookup, matching Documentary. Its results loop starts at index 0, so every
     * item returned is shown.
     */
    public void Movie_Documentary() {
        Context context;
        context = getActivity();
        RequestQueue requestQueue = AppRequestQueue.getInstance(getActivity());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status_code = object.getInt("status");
                    if(status_code == 1) {
                        JSONArray jsonArray = object.getJSONObject("genre_list").getJSONArray("genres");
                        int genre_id = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Case-sensitive match against Documentary; without a match genre_id
                            // stays -1 and nothing more is requested.
                            if (jsonObject.getString("name").equals("Documentary")) {
                                genre_id = jsonObject.getInt("id");
                            }
                        }
                        if(genre_id>0) {
                            RequestQueue requestQueue = AppRequestQueue.getInstance(context);
                            final int finalGenre_id = genre_id;
                            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/genre?genre_id=" + genre_id + "&page=0", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {

                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONObject("genere").getJSONArray("results");
                                        Log.e("movies intheatre ", String.valueOf(0));
                                        // Starting at 0 means 20 results give 20 posters, unlike
                                        // the index-2 genre rows.
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject object1 = (JSONObject) jsonArray.get(i);

                                            Grid_model grid_model = new Grid_model();

                                            grid_model.setId(object1.getInt("id"));
                                            grid_model.setName(object1.getString("original_title"));
                                            grid_model.setImage_url(object1.getString("poster_path"));

                                            movies_Documentary_Arraylist.add(grid_model);
                                        }
                                        movies_Documentary_list.setAdapter(movies_Documentary_adapter);
                                        movies_Documentary_seeall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                FragmentStack.getInstance().push(new Updated_mainFragment());

                                                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                                                toolbar.setVisibility(View.VISIBLE);

                                                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_genre_fragment("Documentary", finalGenre_id)).commit();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });
                            requestQueue.add(stringRequest);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Loads upcoming movies from the upcoming_movies object, using every result from index 0. The
     * see-all label is wired immediately, just as in the in-theatre row.
     */
    public void movie_UpComing(){
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/upcoming_movies?page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("upcoming_movies").getJSONArray("results");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        grid_model.setName(object1.getString("original_title"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        // Appends only; a second call would duplicate every upcoming item in this
                        // row.
                        movies_Upcoming_Arraylist.add(grid_model);
                    }
                    movies_Upcoming_list.setAdapter(movies_Upcoming_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

        movies_Upcoming_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentStack.getInstance().push(new Updated_mainFragment());

                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                // Opens the upcoming listing fragment, which takes no arguments.
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Movies_upcoming_fragment()).commit();
            }
        });
    }

    /**
     * TV now-running row. Titles come from the name field rather than original_title, and the
     * see-all label is wired before the response arrives.
     */
    public void Tv_NowRunning(){
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        // No page parameter is sent here, unlike the top-rated and popular TV requests.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/now_running_tv", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("now_running_tv").getJSONArray("results");
                    ArrayList<Grid_model> myarraylist= new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        // A show without a name field throws JSONException here. The items before
                        // it stay in the list, but the adapter is not attached.
                        grid_model.setName(object1.getString("name"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        tv_now_running_Arraylist.add(grid_model);
                    }
                    tv_now_running_list.setAdapter(tv_now_running_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

        tv_now_running_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentStack.getInstance().push(new Updated_mainFragment());

                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                // Opens the general television fragment rather than a listing made only for
                // now-running shows.
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Television_child_fragment()).commit();
            }
        });

    }

    /**
     * Top-rated TV row. Titles come from original_name, and all results from index 0 are used.
     */
    public void Tv_top_rated(){
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/top_rated_tv?page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("top_rated_tv").getJSONArray("results");
                    Log.e("page IN ASYNC TASK ",String.valueOf(0));
                    for (int i = 0; i< jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        // TV items in this row and the popular row use original_name; the
                        // now-running row uses name instead.
                        grid_model.setName(object1.getString("original_name"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        tv_top_rated_Arraylist.add(grid_model);
                    }
                    // The adapter is attached only after every item parsed.
                    tv_top_rated_list.setAdapter(tv_top_rated_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

        tv_top_rated_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentStack.getInstance().push(new Updated_mainFragment());

                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                // Opens the top-rated TV fragment after pushing a fresh home fragment and showing
                // the toolbar, the same sequence as every other see-all handler.
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new TvTopRated_frgament()).commit();
            }
        });

    }

    /**
     * Popular TV row, parsed exactly like top-rated but read from the popular_tv object.
     */
    public void Tv_popular(){
        RequestQueue requestQueue = AppRequestQueue.getInstance(getContext());
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, "http://www.movie-feed.example/movies/popular_tv?page=0", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("popular_tv").getJSONArray("results");
                    Log.e("page IN ASYNC TASK ",String.valueOf(0));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object1 = (JSONObject) jsonArray.get(i);

                        Grid_model grid_model = new Grid_model();

                        grid_model.setId(object1.getInt("id"));
                        // original_name is required for each item; a missing one stops the row
                        // from showing.
                        grid_model.setName(object1.getString("original_name"));
                        grid_model.setImage_url(object1.getString("poster_path"));

                        tv_popular_Arraylist.add(grid_model);
                    }
                    // The adapter is attached once the full list is built; on any parse error the
                    // row stays blank.
                    tv_popular_list.setAdapter(tv_popular_adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(stringRequest);

        tv_popular_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentStack.getInstance().push(new Updated_mainFragment());

                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                // Opens the popular TV fragment; as elsewhere, the transaction is not added to the
                // FragmentManager back stack.
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new TvPopular_fragment()).commit();
            }
        });

    }
}
