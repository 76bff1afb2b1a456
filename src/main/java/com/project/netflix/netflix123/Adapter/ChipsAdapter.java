/*
 * Lists YouTube videos by id in a RecyclerView. Each cell shows the video's thumbnail, fetched by
 * Glide from YouTube's image host, and the id as text. Tapping the thumbnail opens the watch page
 * with an ACTION_VIEW intent, handled by whatever app takes that link.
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
import com.project.netflix.netflix123.R;

public class ChipsAdapter extends RecyclerView.Adapter<ChipsAdapter.MyViewHolder> {
    Context context;
    private String[] chipsArray;




    public ChipsAdapter(String[] chipsArray, Context context) {
        this.chipsArray = chipsArray;
        this.context = context;
    }

    @Override
    public ChipsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gridexpand_videos_layout, parent, false);

        return new ChipsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each id string is placed in the thumbnail path as given, without encoding.
        Glide.with(context).load("http://img.youtube.com/vi/"+chipsArray[position]+"/0.jpg")
                .into(holder.thumb_img);
        holder.expandgrid_video_id.setText(chipsArray[position]);

        holder.thumb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read back from the holder's TextView at click time, so a recycled
                // holder opens the video it currently shows, not the one from an earlier bind.
                String video_id=holder.expandgrid_video_id.getText().toString();
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v="+video_id));
                // NEW_TASK is needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One cell per id in the array.
        return chipsArray.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb_img;
        TextView expandgrid_video_id;

        public MyViewHolder(View view) {
            super(view);
            thumb_img = view.findViewById(R.id.expandgrid_video_layout_thumb);
            expandgrid_video_id = view.findViewById(R.id.expandgrid_video_id);
        }
    }
}
