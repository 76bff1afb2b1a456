package com.project.netflix.netflix123;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.project.netflix.netflix123.Adapter.TrailerAdapter;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.project.netflix.netflix123.extra.FragmentStack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trailer tab: the list of trailers, each a YouTube thumbnail and a name.
 */
public class Trailer_fragment extends Fragment {
    View view;
    RecyclerView trailer_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trailer_fragment, container, false);
        // Like the news tab, back from here leads to the main fragment.
        FragmentStack.getInstance().push(new Updated_mainFragment());
        TextView toolbarText = (TextView) getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("TRAILER");

        trailer_list = (RecyclerView) view.findViewById(R.id.trailer_list);
        trailer_list.setLayoutManager(new LinearLayoutManager(getContext()));
        final TrailerAdapter adapter = new TrailerAdapter(getContext(), new ArrayList<Grid_model>());
        trailer_list.setAdapter(adapter);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.media-service.example/movies/trailers", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray results = new JSONObject(response).getJSONObject("trailers").getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject trailer = results.getJSONObject(i);
                        Grid_model grid_model = new Grid_model();
                        // The YouTube key is the id that TrailerAdapter shows and opens.
                        grid_model.setId(trailer.getString("key"));
                        grid_model.setName(trailer.getString("name"));
                        adapter.add(grid_model);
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
        Volley.newRequestQueue(getContext()).add(stringRequest);

        SharedPreferences adsPref = getContext().getSharedPreferences("adspref", 0);
        AdView mAdView = (AdView) view.findViewById(R.id.adView1);
        if (!adsPref.contains("show")) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        return view;
    }
}
