package com.project.netflix.netflix123.extra;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the app: its worker threads start once, not again for every screen,
 * row or tap, and serve every request while the app runs.
 */
public class AppRequestQueue {
    private static RequestQueue instance;

    private AppRequestQueue() {
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }
}
