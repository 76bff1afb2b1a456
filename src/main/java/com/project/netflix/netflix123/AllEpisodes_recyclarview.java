/*
 * Pager page that lists one season's episodes vertically. It builds its list from the JSON stored
 * under "SeasonArray" in the "allEpisode" preferences, and AllEpisodeTabLayout can replace the
 * adapter on recyclerView directly once a season loads.
 */
package com.project.netflix.netflix123;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.netflix.netflix123.Adapter.Adapter_allEpisodes;

import org.json.JSONArray;
import org.json.JSONException;

public class AllEpisodes_recyclarview extends Fragment {
    /**
     * Public so that the host activity can set a new adapter when a season request completes.
     */
    public RecyclerView recyclerView;
    JSONArray jsonArray;
    @SuppressLint("ValidFragment")
    public AllEpisodes_recyclarview(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
    public AllEpisodes_recyclarview(){

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.episodes_recyclarview,null);
        recyclerView=view.findViewById(R.id.allEpisodes_recyclarview);
        SharedPreferences sp=getContext().getSharedPreferences("allEpisode",Context.MODE_PRIVATE);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        try {
            // When "SeasonArray" is absent, parsing the default throws JSONException. The catch
            // only logs it, so the list has no adapter until the host activity sets one.
            jsonArray=new JSONArray(sp.getString("SeasonArray",""));
            Log.e("adapter array",jsonArray.toString());
            Log.e("array length",String.valueOf(jsonArray.length()));
            Adapter_allEpisodes adapter=new Adapter_allEpisodes(jsonArray,getContext());
            recyclerView.setAdapter(adapter);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return view;
    }
}
