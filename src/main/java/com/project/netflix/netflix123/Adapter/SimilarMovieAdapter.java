/*
 * Shows similar movies as thumbnail cards with a title and an id text, and opens the movie detail
 * screen when a thumbnail is tapped. The click handler reads the id back from the id TextView and
 * stores it under "movieId" in the "grid_click_movieId" preferences. It then starts
 * Gridview_layout_expanded with no extras, so that preference is the only value passed along.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Bean.SimilarMovieModel;
import com.project.netflix.netflix123.Gridview_layout_expanded;
import com.project.netflix.netflix123.R;

import java.util.List;

public class SimilarMovieAdapter extends RecyclerView.Adapter<SimilarMovieAdapter.MyViewHolder> {


    private List<SimilarMovieModel> chipsArray;
    Context context;


    public SimilarMovieAdapter(List<SimilarMovieModel> list, Context context) {
        this.chipsArray = list;
        this.context=context;
    }

    @Override
    public SimilarMovieAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gridexpand_casting_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The shared card layout has a subtitle line that this list does not use, so it is hidden
        // on every bind.
        holder.expandgrid_casting_subtitle.setVisibility(View.GONE);

        final SimilarMovieModel casting_model = chipsArray.get(position);

        Glide.with(context)
                .load(casting_model.getThumb_img())
                .into(holder.expandgrid_video_layout_thumb);

        // The id lives in the view's text because the click handler reads it back from there
        // rather than from the model.
        holder.expandgrid_casting_id.setText(casting_model.getId());
        holder.expandgrid_casting_title.setText(casting_model.getTitle());

        holder.expandgrid_video_layout_thumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("grid_click_movieId",Context.MODE_PRIVATE).edit();
                // The id text must be a plain integer; otherwise parseInt throws
                // NumberFormatException and nothing is saved or started.
                editor.putInt("movieId", Integer.parseInt(holder.expandgrid_casting_id.getText().toString())).apply();

                // The constructed instance only supplies its class for the intent; Android creates
                // its own activity instance when the intent is started.
                Gridview_layout_expanded expandActivity = new Gridview_layout_expanded(Integer.parseInt(holder.expandgrid_casting_id.getText().toString()));
                Intent intent = new Intent(context, expandActivity.getClass());
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chipsArray.size();

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView expandgrid_casting_subtitle;
        TextView expandgrid_casting_title;
        TextView expandgrid_casting_id;
        ImageView expandgrid_video_layout_thumb;

        public MyViewHolder(View itemView) {
            super(itemView);
            expandgrid_casting_subtitle=itemView.findViewById(R.id.expandgrid_casting_subtitle);
            expandgrid_casting_title=itemView.findViewById(R.id.expandgrid_casting_title);
            expandgrid_casting_id=itemView.findViewById(R.id.expandgrid_casting_id);

            expandgrid_video_layout_thumb=itemView.findViewById(R.id.expandgrid_casting_img);
        }
    }
}
