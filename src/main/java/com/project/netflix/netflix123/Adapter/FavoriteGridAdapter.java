/*
 * Builds the favourites grid for a GridView from a JSON array of saved items, each with movie_id,
 * poster_path, title and flag. getView inflates a fresh cell on each call and writes those fields
 * into the cell's TextViews, which the click handlers later read back; it also loads the poster
 * with rounded corners. Tapping the poster records the id in shared preferences and opens the
 * movie or TV detail screen, chosen by flag. Tapping delete sends a GET to the favourites backend
 * with fav=0 and, once that answers, drops the item from the array and redraws the grid.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.project.netflix.netflix123.Gridview_layout_expanded;
import com.project.netflix.netflix123.R;
import com.project.netflix.netflix123.TvDetail_Expanded;
import com.project.netflix.netflix123.extra.AppRequestQueue;
import com.project.netflix.netflix123.extra.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteGridAdapter extends BaseAdapter {
    JSONArray array;
    Context context;
    FragmentManager fragmentManager;

    /**
     * Only this constructor keeps fragmentManager; the two-argument form leaves it null.
     */
    public  FavoriteGridAdapter(JSONArray array,Context context,FragmentManager fragmentManager){
        this.array=array;
        this.context=context;
        this.fragmentManager=fragmentManager;
    }
    public FavoriteGridAdapter(JSONArray array,Context context) {
        this.array=array;
        this.context=context;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int i) {
        // No item or stable id is exposed; the grid relies on getCount and getView alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // The recycled view argument is ignored, so each call inflates a new cell and attaches new
        // listeners.
        grid = inflater.inflate(R.layout.favorite_layout, null);
        try {
            // A JSONException from a missing key is only printed, and the cell is still returned
            // with the fields set so far.
            final JSONObject object= (JSONObject) array.get(position);

            /* main holder for cick action on poster */
            RelativeLayout favorite_main_layout=grid.findViewById(R.id.favorite_main_layout);

            /*movie id holder*/
            final TextView favorite_movieid=grid.findViewById(R.id.favorite_movieid);

            /*movie poster path holder*/
            final TextView favorite_posterpath=grid.findViewById(R.id.favorite_posterpath);

            /*movie title holder*/
            final TextView favorite_movietitle=grid.findViewById(R.id.favorite_movietitle);

            /*movie flag holder*/
            final TextView favorite_flag=grid.findViewById(R.id.favorite_flag);

            /*click listner for expanded view of the movie*/
            favorite_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    /* store the movie id into shared pref */
                    context.getSharedPreferences("grid_click_movieId",Context.MODE_PRIVATE).edit().
                            putInt("movieId",Integer.parseInt(favorite_movieid.getText().toString())).apply();
                    // The id is stored under movieId in grid_click_movieId before either screen
                    // starts. A flag of exactly 1 opens the movie screen; any other integer, for
                    // example 0 or 2, opens the TV screen.
                    if(Integer.parseInt(favorite_flag.getText().toString())==1) {
                        // The instance only supplies the class for the Intent, and the Intent
                        // carries no extras.
                        Gridview_layout_expanded gridview_layout_expanded = new Gridview_layout_expanded(Integer.parseInt(favorite_movieid.getText().toString()));
                        Intent intent = new Intent(context, gridview_layout_expanded.getClass());
                        context.startActivity(intent);
                    }else{
                        TvDetail_Expanded tvDetail_expanded=new TvDetail_Expanded(Integer.parseInt(favorite_movieid.getText().toString()));
                        Intent intent=new Intent(context,tvDetail_expanded.getClass());
                        context.startActivity(intent);
                    }

                }
            });


            /* main holder for cick action on poster ends */
            favorite_movieid.setText(object.getString("movie_id"));
            favorite_posterpath.setText(object.getString("poster_path"));
            favorite_movietitle.setText(object.getString("title"));
            favorite_flag.setText(object.getString("flag"));
            ImageView imageView = grid.findViewById(R.id.favorite_gridview_img);
            ImageView delete_button=grid.findViewById(R.id.favorite_delete);
            // Here poster_path is loaded as a full address, unlike the other grids, which put an
            // image base path in front of it.
            Glide.with(context).load(object.getString("poster_path"))
                    .bitmapTransform(new RoundedCornersTransformation(context,
                            10, 5))
                    .into(imageView);

            delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The user id comes from loginStatus, or 0 when absent, and the device token
                    // is the device's ANDROID_ID; only movie_id, poster_path and title go through
                    // Uri.encode.
                    String url="http://www.favbackend.example/movies/favourite?user_id=" + context.getSharedPreferences("loginStatus",Context.MODE_PRIVATE).getInt("id",0) +
                            "&device_token="+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)+
                            "&fav=0"+
                            "&movie_id="+Uri.encode(favorite_movieid.getText().toString())+
                            "&poster_path="+Uri.encode(favorite_posterpath.getText().toString())+
                            "&title="+Uri.encode(favorite_movietitle.getText().toString());
                    // Uri.encode already turns spaces into %20, so this replace only affects
                    // spaces in the unencoded parts.
                    String replaced_Url = url.replace(" ", "%20");
                    // Each delete tap uses the app's one shared request queue.
                    RequestQueue queue = AppRequestQueue.getInstance(context);
                    Log.e("Grid service url",replaced_Url);
                    Log.e("Grid service url",url);
                    // Volley delivers both callbacks on the main thread, so onResponse may change
                    // the array and notify the adapter directly.
                    final StringRequest stringRequest = new StringRequest(Request.Method.GET, replaced_Url,
                            new Response.Listener<String>() {
                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                @Override
                                public void onResponse(String response)
                                {
                                    // The item is removed where it stands now, as an earlier delete
                                    // may have moved it; JSONArray.remove needs API 19.
                                    for (int i = 0; i < array.length(); i++) {
                                        // Matching by reference finds this exact element even if
                                        // another favourite has equal fields; if it is already
                                        // gone, nothing is removed and the grid just redraws.
                                        if (array.opt(i) == object) {
                                            array.remove(i);
                                            break;
                                        }
                                    }
                                    FavoriteGridAdapter.this.notifyDataSetChanged();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

                    queue.add(stringRequest);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return grid;
    }


}
