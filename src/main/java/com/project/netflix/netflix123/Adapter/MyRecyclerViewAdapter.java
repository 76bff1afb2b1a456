/*
 * Shows Grid_model items as poster cells in a RecyclerView, with add and clear for callers that
 * fill the list bit by bit. onBindViewHolder sets the name and id text and loads the poster from
 * the image host's w185 size path plus the model's image_url. Tapping a cell stores the id under
 * movieId in grid_click_movieId and opens Gridview_layout_expanded. The list is the one passed to
 * the constructor, so add and clear also change the caller's list.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.project.netflix.netflix123.Gridview_layout_expanded;
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.extra.RoundedCornersTransformation;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    List<Grid_model> array;
    Context context;

    /**
     * Each add reports a full data change rather than a single inserted row.
     */
    public void add(Grid_model grid_model) {
        array.add(grid_model);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and redraws, leaving zero rows.
     */
    public void clear() {
        array.clear();
        notifyDataSetChanged();
    }

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<Grid_model> array) {
        this.mInflater = LayoutInflater.from(context);
        this.array = array;
        this.context= context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.gridview_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Grid_model grid_model=array.get(position);
        holder.gridview_txt.setText(grid_model.getName());
        holder.gridview_id.setText(String.valueOf(grid_model.getId()));
        // image_url is appended directly after w185, so it must carry its own leading slash.
        Glide.with(context).load("http://image.tmdb.org/t/p/w185"+grid_model.getImage_url())
                .bitmapTransform(new RoundedCornersTransformation(context, 10,
                        5))
                .into(holder.gridview_img);

        /*click listner for expanded view of the movie*/
        holder.gridview_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* store the movie id into shared pref */
                context.getSharedPreferences("grid_click_movieId",Context.MODE_PRIVATE).edit().
                        putInt("movieId",Integer.parseInt(holder.gridview_id.getText().toString())).apply();

                // The id is read from the holder at tap time, so a recycled holder opens the item
                // it currently shows; parseInt gets back the getId value written at bind time.
                Gridview_layout_expanded gridview_layout_expanded = new Gridview_layout_expanded(Integer.parseInt(holder.gridview_id.getText().toString()));
                Intent intent = new Intent(context,gridview_layout_expanded.getClass());
                context.startActivity(intent);

            }
        });
        /* main holder for cick action on poster ends */
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // One row per model in the shared list.
        return array.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView gridview_txt;
        public  TextView gridview_id;
        public ImageView gridview_img;
        public LinearLayout gridview_main_layout;


        public ViewHolder(View view) {
            super(view);
            gridview_txt = view.findViewById(R.id.gridview_txt);
            gridview_id = view.findViewById(R.id.gridview_id);
            gridview_img = view.findViewById(R.id.gridview_img);
            gridview_main_layout = view.findViewById(R.id.gridview_main_layout);
        }


    }



}
