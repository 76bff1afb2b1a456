/*
 * Hosts the main screen: one container is swapped between fragments by a bottom bar of tab
 * layouts, and each tab marks its own icon selected and the rest plain. Search opens a separate
 * activity instead. The back key bypasses the fragment manager and pops FragmentStack, which
 * fragments such as the account tab fill before they navigate. With one entry left it asks before
 * exiting, and with none it finishes. A local broadcast receiver is live only between onResume and
 * onPause. It subscribes to the "global" messaging topic once registration completes and toasts
 * incoming push messages.
 */
package com.project.netflix.netflix123;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.project.netflix.netflix123.extra.FragmentStack;
import com.project.netflix.netflix123.util.NotificationUtils;

public class Updated_mainActivity extends AppCompatActivity {

    /**
     * The container that every tab transaction and the back handler replace into; transactions
     * refer to it by id rather than through this field.
     */
    LinearLayout updated_mainactivity_viewpager;
    /**
     * Tab buttons, laid out as LinearLayouts, each given a click listener in onCreate.
     */
    LinearLayout updaed_maiunactivity_news,updaed_maiunactivity_home,updaed_maiunactivity_search,updaed_maiunactivity_trailer,updaed_maiunactivity_account;
    private static final String TAG = "Updated_mainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_main);
        // Every entry under "adspref" is removed on each creation, so that file starts empty
        // whenever the activity is built again, including after a configuration change.
        SharedPreferences sharedPref = getSharedPreferences("adspref", Context.MODE_PRIVATE);
        sharedPref.edit().clear().apply();

