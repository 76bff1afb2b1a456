/*
 * Checks the home screen of Updated_mainActivity: the text of its seven rows, the bottom tabs and
 * which icon each marks, the back key's path from another tab to the exit dialog, and that screens
 * request ads. Screens are either launched directly or reached through a tap followed by follow().
 * Row contents are read with texts(), and icons by the resource id their drawable was made from.
 * Ad loads are counted through AdRequest.LOADS, which the base class empties before each test, so
 * its size counts only this test's loads.
 */
package com.project.netflix.netflix123;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * Text of every visible TextView under the view with this id, in layout order, which gives one
     * title per bound cell of a row.
     */
    private static List<String> row(Activity activity, int id) {
        return texts(activity.findViewById(id));
    }

    /**
     * Resource id that the ImageView's current drawable was created from, read through its
     * Robolectric shadow and compared below with each tab's selected mipmap.
     */
    private static int drawableOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Volley's network threads alive now. */
    private static long networkThreads() {
        // Counts live threads of Volley's NetworkDispatcher class; a started request queue runs
        // its own dispatchers, so an unchanged count shows that no second queue was started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void homeShowsTheSevenRowsAndOpensAMovie() throws Exception {
        final Updated_mainActivity activity = home();
        // waitForRows only waits for adapters; this also waits until every row has bound cells
        // with text.
        waitUntil(() -> Arrays.stream(ROWS).allMatch(id -> row(activity, id).size() > 0));
        assertEquals(Arrays.asList("Iron Harbor", "Last Signal", "Paper Moon Fox", "Cloud Cobblers", "Quiet Hours", "Grand Slam Summer"),
                row(activity, R.id.movies_intheatre_list));
        // Action and Animation leave out the first two of their genre, as the code does.
        assertEquals(Arrays.asList("Night Runners", "Steel Verdict"), row(activity, R.id.movies_action_list));
        assertEquals(Arrays.asList("Tin Garden", "Lantern Kites", "Moss and Moth", "Pebble Patrol"), row(activity, R.id.movies_Animation_list));
        assertEquals(Arrays.asList("Night Runners", "Steel Verdict", "Tin Garden", "Untitled Lighthouse Project"), row(activity, R.id.movies_Upcoming_list));
        assertEquals(Arrays.asList("Harbor Lights", "Desk Nine"), row(activity, R.id.tv_now_running_list));
        assertEquals(Arrays.asList("Harbor Lights", "Starfall Academy", "Kitchen Wars"), row(activity, R.id.tv_top_rated_list));
        assertEquals(Arrays.asList("Desk Nine", "Starfall Academy", "Kitchen Wars"), row(activity, R.id.tv_popular_list));
        // Home is the tab marked at start.
        assertEquals(R.mipmap.home_selected, drawableOf(activity, R.id.home_img));

        // Opened again, the home screen starts no more network threads: the app keeps one queue.
        long threads = networkThreads();
        home();
        assertEquals(threads, networkThreads());

        RecyclerView upcoming = activity.findViewById(R.id.movies_Upcoming_list);
        // Second Upcoming cell, "Steel Verdict", stores id 104 before its details screen starts.
        tap(upcoming.getChildAt(1));
        assertEquals(104, activity.getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE).getInt("movieId", 0));
        follow(Gridview_layout_expanded.class);
    }

    @Test
    public void eachTabMarksOnlyItsOwnIcon() throws Exception {
        // No waitForRows here: only tabs are tapped, so the rows need not load.
        Updated_mainActivity activity = launch(Updated_mainActivity.class);
        // The four arrays are parallel by index: the tab, its icon, that icon's selected image,
        // and the toolbar title expected after the tap.
        int[] tabs = {R.id.updaed_maiunactivity_news, R.id.updaed_maiunactivity_trailer, R.id.updaed_maiunactivity_account, R.id.updaed_maiunactivity_home};
        int[] icons = {R.id.news_img, R.id.trailer_img, R.id.account_img, R.id.home_img};
        int[] selected = {R.mipmap.new1_selected, R.mipmap.trailer_selected, R.mipmap.account1_selected, R.mipmap.home_selected};
        // Home has null, so its toolbar title is not checked.
        String[] titles = {"News", "TRAILER", "ACCOUNT", null};
        for (int t = 0; t < tabs.length; t++) {
            tap(activity.findViewById(tabs[t]));
            for (int i = 0; i < icons.length; i++) {
                // Only icon t may show its selected image; for example, after the News tap (t =
                // 0), news_img is selected and the other three are not.
                assertEquals(i == t, drawableOf(activity, icons[i]) == selected[i]);
            }
            if (titles[t] != null) {
                assertEquals(titles[t], ((android.widget.TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());
            }
        }
        // Home is tapped last, so the pager slot holds the home fragment again.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.updated_mainactivity_viewpager) instanceof Updated_mainFragment);
        // Search opens as a separate activity, not as a fragment in the pager slot.
        tap(activity.findViewById(R.id.updaed_maiunactivity_search));
        follow(SearchActivity.class);
    }

    @Test
    public void backGoesHomeThenAsksBeforeExit() throws Exception {
        Updated_mainActivity activity = launch(Updated_mainActivity.class);
        // Other keys, such as volume, keep their default handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Leaves home first, so the first back press has a screen to return to.
        tap(activity.findViewById(R.id.updaed_maiunactivity_news));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.updated_mainactivity_viewpager) instanceof NewsFragment);

        // Back from a non-home tab swaps in the home fragment and shows no dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.updated_mainactivity_viewpager) instanceof Updated_mainFragment);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Back on home shows the exit dialog instead of finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The No button closes the dialog and keeps the activity running.
        tap(dialog.findViewById(R.id.exit_no));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A further back press shows a new dialog, so it is fetched again; Yes finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyAdRequestGoesToTheStandInAndNoScreenFails() throws Exception {
        // LOADS records each ad load by kind; launching home records an interstitial and a banner.
        Updated_mainActivity activity = launch(Updated_mainActivity.class);
        waitUntil(() -> AdRequest.LOADS.contains("interstitial"));
        assertTrue(AdRequest.LOADS.contains("banner"));
        for (int tab : new int[]{R.id.updaed_maiunactivity_news, R.id.updaed_maiunactivity_trailer, R.id.updaed_maiunactivity_account}) {
            // Size before the tap, so growth shows that this tab made a new load.
            int before = AdRequest.LOADS.size();
            tap(activity.findViewById(tab));
            // The account tab is not required to load an ad, so there is no wait for it.
            if (tab != R.id.updaed_maiunactivity_account) {
                final int count = before;
                waitUntil(() -> AdRequest.LOADS.size() > count);
            }
        }
        // News rows: every third row after the first is an ad slot that asks the stand-in.
        tap(activity.findViewById(R.id.updaed_maiunactivity_news));
        // The interstitial, the banner and one load each for news and trailer give at least four,
        // so this waits for at least one more, from the news list's ad rows.
        waitUntil(() -> AdRequest.LOADS.size() > 4);
        // Each screen is launched with no intent extras; it must start and add at least one ad
        // load.
        for (Class<? extends Activity> screen : Arrays.asList(SearchActivity.class, NewsExpandActivity.class,
                Gridview_layout_expanded.class, TvDetail_Expanded.class, AllEpisodeTabLayout.class)) {
            int before = AdRequest.LOADS.size();
            assertNotNull(launch(screen));
            assertTrue(screen.getName(), AdRequest.LOADS.size() > before);
        }
    }
}
