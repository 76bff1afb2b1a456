/*
 * Shows the fixed about screen and sets the toolbar title to ABOUT US. The title view belongs to
 * the hosting activity, so the fragment needs an activity whose layout holds toolbar_tv.
 */
package com.project.netflix.netflix123;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The about screen of the account tab.
 */
public class AboutUsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView toolbarText = getActivity().findViewById(R.id.toolbar_tv);
        toolbarText.setText("ABOUT US");
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.about_us_layout, container, false);
    }
}