        // Built here but only registered in onResume, so it hears nothing while the activity is
        // paused.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration complete
                    // now subscribe to `global` topic to receive app wide
                    // notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Logs the stored id again once registration has completed.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    // The toast uses the application context, so it does not depend on this
                    // activity's window.
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };

        // At launch the id may not be stored yet, in which case "null" is logged.
        displayFirebaseRegId();



        updated_mainactivity_viewpager = findViewById(R.id.updated_mainactivity_viewpager);
        ImageView home_img = findViewById(R.id.home_img);
        // Home starts selected to match the main fragment placed in the container below.
        home_img.setImageDrawable(getResources().getDrawable(R.mipmap.home_selected));
        ImageView news_img = findViewById(R.id.news_img);
        news_img.setImageDrawable(getResources().getDrawable(R.mipmap.new1));
        ImageView search_img = findViewById(R.id.search);
        search_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
        ImageView account_img = findViewById(R.id.account_img);
        account_img.setImageDrawable(getResources().getDrawable(R.mipmap.account1));

        // This first main fragment is shown directly and not pushed onto FragmentStack; the
        // account tab pushes its own main fragment when its view is built.
        getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Updated_mainFragment()).commit();
        updaed_maiunactivity_home = findViewById(R.id.updaed_maiunactivity_home);
        updaed_maiunactivity_news = findViewById(R.id.updaed_maiunactivity_news);
        updaed_maiunactivity_search = findViewById(R.id.updaed_maiunactivity_search);
        updaed_maiunactivity_trailer = findViewById(R.id.updaed_maiunactivity_trailer);
        updaed_maiunactivity_account = findViewById(R.id.updaed_maiunactivity_account);

        FragmentStack.getInstance();

        // Each tab handler repeats the same steps: reset every icon, select its own, show the
        // toolbar and replace the container with a new fragment, none of which is pushed onto
        // FragmentStack.
        updaed_maiunactivity_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView home_img = findViewById(R.id.home_img);
                home_img.setImageDrawable(getResources().getDrawable(R.mipmap.home_selected));
                ImageView news_img = findViewById(R.id.news_img);
                news_img.setImageDrawable(getResources().getDrawable(R.mipmap.new1));
                ImageView search_img = findViewById(R.id.search);
                search_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
                ImageView trailer_img = findViewById(R.id.trailer_img);
                trailer_img.setImageDrawable(getResources().getDrawable(R.mipmap.trailerl));
                ImageView account_img = findViewById(R.id.account_img);
                account_img.setImageDrawable(getResources().getDrawable(R.mipmap.account1));

                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Updated_mainFragment()).commit();
            }
        });


        updaed_maiunactivity_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView home_img = findViewById(R.id.home_img);
                home_img.setImageDrawable(getResources().getDrawable(R.mipmap.home));
                ImageView news_img = findViewById(R.id.news_img);
                news_img.setImageDrawable(getResources().getDrawable(R.mipmap.new1_selected));
                ImageView search_img = findViewById(R.id.search);
                search_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
                ImageView account_img = findViewById(R.id.account_img);
                account_img.setImageDrawable(getResources().getDrawable(R.mipmap.account1));
                ImageView trailer_img = findViewById(R.id.trailer_img);
                trailer_img.setImageDrawable(getResources().getDrawable(R.mipmap.trailerl));

                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new NewsFragment()).commit();
            }
        });

        updaed_maiunactivity_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Icons and container stay untouched because search is its own activity; on return
                // the previously active tab is still showing.
                startActivity(new Intent(getApplicationContext(),SearchActivity.class));
            }
        });


        updaed_maiunactivity_trailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView home_img = findViewById(R.id.home_img);
                home_img.setImageDrawable(getResources().getDrawable(R.mipmap.home));
                ImageView news_img = findViewById(R.id.news_img);
                news_img.setImageDrawable(getResources().getDrawable(R.mipmap.new1));
                ImageView search_img = findViewById(R.id.search);
                ImageView trailer_img = findViewById(R.id.trailer_img);
                trailer_img.setImageDrawable(getResources().getDrawable(R.mipmap.trailer_selected));
                search_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
                ImageView account_img = findViewById(R.id.account_img);
                account_img.setImageDrawable(getResources().getDrawable(R.mipmap.account1));

                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Trailer_fragment()).commit();
            }
        });


        updaed_maiunactivity_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView home_img = findViewById(R.id.home_img);
                home_img.setImageDrawable(getResources().getDrawable(R.mipmap.home));
                ImageView news_img = findViewById(R.id.news_img);
                news_img.setImageDrawable(getResources().getDrawable(R.mipmap.new1));
                ImageView search_img = findViewById(R.id.search);
                search_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
                ImageView trailer_img = findViewById(R.id.trailer_img);
                trailer_img.setImageDrawable(getResources().getDrawable(R.mipmap.trailerl));
                ImageView account_img = findViewById(R.id.account_img);
                account_img.setImageDrawable(getResources().getDrawable(R.mipmap.account1_selected));

                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);

                // The account fragment pushes a main fragment onto FragmentStack every time its
                // view is built, which is what gives back from this tab somewhere to go.
                getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Update_profile_Fragment()).commit();
            }
        });
    }


    /**
     * Back is handled through FragmentStack instead of the fragment manager back stack, because
     * every replace here is committed without addToBackStack. Returning true consumes the key in
     * all three branches; any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            FragmentStack stack = FragmentStack.getInstance();
            // Example: opening the account tab stacks one main fragment and tapping About adds an
            // account fragment, so size is 2. Back restores one of them. An account fragment
            // restored this way pushes a new main fragment from its onCreateView, so the size can
            // grow again.
            if(stack.size()>1){
                Fragment f = stack.pop();
                // The restored fragment's class is logged at error level.
                Log.e("fragment stack name ", f.getClass().toString());
                getSupportFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, f).commit();

            }
            else if(stack.size()==1){
                // With one entry left nothing is popped; a dialog built from exit_dialog asks
                // first, and its buttons are looked up on the dialog because they belong to that
                // layout.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.exit_dialog,null));
                dialog.show();
                Button exit_yes = dialog.findViewById(R.id.exit_yes);
                Button exit_no = dialog.findViewById(R.id.exit_no);
                exit_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Runs the default back handling; since no transaction here uses
                        // addToBackStack, there is no fragment entry to pop and the activity
                        // finishes.
                        Updated_mainActivity.this.onBackPressed();
                    }
                });
                exit_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            else{
                // An empty stack finishes at once without asking.
                finish();

            }

        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    /**
     * Only delegates to the default; it is reached from the exit dialog's yes button.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }




    // Push notification receiver
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    // Fetches reg id from shared preferences
    // and logs it
    private void displayFirebaseRegId() {
        // "ah_firebase" holds the id under "regId"; a null here means it has not been stored yet.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        // Logged at error level under TAG, "null" included when nothing is stored.
        Log.e(TAG, "Firebase reg id: " + regId);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // The same receiver is registered a second time for the push action; the single
        // unregisterReceiver in onPause removes it for both actions.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());

    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause so no broadcast reaches the receiver once the activity
        // is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }



}
