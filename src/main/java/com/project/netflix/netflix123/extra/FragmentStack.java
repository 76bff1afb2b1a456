package com.project.netflix.netflix123.extra;

import android.support.v4.app.Fragment;

import java.util.Stack;

/**
 * The one stack of screens that the back key returns to. setSize(1) leaves a single bottom entry
 * standing for the home screen.
 */
public class FragmentStack extends Stack<Fragment> {
    private static final FragmentStack instance = new FragmentStack();

    private FragmentStack() {
    }

    public static FragmentStack getInstance() {
        return instance;
    }
}
