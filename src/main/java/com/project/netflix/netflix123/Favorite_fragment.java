/*
 * Shows the signed-in user's favorites in a grid with pull-to-refresh. onCreateView reads the user
 * id from the "loginStatus" preferences and starts GridViewSetUp, whose background step only
 * queues a Volley request. The response callback stores the "list_favourite" array in ary, and
 * setGrid rebuilds the grid adapter from it. A refresh runs a new GridViewSetUp with the same URL,
 * and onPause resets the paging counters and drops ary.
 */
package com.project.netflix.netflix123;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.project.netflix.netflix123.Adapter.FavoriteGridAdapter;
import com.project.netflix.netflix123.extra.AppRequestQueue;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favorite_fragment extends Fragment {
    public GridView movie_favorite_grid;
    LinearLayout favorite_progressbar_layout;
    JSONArray ary;
    /**
     * page chooses between replacing ary (0) and appending to it (above 0). onPause sets both
     * counters back to 0.
     */
    int total_grid_item = 0, page = 0;
    View view;
    WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favorite_grid_frag_layout, null);
        // Hides the host activity's search icon while favorites are shown.
        getActivity().findViewById(R.id.search_img).setVisibility(View.GONE);
        SharedPreferences page=getContext().getSharedPreferences("searchPref",Context.MODE_PRIVATE);
        // Clears every value stored under "searchPref".
        page.edit().clear().apply();

        movie_favorite_grid = view.findViewById(R.id.favorite_grid);
        final SharedPreferences loginPref = getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
        // The user id defaults to 0 when no login is stored.
        final int userId = loginPref.getInt("id", 0);
        ary = new JSONArray();
        favorite_progressbar_layout = view.findViewById(R.id.favorite_progressbar_layout);
        // Stays visible until setGrid or the task's post-execute or cancel callbacks hide it.
        favorite_progressbar_layout.setVisibility(View.VISIBLE);
        GridViewSetUp gridView = new GridViewSetUp("http://www.media-service.example/movies/list_favourite?user_id=" + userId);
        gridView.execute();
        mWaveSwipeRefreshLayout = view.findViewById(R.id.main_swipe);
        mWaveSwipeRefreshLayout.setWaveColor(Color.parseColor("#FF9400"));

        mWaveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new task is created for each refresh, because an AsyncTask instance can be
                // executed only once.
                GridViewSetUp gridViewSetUp = new GridViewSetUp("http://www.media-service.example/movies/list_favourite?user_id=" + userId);
                gridViewSetUp.execute();
            }
        });
        return view;
    }

    /**
     * Hides the progress layout and builds a new FavoriteGridAdapter from the current ary on every
     * call, replacing whatever the grid showed.
     */
    public void setGrid() {

        favorite_progressbar_layout.setVisibility(View.GONE);
        FavoriteGridAdapter adapter = new FavoriteGridAdapter(ary, getContext(), getFragmentManager());
        movie_favorite_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * AsyncTask around a Volley request. doInBackground returns right after queueing, so
     * onPostExecute can run before the response arrives; the result itself is handled in the
     * Volley listeners.
     */
    public class GridViewSetUp extends AsyncTask<Void, Void, Void> {
        String URL = "";

        public GridViewSetUp(String URL) {
            this.URL = URL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            favorite_progressbar_layout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            favorite_progressbar_layout.setVisibility(View.GONE);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            favorite_progressbar_layout.setVisibility(View.GONE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            favorite_progressbar_layout.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... strings) {
            RequestQueue queue = AppRequestQueue.getInstance(getContext());
            Log.e("Grid service url", URL);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Stops the refresh spinner on success. The error listener does the same, so a
                    // pull ends on either outcome.
                    mWaveSwipeRefreshLayout.setRefreshing(false);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("favorite response", response);
                        JSONArray temAry = jsonObject.getJSONArray("list_favourite");
                        // With page 0, the whole response replaces ary; for example, a list of 5
                        // favorites becomes a grid of 5 items.
                        if (page == 0) {
                            ary = temAry;
                            setGrid();
                        } else if (page > 0) {
                            JSONObject newObj;
                            for (int i = 0; i < temAry.length(); i++) {
                                newObj = (JSONObject) temAry.get(i);
                                // putting in particular position.
                                ary.put(ary.length() + i, newObj);
                                setGrid();
                                Log.e("ary", ary.toString());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error, the grid keeps its previous contents.
                    mWaveSwipeRefreshLayout.setRefreshing(false);
                }
            });

            queue.add(stringRequest);
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets paging and drops the array; the next onCreateView creates a new empty array and
        // reloads from page 0.
        page = 0;
        total_grid_item = 0;
        ary = null;
    }
}
