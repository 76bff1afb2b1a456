package com.project.netflix.netflix123;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.project.netflix.netflix123.extra.FragmentStack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for each test, as a fresh app process would find it, and gives the
 * steps a user takes: launch, tap, wait for the screen, read its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp")
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        FragmentStack.getInstance().clear();
        AdRequest.LOADS.clear();
        FirebaseMessaging.TOPICS.clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The seven home rows. */
    protected static final int[] ROWS = {R.id.movies_intheatre_list, R.id.movies_action_list, R.id.movies_Animation_list,
            R.id.movies_Upcoming_list, R.id.tv_now_running_list, R.id.tv_top_rated_list, R.id.tv_popular_list};

    /** Waits until the seven home rows have their answers. */
    protected static void waitForRows(final Activity activity) throws Exception {
        waitUntil(() -> {
            for (int row : ROWS) {
                RecyclerView list = activity.findViewById(row);
                if (list == null || list.getAdapter() == null) return false;
            }
            return true;
        });
    }

    protected static Updated_mainActivity home() throws Exception {
        Updated_mainActivity activity = launch(Updated_mainActivity.class);
        waitForRows(activity);
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that the last tap asked for, as the system would. */
    protected static <T extends Activity> T follow(Class<T> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(activity.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    /**
     * Opens the first similar title of a details screen, waits until its screen has loaded and
     * goes back from it; gives the similar title's screen.
     */
    protected static Activity visitSimilar(Activity details) throws Exception {
        final RecyclerView similars = details.findViewById(R.id.recyclerViewHorizontal1);
        waitUntil(() -> similars.getChildCount() > 0);
        tap(similars.getChildAt(0).findViewById(R.id.expandgrid_casting_img));
        final Activity similar = follow(details.getClass());
        waitUntil(() -> similar.findViewById(R.id.favoriteImg).hasOnClickListeners());
        tap(similar.findViewById(R.id.expandgrid_back));
        return similar;
    }

    protected static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of every shown TextView under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
