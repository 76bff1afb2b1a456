/*
 * Robolectric tests of the account tab, login, logout, sharing, about, and the favourites flow,
 * run against a local backend on the port that the base class provides. Tests drive the screens by
 * tapping real views, follow the activities they start, and read the backend over HTTP to check
 * what the app actually sent. The loginStatus preferences are written directly to make a user
 * logged in or logged out. waitUntil conditions bridge the asynchronous requests before each
 * check.
 */
package com.project.netflix.netflix123;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The same preferences that Login writes and the other screens read; tests edit it to choose
     * who is logged in.
     */
    private static SharedPreferences loginStatus() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
    }

    /** What the backend itself holds as the user's favourites. */
    private JSONArray backendFavourites(int user) throws Exception {
        // The array holds movies and shows together, so its length counts every favourite the user
        // has.
        return new JSONObject(get("list_favourite?user_id=" + user)).getJSONArray("list_favourite");
    }

    private String get(String endpoint) throws Exception {
        // Calls the backend directly, bypassing the app, so checks see what the server holds
        // rather than what the screen shows.
        try (InputStream in = new URL("http://127.0.0.1:" + backend.port() + "/movies/" + endpoint).openStream()) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Opens the home screen, switches to the account tab, and returns that same activity.
     */
    private static Updated_mainActivity accountTab() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.updaed_maiunactivity_account));
        return activity;
    }

    private static Button loginButton(Updated_mainActivity activity) {
        return activity.findViewById(R.id.updated_profile_login);
    }

    private static void submit(Login screen, String email, String password) throws Exception {
        // Reset first, so the wait below sees only a toast raised by this submit.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.login_email)).setText(email);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        tap(screen.findViewById(R.id.login_button));
        // Login toasts for empty fields, a refusal, a success, and a network error, so waiting for
        // any toast covers every outcome.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void loginRefusesEmptyOrWrongInputAndStoresTheUser() throws Exception {
        // Built directly rather than through home, so the test can pause and resume it around the
        // login screen.
        ActivityController<Updated_mainActivity> main = Robolectric.buildActivity(Updated_mainActivity.class).setup();
        waitForRows(main.get());
        tap(main.get().findViewById(R.id.updaed_maiunactivity_account));
        assertEquals("Login", loginButton(main.get()).getText().toString());
        tap(loginButton(main.get()));
        // Paused while Login is on top; the resume at the end is what lets the tab show the new
        // login, as the last assert checks.
        main.pause();
        Login screen = follow(Login.class);

        // Empty password: refused before any request goes out.
        submit(screen, "ana@example.com", "");
        assertEquals("Please enter email and password", ShadowToast.getTextOfLatestToast());
        // Wrong password: the backend's message is toasted, and neither the preferences nor the
        // screen change.
        submit(screen, "ana@example.com", "secret2");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(loginStatus().contains("email") || screen.isFinishing());

        // Correct password: the screen closes, and the stored email and id match backend user 1.
        submit(screen, "ana@example.com", "secret1");
        assertTrue(screen.isFinishing());
        assertEquals("ana@example.com", loginStatus().getString("email", ""));
        assertEquals(1, loginStatus().getInt("id", 0));
        main.resume();
        assertEquals("Logout", loginButton(main.get()).getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndTheButtonReadsLoginAgain() throws Exception {
        // Logged in by writing the preferences directly, without going through the login screen.
        loginStatus().edit().putString("email", "ben@example.com").putInt("id", 2).apply();
        Updated_mainActivity activity = accountTab();
        assertEquals("Logout", loginButton(activity).getText().toString());
        // On a logged-in tab the same button logs out, removing the stored email and resetting its
        // label.
        tap(loginButton(activity));
        assertFalse(loginStatus().contains("email"));
        assertEquals("Login", loginButton(activity).getText().toString());
    }

    @Test
    public void aboutAndShare() throws Exception {
        Updated_mainActivity activity = accountTab();
        tap(activity.findViewById(R.id.updated_profile_share));
        // Sharing starts a chooser that wraps a text intent; its text is the store link for the
        // app's package.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.project.netflix.netflix123",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // About replaces the tab's content and sets the toolbar title from AboutUsFragment.
        tap(activity.findViewById(R.id.updated_profile_about));
        assertEquals("ABOUT US", ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString());
        assertTrue(texts(activity).contains(activity.getString(R.string.about_text)));
    }

    @Test
    public void profileAsksALoggedOutUserToLogIn() throws Exception {
        Updated_mainActivity activity = accountTab();
        // With no stored login, profile opens a dialog instead of the favourites.
        tap(activity.findViewById(R.id.updated_profile_profile));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Please login to access this feature"));
        // The negative button only dismisses the dialog; the positive button, tapped below, opens
        // Login.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());

        tap(activity.findViewById(R.id.updated_profile_profile));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        follow(Login.class);
    }

    @Test
    public void favouriteHeartAsksForLoginThenRecordsAndRemoves() throws Exception {
        // Runs the same flow for a movie (false) and a TV show (true). The preferences are cleared
        // each round, so the first tap always meets a logged-out user.
        for (boolean show : new boolean[]{false, true}) {
            loginStatus().edit().clear().apply();
            Updated_mainActivity home = home();
            // The first poster of the in-theatre movie row, or of the popular shows row.
            tap(((RecyclerView) home.findViewById(show ? R.id.tv_popular_list : R.id.movies_intheatre_list)).getChildAt(0));
            final android.app.Activity details = show ? follow(TvDetail_Expanded.class) : follow(Gridview_layout_expanded.class);
            final ImageView heart = details.findViewById(R.id.favoriteImg);
            // Tapping before the listener is attached would do nothing, so the test waits for it.
            waitUntil(() -> heart.hasOnClickListeners());
            tap(heart);
            // A logged-out tap only toasts and starts Login; no favourite is recorded.
            assertEquals("You are not logged in. Login first..", ShadowToast.getTextOfLatestToast());
            follow(Login.class);

            // Logged in without leaving the screen, so the same heart now records the favourite.
            loginStatus().edit().putString("email", "ben@example.com").putInt("id", 2).apply();
            tap(heart);
            assertEquals(R.drawable.redheart, shadowOf(heart.getDrawable()).getCreatedFromResId());
            // Saving goes over the network, so the backend is polled until the entry appears.
            waitUntil(() -> backendFavourites(2).length() == 1);
            JSONObject favourite = backendFavourites(2).getJSONObject(0);
            assertEquals(show ? "202" : "101", favourite.getString("movie_id"));
            assertEquals(show ? "Desk Nine" : "Iron Harbor", favourite.getString("title"));
            // The expected flag is 1 for the movie and 2 for the show.
            assertEquals(show ? "2" : "1", favourite.getString("flag"));

            // Opened again, the screen shows the stored state.
            ActivityController<? extends android.app.Activity> again = Robolectric.buildActivity(details.getClass()).setup();
            final ImageView storedHeart = again.get().findViewById(R.id.favoriteImg);
            waitUntil(() -> storedHeart.hasOnClickListeners());
            // A fresh screen for the same title starts with the red heart, because it reads the
            // stored state.
            assertEquals(R.drawable.redheart, shadowOf(storedHeart.getDrawable()).getCreatedFromResId());

            // Tapping a red heart turns it grey at once and then removes the favourite from the
            // backend.
            tap(storedHeart);
            assertEquals(R.drawable.greyheart, shadowOf(storedHeart.getDrawable()).getCreatedFromResId());
            waitUntil(() -> backendFavourites(2).length() == 0);
        }
    }

    @Test
    public void heartAfterASimilarTitleRecordsThisScreensTitle() throws Exception {
        // Logged in once, for both rounds.
        loginStatus().edit().putString("email", "ben@example.com").putInt("id", 2).apply();
        for (boolean show : new boolean[]{false, true}) {
            Updated_mainActivity home = home();
            tap(((RecyclerView) home.findViewById(show ? R.id.tv_top_rated_list : R.id.movies_intheatre_list)).getChildAt(0));
            final android.app.Activity details = show ? follow(TvDetail_Expanded.class) : follow(Gridview_layout_expanded.class);
            // After visiting a similar title, the heart must still record this screen's own title:
            // 101 for the movie and 201 for the top-rated show.
            visitSimilar(details);

            tap(details.findViewById(R.id.favoriteImg));
            waitUntil(() -> backendFavourites(2).length() == 1);
            assertEquals(show ? "201" : "101", backendFavourites(2).getJSONObject(0).getString("movie_id"));
            // Removing it again leaves the backend empty for the next round.
            tap(details.findViewById(R.id.favoriteImg));
            waitUntil(() -> backendFavourites(2).length() == 0);
        }
    }

    @Test
    public void favouritesGridOpensDeletesAndRefreshes() throws Exception {
        get("favourite?user_id=1&fav=1&movie_id=105&poster_path=/poster-105.jpg&title=Paper%20Moon%20Fox");
        get("favourite_tv?user_id=1&fav=1&movie_id=203&poster_path=/tv-poster-203.jpg&title=Starfall%20Academy");
        // User 1 now has one movie and one show, both recorded directly at the backend just above.
        loginStatus().edit().putString("email", "ana@example.com").putInt("id", 1).apply();
        Updated_mainActivity activity = accountTab();
        tap(activity.findViewById(R.id.updated_profile_profile));
        final GridView grid = activity.findViewById(R.id.favorite_grid);
        // Both kinds of favourite appear in one grid, the movie first.
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals(java.util.Arrays.asList("Paper Moon Fox", "Starfall Academy"), texts(grid));

        // A movie favourite opens the movie details. A show favourite opens the TV details after
        // storing its id under grid_click_movieId.
        tap(grid.getChildAt(0).findViewById(R.id.favorite_main_layout));
        follow(Gridview_layout_expanded.class);
        tap(grid.getChildAt(1).findViewById(R.id.favorite_main_layout));
        assertEquals(203, activity.getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE).getInt("movieId", 0));
        follow(TvDetail_Expanded.class);

        // Deleting the first cell removes the movie from the grid and from the backend, leaving
        // the show.
        tap(grid.getChildAt(0).findViewById(R.id.favorite_delete));
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals(java.util.Arrays.asList("Starfall Academy"), texts(grid));
        assertEquals(1, backendFavourites(1).length());

        // Pull to refresh: a recorded favourite shows up after the reload, and the spinner stops,
        // so that a second pull reloads again.
        get("favourite?user_id=1&fav=1&movie_id=110&poster_path=/poster-110.jpg&title=Salt%20Road");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.main_swipe);
        pull(swipe);
        waitUntil(() -> grid.getChildCount() == 2 && !swipe.isRefreshing());
        get("favourite_tv?user_id=1&fav=0&movie_id=203");
        // The show, removed at the backend with fav=0, disappears after the next pull.
        pull(swipe);
        waitUntil(() -> grid.getChildCount() == 1 && !swipe.isRefreshing());
        assertEquals(java.util.Arrays.asList("Salt Road"), texts(grid));

        // Two deletes before the first answer is in: each removes its own favourite.
        get("favourite?user_id=1&fav=1&movie_id=105&poster_path=/poster-105.jpg&title=Paper%20Moon%20Fox");
        get("favourite_tv?user_id=1&fav=1&movie_id=203&poster_path=/tv-poster-203.jpg&title=Starfall%20Academy");
        pull(swipe);
        waitUntil(() -> grid.getChildCount() == 3 && !swipe.isRefreshing());
        // performClick returns true only when a listener ran, so this checks that the delete view
        // has one.
        assertTrue(grid.getChildAt(0).findViewById(R.id.favorite_delete).performClick());
        // Waiting on the backend rather than the grid lets the second delete be tapped before the
        // app has handled the first answer.
        while (backendFavourites(1).length() == 3) {
            Thread.sleep(20);
        }
        tap(grid.getChildAt(1).findViewById(R.id.favorite_delete));
        // Both deletes take effect: one entry is left, at the backend and in the grid.
        waitUntil(() -> grid.getChildCount() == 1 && backendFavourites(1).length() == 1);
        assertEquals(java.util.Arrays.asList("Starfall Academy"), texts(grid));
    }

    /** A finger drags down the refresh layout; it refreshes, and the spinner calls its listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // All events share this down time; each event's time steps forward with its y position.
        long time = SystemClock.uptimeMillis();
        // Down at x 600, y 100, then 34 moves in 30-pixel steps to y 1100, which is far enough
        // that the layout starts refreshing, as the assert below checks.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, 100, 0));
        for (int y = 110; y <= 1100; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 600, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 1200, MotionEvent.ACTION_UP, 600, 1100, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner's animation, which Robolectric doesn't run, ends by calling the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // Reflection reads the private mListener field, so this helper depends on that field's
        // name.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
