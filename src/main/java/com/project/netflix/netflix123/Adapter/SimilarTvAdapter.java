/*
 * Shows similar TV titles as thumbnail cards with a title and an id text, and opens the TV detail
 * screen when a thumbnail is tapped. The id is parsed back out of the id TextView and saved under
 * "movieId" in the "grid_click_movieId" preferences, the same key the movie version uses.
 * TvDetail_Expanded is then started without extras.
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
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.TvDetail_Expanded;

import java.util.List;

public class SimilarTvAdapter extends RecyclerView.Adapter<SimilarTvAdapter.MyViewHolder> {


    private List<SimilarMovieModel> chipsArray;
    Context context;


    public SimilarTvAdapter(List<SimilarMovieModel> list, Context context) {
        this.chipsArray = list;
        this.context=context;
    }

    @Override
    public SimilarTvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gridexpand_casting_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The subtitle line of the shared card layout is hidden on each bind because these cards
        // show only a title.
        holder.expandgrid_casting_subtitle.setVisibility(View.GONE);

        final SimilarMovieModel casting_model = chipsArray.get(position);

        Glide.with(context)
                .load(casting_model.getThumb_img())
                .into(holder.expandgrid_video_layout_thumb);

        // The id is written into the view so the listener below can recover it from the text.
        holder.expandgrid_casting_id.setText(casting_model.getId());
        holder.expandgrid_casting_title.setText(casting_model.getTitle());

        holder.expandgrid_video_layout_thumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("grid_click_movieId",Context.MODE_PRIVATE).edit();
                // parseInt throws NumberFormatException for non-numeric text, and in that case
                // neither the preference write nor the activity start happens.
                editor.putInt("movieId", Integer.parseInt(holder.expandgrid_casting_id.getText().toString())).apply();

                // This object serves only to name the activity class; the system builds the
                // running instance itself.
                TvDetail_Expanded expandActivity = new TvDetail_Expanded(Integer.parseInt(holder.expandgrid_casting_id.getText().toString()));

                Intent intent = new Intent(context, expandActivity.getClass());


                // NEW_TASK allows startActivity from a context that is not an Activity.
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
