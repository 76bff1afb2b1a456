/*
 * Shows search results: it inflates the search layout and starts a Paginator_Search over its grid
 * with the query given at construction.
 */
package com.project.netflix.netflix123;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.netflix.netflix123.extra.Paginator_Search;
import com.srx.widget.PullToLoadView;

public class Search_fragment extends Fragment {
    PullToLoadView movie_intheater_grid;
    String query;

    /**
     * Leaves query null; this is the constructor Android uses when recreating the fragment.
     */
    public Search_fragment(){

    }

    /**
     * Lint flags non-default fragment constructors, and this annotation silences that check.
     */
    @SuppressLint("ValidFragment")
    public Search_fragment(String query){
        this.query=query;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.search_layout,null);

        movie_intheater_grid = view.findViewById(R.id.search_grid);

        // The query is passed exactly as stored, whether empty or null.
        Paginator_Search paginator_search = new Paginator_Search(getContext(), movie_intheater_grid,query);
        paginator_search.initializePagination();

        return view;
    }


}
