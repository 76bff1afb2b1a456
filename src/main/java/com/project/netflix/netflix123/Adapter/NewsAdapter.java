/*
 * Feeds a RecyclerView with news entries and puts banner-ad rows at fixed positions unless a key
 * is present in the ads preferences. getItemViewType picks the row kind, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills the row: ad rows get an ad request,
 * and content rows get a title, description, id, formatted creation date and remote picture.
 * Tapping a content row saves that entry's fields to the "newsExpand" preferences and opens
 * NewsExpandActivity, so the data moves through those preferences rather than the intent. The
 * constructor's list is kept by reference, so add and clear also change the caller's list.
 */
package com.project.netflix.netflix123.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.project.netflix.netflix123.Bean.Grid_Model_news;
import com.project.netflix.netflix123.NewsExpandActivity;
import com.project.netflix.netflix123.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    Context context;
    List<Grid_Model_news> array;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    int AD_TYPE = 1;
    int CONTENT_TYPE = 0;
    JSONArray jsonArray;
    /**
     * Ads preferences: any value stored under "show" turns every position into a content row.
     */
    SharedPreferences adspref;

    /**
     * Appends to the shared list and redraws every row, since notifyDataSetChanged carries no
     * position information.
     */
    public void add(Grid_Model_news mItem) {
        array.add(mItem);
        notifyDataSetChanged();
    }

    public void clear() {
        array.clear();
        notifyDataSetChanged();
    }

    public NewsAdapter(Context context,List<Grid_Model_news> array) {
        this.context = context;
        this.array = array;

        // The preferences object is opened once and read on every getItemViewType call, so a later
        // change to "show" applies as rows are rebound.
        adspref = context.getSharedPreferences("adspref",Context.MODE_PRIVATE);
    }

    @Override
    public NewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        View v;
        // Both layouts are wrapped in the same holder class; see MyViewHolder for how views absent
        // from a layout are handled.
        if(typeView == AD_TYPE) {
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ad_view, parent, false);
        }
        else {
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.news_model_layout, parent, false);
        }

        return new NewsAdapter.MyViewHolder(v);

    }
    /**
     * With ads on, positions 0, 1, 2, 4 and 5 are content and 3, 6 and 9 are ads; with the key
     * present, every position is content.
     */
    @Override
    public int getItemViewType(int position) {
        // Every third row after the first is an ad, unless ads have been turned off
        if (!adspref.contains("show") && position > 0 && position % 3 == 0) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (getItemViewType(position) == AD_TYPE) {
            // A fresh request is built and loaded into the banner on every bind, including when a
            // recycled ad holder scrolls back into view.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            holder.mAdView.loadAd(adRequest);

            View mAdView;
            // Inflates the app-install layout with no parent and wraps it in a
            // NativeAppInstallAdViewHolder, whose constructor registers that view's asset views.
            mAdView = LayoutInflater.from(context).inflate(R.layout.ad_app_install, null);

            NativeAppInstallAdViewHolder myContentAdViewHolder = new NativeAppInstallAdViewHolder(mAdView);
        }
        else {

            // Hides the divider under the last row only; a recycled holder shows it again.
            holder.divider.setVisibility((position+1) == array.size() ? View.GONE : View.VISIBLE);

            final Grid_Model_news grid_model = array.get(position);

            holder.title.setText(grid_model.getTitle());
            holder.Description.setText(grid_model.getDesc());
            // Concatenating with an empty string turns the numeric id into text.
            holder.id.setText(""+grid_model.getId());
            // Indexed by Date.getMonth(), which is zero-based, so index 0 gives the first name and
            // 11 the last.
            String[] months={"January","Febuary","March","April","May","June","July","August","September","October","November","december"};

            String String_date =grid_model.getCreated_at();
            // Parsing reads only a leading yyyy-MM-dd part, so trailing text such as a time is
            // ignored, while text that does not start with that pattern throws ParseException.
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = formate.parse(String_date);
                Log.e("date",d.toString());
                // getYear counts from 1900, hence the addition; the label comes out as month name,
                // space, day, comma, year, with no space after the comma.
                int year = d.getYear() +1900;
                int month = d.getMonth();
                int day =d.getDate();
                holder.createdTimeList.setText(months[month] + " " + day + "," + year);
            } catch (ParseException e) {
                e.printStackTrace();

            }


            // The stored image name is appended to a fixed base URL and decoded as a bitmap into
            // the picture view.
            Glide.with(context)
                    .load("http://www.wallpapers.example/movies/"+grid_model.getImage())
                    .asBitmap()
                    .into(holder.pic);


            holder.news_model_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The five fields are written under fixed keys in "newsExpand", and each apply
                    // queues an asynchronous write; the intent below carries no extras, so these
                    // preferences are the only data handed over.
                    SharedPreferences.Editor editor = context.getSharedPreferences("newsExpand", Context.MODE_PRIVATE).edit();

                    editor.putInt("news_id",grid_model.getId()).apply();
                    editor.putString("news_title",grid_model.getTitle()).apply();
                    editor.putString("news_desc",grid_model.getDesc()).apply();
                    editor.putString("news_image",grid_model.getImage()).apply();
                    editor.putString("news_createdat",grid_model.getCreated_at()).apply();

                    Intent intent = new Intent(context, NewsExpandActivity.class);
                    context.startActivity(intent);

                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * One holder serves both row layouts: any field whose id is absent from the inflated layout
     * stays null, so content binding may touch only the news views and ad binding only mAdView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView id,title,Description,createdTimeList;
        ImageView pic;
        View divider;
        RelativeLayout news_model_layout;
        com.google.android.gms.ads.AdView mAdView ;


        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.newsTitle);
            Description = view.findViewById(R.id.newsDesc);
            id = view.findViewById(R.id.newsId);
            createdTimeList = view.findViewById(R.id.createdTimeList);

            pic = view.findViewById(R.id.newsPic);
            news_model_layout = view.findViewById(R.id.news_model_layout);
            divider = view.findViewById(R.id.divider);

            mAdView = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView1);


        }
    }
    public class MyAdViewViewHolder extends RecyclerView.ViewHolder {

        public MyAdViewViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Casts the root to NativeContentAdView, which throws ClassCastException for any other root,
     * then tells the ad view which child shows each asset.
     */
    public class NativeContentAdViewHolder extends RecyclerView.ViewHolder {

        NativeContentAdViewHolder(View view) {
            super(view);

            NativeContentAdView adView = (NativeContentAdView) view;

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setImageView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
            adView.setLogoView(adView.findViewById(R.id.contentad_logo));
            adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        }
    }


    /**
     * Follows the same pattern for an app-install native ad root, adding media, icon, price,
     * rating and store views.
     */
    public class NativeAppInstallAdViewHolder extends RecyclerView.ViewHolder {

        NativeAppInstallAdViewHolder(View view) {
            super(view);

            NativeAppInstallAdView adView = (NativeAppInstallAdView) view;

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            MediaView mMediaView = adView.findViewById(R.id.appinstall_media);
            adView.setMediaView(mMediaView);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            adView.setPriceView(adView.findViewById(R.id.appinstall_price));
            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
            adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        }
    }
}
