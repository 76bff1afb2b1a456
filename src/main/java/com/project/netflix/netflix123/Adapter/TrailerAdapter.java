/*
 * Lists trailers as thumbnails with names, treating each model's id as a YouTube video id. The
 * thumbnail is fetched from YouTube's image host for that id. Tapping it hands a YouTube watch URL
 * to whichever app handles ACTION_VIEW. add and clear change the list given to the constructor and
 * redraw every row.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.project.netflix.netflix123.R;

import java.util.ArrayList;

public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.ViewHolder> {

    ArrayList<Grid_model> array;
    Context context;

    public TrailerAdapter(Context context,ArrayList<Grid_model> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trailer_list_item_layout, parent, false);


        return new ViewHolder(v);

    }

    /**
     * Appends to the caller's list and redraws all rows, since no position is reported.
     */
    public void add(Grid_model mItem) {
        array.add(mItem);
        notifyDataSetChanged();
    }

    public void clear() {
        array.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Grid_model grid_model = array.get(position);

        // The video id goes between the fixed image-host path and "/0.jpg", so a row with an empty
        // id requests an invalid path.
        Glide.with(context)
                .load("http://img.youtube.com/vi/"+grid_model.getId()+"/0.jpg")
                .into(holder.expandgrid_video_layout_thumb_trailer);

        // The name text view shows the trailer's name, not its id.
        holder.expandgrid_video_id_trailer.setText(grid_model.getName());

        holder.expandgrid_video_layout_thumb_trailer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same id becomes the watch URL's v parameter; grid_model is final so that
                // each row's listener keeps its own entry.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + grid_model.getId()));
                // NEW_TASK lets the view intent start from any kind of context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Child views are looked up once per inflated row, so binding needs no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView expandgrid_video_layout_thumb_trailer;
        TextView expandgrid_video_id_trailer;


        public ViewHolder(View view) {
            super(view);

            expandgrid_video_layout_thumb_trailer = view.findViewById(R.id.expandgrid_video_layout_thumb_trailer);
            expandgrid_video_id_trailer = view.findViewById(R.id.expandgrid_video_id_trailer);
        }


    }

}
