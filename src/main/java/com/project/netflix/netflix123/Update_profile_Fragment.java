/*
 * Builds the account tab: it sets the toolbar title, wires four buttons and keeps the login
 * button's label in step with the email stored under "loginStatus". Navigation away from the tab
 * goes through FragmentStack. Before a replace, a fresh copy of this fragment is pushed so the
 * activity's back key can restore it. Each time the view is built, a main fragment is pushed as
 * the tab's own way back. A stored non-empty email counts as logged in: profile then opens
 * favourites and login logs out, otherwise both lead to the Login activity.
 */
package com.project.netflix.netflix123;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.project.netflix.netflix123.extra.FragmentStack;

/**
 * Account tab fragment with profile, about, login/logout and share buttons; about, login/logout
 * and a logged-in profile push a fresh Update_profile_Fragment onto FragmentStack so the back key
 * returns here.
 */
public class Update_profile_Fragment  extends Fragment{

    View view;
    /**
     * Bound in onCreateView and read again in onResume to relabel login, so onResume relies on the
     * view having been created first.
     */
    Button profile, about, login, share;

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag another screen may
        // have set, bringing the status and navigation bars back.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.updated_profile_fragment_layout,container,false);
        // The title view lives in the activity layout, not in this fragment's view, so it is found
        // through the activity.
        TextView toolbar_text = getActivity().findViewById(R.id.toolbar_tv);
        toolbar_text.setText("ACCOUNT");
        profile = view.findViewById(R.id.updated_profile_profile);
        about = view.findViewById(R.id.updated_profile_about);
        login = view.findViewById(R.id.updated_profile_login);
        share = view.findViewById(R.id.updated_profile_share);


        // Runs on every view creation, so each visit to the tab stacks a new main fragment and a
        // back press from here lands on the main screen.
        final FragmentStack stack = FragmentStack.getInstance();
        Fragment f = new Updated_mainFragment();
        stack.push(f);


        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance is pushed rather than this one, so back rebuilds the account
                // screen from scratch; About goes into the activity's shared container.
                Fragment f = new Update_profile_Fragment();
                stack.push(f);
                getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new AboutUsFragment()).commit();
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing email defaults to the empty string, which is read as logged out, the
                // same test the login handler and onResume use.
                SharedPreferences preferences = getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
                String email = preferences.getString("email", "");
                if(email.equals("")){
                    // In the logged-out case nothing is pushed; the dialog either opens Login or
                    // just dismisses.
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                    mBuilder.setTitle("Please login to access this feature");
                    mBuilder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int dialogId) {
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    });
                    mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int dialogId) {
                            dialogInterface.dismiss();
                        }
                    });
                    mBuilder.show();
                }
                else {
                    // Only a screen that leaves this tab is stacked, so back returns here from it.
                    Fragment f = new Update_profile_Fragment();
                    stack.push(f);
                    getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Favorite_fragment()).commit();
                }



            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushed before the branch, so this happens both on logout and when Login is
                // opened.
                Fragment f = new Update_profile_Fragment();
                stack.push(f);
                SharedPreferences preferences = getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
                String status = preferences.getString("email", "");
                if(!(status.equals(""))){
                    // clear() wipes every key in loginStatus, not only the email; apply() updates
                    // the in-memory copy at once, so the new fragment's reread already sees the
                    // logout.
                    getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE).edit().clear().apply();
                    // Replacing with a new instance reruns onCreateView and onResume, which
                    // relabels the button to Login.
                    getFragmentManager().beginTransaction().replace(R.id.updated_mainactivity_viewpager, new Update_profile_Fragment(),"Profile").commit();
                }
                else{
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text send with a subject and a fixed link as body, offered through a
                // chooser; the flag asks that the chosen activity be cleared when this task is
                // reset.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share my Netflix");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.project.netflix.netflix123");
                startActivity(Intent.createChooser(shareIntent,"Share my Netflix!"));
            }
        });

        return view;
    }

    /**
     * The button label follows the stored login each time the tab shows, so it is right again
     * when the login screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        String email = getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE).getString("email", "");
        login.setText(email.equals("") ? "Login" : "Logout");
    }
}
