/*
 * Binds TV shows to a grid of poster cells and opens the TV detail screen when a cell is tapped.
 * Each bind writes the show id into a TextView. The click handler parses it back, saves it under
 * "movieId" in the "grid_click_movieId" preferences and starts TvDetail_Expanded without extras.
 * The inflater is created once from the constructor's context and reused for every cell, and add
 * and clear change the caller's list and redraw all cells.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Bean.Grid_model;
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.TvDetail_Expanded;
import com.project.netflix.netflix123.extra.RoundedCornersTransformation;

import java.util.List;

public class TvAdapter extends RecyclerView.Adapter<TvAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    List<Grid_model> array;
    Context context;

    public void add(Grid_model mItem) {
        array.add(mItem);
        notifyDataSetChanged();
    }

    public void clear() {
        array.clear();
        notifyDataSetChanged();
    }


    public TvAdapter(Context context, List<Grid_model> array) {
        // Built once here so that onCreateViewHolder does not look up an inflater for every cell.
        this.mInflater = LayoutInflater.from(context);
        this.array = array;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gridview_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Grid_model grid_model = array.get(position);
        holder.gridview_txt.setText(grid_model.getName());
        // String.valueOf turns the numeric id into text; the click handler below relies on reading
        // this text back.
        holder.gridview_id.setText(String.valueOf(grid_model.getId()));

        // The stored image path is appended to the TMDB image base and drawn through
        // RoundedCornersTransformation.
        Glide.with(context)
                .load("http://image.tmdb.org/t/p/w185/" + grid_model.getImage_url())
                .bitmapTransform(new RoundedCornersTransformation(context, 10, 5))
                .into(holder.gridview_img);

        holder.gridview_main_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = context.getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE).edit();
                // The id text must parse as an integer, or NumberFormatException stops both the
                // preference write and the activity start.
                editor.putInt("movieId", Integer.parseInt(holder.gridview_id.getText().toString())).apply();

                // The instance only provides the class for the intent; Android creates the
                // activity that actually runs.
                TvDetail_Expanded expandActivity = new TvDetail_Expanded(Integer.parseInt(holder.gridview_id.getText().toString()));

                // No NEW_TASK flag is set, so this start relies on context being an Activity.
                Intent intent = new Intent(context, expandActivity.getClass());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Public fields are looked up once per inflated cell and reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView gridview_txt, gridview_id;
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
