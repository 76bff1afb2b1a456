/*
 * Drives a pull-to-load list. initializePagination attaches the layout manager and adapter to the
 * RecyclerView, registers this object as the callback, and fetches the first page. The widget then
 * checks isLoading and hasLoadedAllItems before calling onLoadMore. Each answer's items pass
 * through add into a list the adapter already holds, and the adapter is then told to redraw.
 * Subclasses replace the adapter in their constructor and override layoutManager and add, so both
 * must be in place before initializePagination runs.
 */
package com.project.netflix.netflix123.extra;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.project.netflix.netflix123.Adapter.MyRecyclerViewAdapter;
import com.project.netflix.netflix123.Adapter.TvAdapter;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.srx.widget.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a PullToLoadView from a paged list of the backend: page 0 at once, then the next page each
 * time the list is scrolled to its end, until the answer's total_pages. This one lists the movies
 * in theatre; the other paginators change the list it asks for.
 */
public class Paginator implements PullToLoadView.PullCallback {
    protected final Context context;
    private final PullToLoadView pullToLoadView;
    /**
     * url is a prefix; the page number is appended to it as is.
     */
    private final String url, key, titleKey;
    /**
     * Shared with the adapter built in the constructor; items are only appended, never cleared.
     */
    private final List<Grid_model> list = new ArrayList<>();
    /**
     * Protected so that subclasses can replace it with their own adapter over their own list.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * isLoading guards against overlapping requests; hasLoadedAll tells the widget to stop asking
     * for more.
     */
    private boolean isLoading, hasLoadedAll;
    /**
     * The next page to request; it starts at 0 and advances only inside the success listener.
     */
    private int page;

    public Paginator(Context context, PullToLoadView pullToLoadView) {
        this(context, pullToLoadView, "http://www.movie-feed.example/movies/now_running?page=", "now_running", "original_title");
    }

    /**
     * url ends where the page number goes; key names the object that holds results and
     * total_pages; titleKey "original_title" lists movies, any other lists TV shows by that name.
     */
    public Paginator(Context context, PullToLoadView pullToLoadView, String url, String key, String titleKey) {
        this.context = context;
        this.pullToLoadView = pullToLoadView;
        this.url = url;
        this.key = key;
        this.titleKey = titleKey;
        // Chosen once here, from titleKey; subclasses with their own item type overwrite it
        // afterwards.
        adapter = titleKey.equals("original_title") ? new MyRecyclerViewAdapter(context, list) : new TvAdapter(context, list);
    }

    public void initializePagination() {
        RecyclerView recyclerView = pullToLoadView.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager());
        // The adapter is attached before the callback and the first load, so the first results
        // have something to show them.
        recyclerView.setAdapter(adapter);
        pullToLoadView.setPullCallback(this);
        // The first page is requested at once rather than waiting for a scroll.
        loadPage();
    }

    protected RecyclerView.LayoutManager layoutManager() {
        // Three columns for the poster grid; subclasses that show one item per row return a linear
        // manager.
        return new GridLayoutManager(context, 3);
    }

    protected void add(JSONObject item) throws JSONException {
        Grid_model grid_model = new Grid_model();
        grid_model.setId(item.getInt("id"));
        // titleKey decides which field becomes the label, for example original_title for movies or
        // original_name for popular shows.
        grid_model.setName(item.getString(titleKey));
        grid_model.setImage_url(item.getString("poster_path"));
        list.add(grid_model);
    }

    private void loadPage() {
        // Set before the request goes out, so the widget does not ask for more while this page is
        // pending.
        isLoading = true;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // If the key object or its results array is missing, nothing is added and page
                    // stays where it was.
                    JSONObject object = new JSONObject(response).getJSONObject(key);
                    JSONArray results = object.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        add(results.getJSONObject(i));
                    }
                    // One redraw per page rather than per item.
                    adapter.notifyDataSetChanged();
                    page++;
                    // With total_pages 3, pages 0, 1 and 2 are requested. After the third answer
                    // page is 3, so hasLoadedAll becomes true and scrolling asks for nothing more.
                    hasLoadedAll = page >= object.getInt("total_pages");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared after a success and after a parse failure alike, so a bad page does not
                // block later loads.
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error clears the flag without advancing page, so the next scroll to
                // the end retries the same page.
                isLoading = false;
            }
        });
        AppRequestQueue.getInstance(context).add(stringRequest);
    }

    @Override
    public void onLoadMore() {
        // Called by the widget at the end of the list; it requests whatever page number is
        // current.
        loadPage();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return hasLoadedAll;
    }
}
