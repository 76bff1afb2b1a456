/*
 * Displays one news article whose title, description, image name and creation date are read from
 * the "newsExpand" shared preferences, not from the launching intent. Two banner ads load unless
 * "adspref" holds a "show" key, while an interstitial is requested regardless of that key. The
 * image is fetched with Glide from a fixed base address plus the stored name, and the stored date
 * is rewritten as month name, day and year.
 */
package com.project.netflix.netflix123;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsExpandActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    ImageView pic;
    JustifiedTextView title;
    JustifiedTextView description;
    TextView dateTXT;
    NativeExpressAdView nativeExpressAdView;
    Handler handler;

    @Override
    protected void onPause() {
        super.onPause();

    }





    private void showInterstitial() {
        mInterstitialAd.isLoaded();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_expand);

        SharedPreferences adsPref=this.getSharedPreferences("adspref",MODE_PRIVATE);

        AdView mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!adsPref.contains("show")) {
            mAdView1.loadAd(adRequest);
        }


        AdView mAdView2 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The second banner uses the same key test as the first, so both show or neither does.
        if(!adsPref.contains("show")) {
            mAdView2.loadAd(adRequest1);
        }

        // The interstitial request is not gated by the "show" key, unlike the banners.
        mInterstitialAd = new InterstitialAd(NewsExpandActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_unit_id));


        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest2);
        handler = new Handler();
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 10000);
            }
        });





        pic = findViewById(R.id.newsExpand_pic);
        title = findViewById(R.id.newsExpand_title);
        description = findViewById(R.id.newsExpand_desc);
        dateTXT = findViewById(R.id.createdTime);


        // The on-screen back arrow behaves exactly like the system back button.
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Missing keys fall back to empty strings, so an absent entry leaves title and description
        // blank and the image address ends at the base path.
        SharedPreferences share=getSharedPreferences("newsExpand",MODE_PRIVATE);
        title.setText(share.getString("news_title",""));
        description.setText(share.getString("news_desc",""));
        Glide.with(getApplicationContext())
                .load("http://www.wallpaper-host.example/movies/"+share.getString("news_image",""))
                .into(pic);



        // Indexed by Date.getMonth(), which is zero-based: index 0 is January and index 11 the
        // last entry.
        String [] month={"January","Febuary","March","April","May","June","July","August","September","October","November","december"};

        String string=share.getString("news_createdat","");
        // parse(String) reads from the start of the string and stops after yyyy-MM-dd, so trailing
        // time text is ignored; the device's default time zone applies.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        try {
          // An empty or malformed value throws ParseException, which is caught below, leaving
          // dateTXT with its layout text.
          Date  date=format.parse(string);
            Log.e("date",date.toString());
            int year=date.getYear();
            // getYear() counts from 1900, so adding 1900 restores the calendar year.
            int y=year+1900;
            // For a stored month 03 and day 05, getMonth() gives 2, so the text is "March 5,"
            // followed directly by the year with no space.
            dateTXT.setText(month[date.getMonth()]+" "+date.getDate()+","+y);
        } catch (ParseException e) {
            e.printStackTrace();
        }



    }
}
