/*
 * Pages through trailers into its own list, shown by TrailerAdapter in a single column in place of
 * the base class's grid. The base class still sends the requests and tracks the pages; only add
 * and the layout manager differ.
 */
package com.project.netflix.netflix123.extra;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.project.netflix.netflix123.Adapter.TrailerAdapter;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.srx.widget.PullToLoadView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paginator over the trailers, one a row.
 */
public class Paginator_trailer extends Paginator {
    private final ArrayList<Grid_model> trailers = new ArrayList<>();

    public Paginator_trailer(Context context, PullToLoadView pullToLoadView) {
        super(context, pullToLoadView, "http://www.media-service.example/movies/trailers?page=", "trailers", "name");
        // Replaces the adapter chosen by the base constructor before initializePagination attaches
        // it; the base class's own list then stays empty.
        adapter = new TrailerAdapter(context, trailers);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void add(JSONObject item) throws JSONException {
        Grid_model grid_model = new Grid_model();
        // The YouTube key is the id that TrailerAdapter shows and opens.
        grid_model.setId(item.getString("key"));
        grid_model.setName(item.getString("name"));
        // Only the key and name are read from each item; no image path is stored.
        trailers.add(grid_model);
    }
}
