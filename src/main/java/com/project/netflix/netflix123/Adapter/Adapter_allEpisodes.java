/*
 * Shows a season's episodes as numbered cards in a RecyclerView, each card read from one JSON
 * object of the array given at construction. onBindViewHolder fills in the title, a 1-based number
 * and an air date reformatted from yyyy-MM-dd. It also wires the card so a tap writes that
 * episode's JSON to the shared preferences file allEpisode and opens Episode_details_expanded. The
 * adapter keeps the caller's array reference rather than a copy, so callers that change that array
 * in place call Refresh to redraw.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.netflix.netflix123.Episode_details_expanded;
import com.project.netflix.netflix123.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_allEpisodes extends RecyclerView.Adapter<Adapter_allEpisodes.MyViewHolder> {

    Context context;
    private JSONArray chipsArray;

    public Adapter_allEpisodes(JSONArray chipsArray, Context context) {
        this.chipsArray = chipsArray;
        this.context = context;
    }


    /**
     * Rebinds every card; needed after the shared chipsArray is changed in place, because the
     * adapter holds the same array and not a copy.
     */
    public void Refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public Adapter_allEpisodes.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episode_cardlayout, parent, false);

        return new Adapter_allEpisodes.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Adapter_allEpisodes.MyViewHolder holder, int position) {
        Log.e("array in adapter",chipsArray.toString());
        try {
            // Any JSONException, such as a missing name or air_date key, ends binding for this
            // card at that point and is only printed, so no click listener is set for it.
            final JSONObject object = (JSONObject) chipsArray.get(position);
            holder.episode_title.setText(object.getString("name"));
            // The shown number is the position plus one, so the first episode reads 1.
            holder.srNo.setText(String.valueOf(position+1));

            /*setting date format*/
            String[] monthsArray={"January","Febuary","March","April","May","June","July","August","September","October","November","december"};
            String dateStr = object.getString("air_date");
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
            // An air_date that is null (not aired yet) or not yyyy-MM-dd leaves this card's date
            // blank; its click listener is still set.
            try {
                Date dateObj = curFormater.parse(dateStr);
                Log.e("date",dateObj.toString());
                // Date.getYear counts from 1900 and getMonth from 0, so 2019-03-07 gives 119 +
                // 1900 = 2019 and monthsArray[2], shown as March 7,2019 with no space after the
                // comma.
                int year  = dateObj.getYear() + 1900;
                holder.release_date.setText(monthsArray[dateObj.getMonth()]+" "+dateObj.getDate()+","+year);
            } catch (ParseException e) {
                holder.release_date.setText("");
            }

            /*on click listener of each episode card*/
            holder.card_rootlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole episode object is written before the activity starts, so this
                    // preference holds the last tapped episode.
                    context.getSharedPreferences("allEpisode",Context.MODE_PRIVATE).edit()
                            .putString("episodeObj",object.toString()).apply();
                    // The instance is made only to get its class for the Intent.
                    Episode_details_expanded episode_details_expanded=new Episode_details_expanded();
                    Intent intent=new Intent(context,episode_details_expanded.getClass());
                    // NEW_TASK lets startActivity work when context is not an Activity; CLEAR_TOP
                    // closes any activities above an existing instance of the target in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return chipsArray.length();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView srNo,episode_title,release_date,ratings;
        CardView card_rootlayout;

        public MyViewHolder(View view) {
            super(view);
            srNo=view.findViewById(R.id.srNo);
            episode_title=view.findViewById(R.id.episode_title);
            ratings=view.findViewById(R.id.ratings);
            release_date=view.findViewById(R.id.release_date);
            card_rootlayout=view.findViewById(R.id.card_rootlayout);
        }
    }
}
