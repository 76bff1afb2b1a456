/*
 * Fills a GridView with movie posters and titles from a JSON array of results holding
 * original_title, id and poster_path. getView inflates a new cell on each call and loads the
 * poster by appending poster_path to the image host's w1920 path. It keeps the id as text so the
 * click handler can parse it back, store it under movieId in grid_click_movieId and open
 * Gridview_layout_expanded.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Gridview_layout_expanded;
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.extra.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridLayoutAdapter extends BaseAdapter {
    JSONArray array;
    Context context;

    /**
     * This constructor leaves array null, so array must be set through the package-visible field
     * before the grid calls getCount.
     */
    public GridLayoutAdapter(Context context) {
        this.context=context;
    }

    public GridLayoutAdapter(JSONArray jsonArray,Context context) {
        this.array=jsonArray;
        this.context=context;
    }


    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed; the GridView is driven only by getCount and getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // The convertView argument is not reused, so every call builds and binds a new cell.
        grid = inflater.inflate(R.layout.gridview_layout, null);
        try {
            final JSONObject object= (JSONObject) array.get(position);
            /* main holder for cick action on poster */
            LinearLayout gridview_main_layout=grid.findViewById(R.id.gridview_main_layout);
            TextView gridview_txt = grid.findViewById(R.id.gridview_txt);
            final TextView gridview_id=grid.findViewById(R.id.gridview_id);
            gridview_txt.setText(object.getString("original_title"));
            // getInt accepts a number or a numeric string; anything else raises the JSONException
            // below, which ends binding before the click listener is set.
            gridview_id.setText(String.valueOf(object.getInt("id")));
            ImageView imageView = grid.findViewById(R.id.gridview_img);
            Glide.with(context).load("http://image.tmdb.org/t/p/w1920/"+object.getString("poster_path"))
                    .bitmapTransform(new RoundedCornersTransformation(context, 10,
                            5))
                    .into(imageView);
            /*click listner for expanded view of the movie*/
            gridview_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /* store the movie id into shared pref */
                    context.getSharedPreferences("grid_click_movieId",Context.MODE_PRIVATE).edit().
                            putInt("movieId",Integer.parseInt(gridview_id.getText().toString())).apply();

                    // Parsing the stored text gives back the id written at bind time; the instance
                    // only supplies the class for the Intent.
                    Gridview_layout_expanded gridview_layout_expanded = new Gridview_layout_expanded(Integer.parseInt(gridview_id.getText().toString()));
                    Intent intent = new Intent(context,gridview_layout_expanded.getClass());
                    context.startActivity(intent);

                }
            });
            /* main holder for cick action on poster ends */
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
        
        return grid;
    }


}
