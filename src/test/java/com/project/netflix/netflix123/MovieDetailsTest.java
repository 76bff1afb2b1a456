/*
 * Opens a movie's details from a home row and checks what the screen shows for full and for sparse
 * backend answers, and where its trailer, similar, share and back controls lead. It also checks
 * that the backdrop opens a full-screen pager of the movie's images, which zooms and turns pages
 * under touch. details() follows the path a user takes: home(), a tap on a row cell, follow() to
 * the details activity, then a wait until the release date is filled. touch() builds the raw
 * pointer events for pinch and swipe gestures and sends them to the slider's window.
 */
package com.project.netflix.netflix123;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.project.netflix.netflix123.Adapter.FullScreenImageAdapter;
import com.project.netflix.netflix123.extra.TouchImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MovieDetailsTest extends AppTest {

    /** Opens the details of the movie at the given place of a home row, as a user's tap does. */
    static Gridview_layout_expanded details(int row, int position) throws Exception {
        Updated_mainActivity home = home();
        tap(((RecyclerView) home.findViewById(row)).getChildAt(position));
        final Gridview_layout_expanded details = follow(Gridview_layout_expanded.class);
        // A filled release date is the sign that the movie's answer has been shown; for a movie
        // without a date, the tests wait on the favourite button's listener instead.
        waitUntil(() -> details.gridexpand_releaseDate.getText().length() > 0);
        return details;
    }

    private static Intent started() {
        // Takes the next started intent off Robolectric's queue, so each call sees a later start;
        // the result is null if nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheMovieFromTheBackend() throws Exception {
        // First in-theatre cell, "Iron Harbor".
        Gridview_layout_expanded details = details(R.id.movies_intheatre_list, 0);
        List<String> texts = texts(details);
        // The release date renders as "March 5,2016", the runtime as hours and minutes, and the
        // rating as a score out of ten with its vote count; the cast names, roles and similar
        // titles follow.
        for (String expected : Arrays.asList("Iron Harbor", "March 5,2016", "Action, Drama", "The tide turns tonight.",
                "A dock worker uncovers a smuggling ring and has one night to stop it.", "2hrs 5mins", "7.5/10 (120 votes)",
                "Mara Quint", "Lena Voss", "Odell Brack", "Captain Rourke", "Last Signal", "Paper Moon Fox")) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
        // Two trailers fill the trailer row.
        assertEquals(2, details.recyclerViewHorizontal.getAdapter().getItemCount());
        // The episodes link belongs to TV details and stays hidden for a movie.
        assertEquals(View.GONE, details.gridexpand_viewallepisodes.getVisibility());
    }

    @Test
    public void emptyTrailerCastAndSimilarListsHideTheirSections() throws Exception {
        // Fourth Upcoming cell, "Untitled Lighthouse Project", whose trailer, cast and similar
        // lists are empty and which has no tagline.
        Gridview_layout_expanded details = details(R.id.movies_Upcoming_list, 3);
        // A movie with no votes still prints its rating as 0/10 (0 votes).
        assertTrue(texts(details).containsAll(Arrays.asList("Untitled Lighthouse Project", "June 1,2021", "1hrs 0mins", "0/10 (0 votes)")));
        for (View section : new View[]{details.gridexpanded_trailerlayout, details.expand_gridlayout_castinglayout,
                details.expandGrid_similarMoviesLayout, details.expandGrid_tagline}) {
            assertEquals(View.GONE, section.getVisibility());
        }
    }

    @Test
    public void aMovieWithoutReleaseDateOrRuntimeShowsTheRestOfItsDetails() throws Exception {
        // Second Upcoming cell, "Steel Verdict"; its second similar title is a movie with no
        // release date or runtime.
        Gridview_layout_expanded details = details(R.id.movies_Upcoming_list, 1);
        waitUntil(() -> details.recyclerViewHorizontal1.getChildCount() == 2);
        tap(details.recyclerViewHorizontal1.getChildAt(1).findViewById(R.id.expandgrid_casting_img));
        final Gridview_layout_expanded unknown = follow(Gridview_layout_expanded.class);
        // With no release date to wait for, the favourite button's listener is the sign that
        // loading has ended.
        waitUntil(() -> unknown.favoriteImg.hasOnClickListeners());
        // The missing fields leave their text empty, while the rest of the screen still fills.
        assertEquals("", unknown.gridexpand_releaseDate.getText().toString());
        assertEquals("", unknown.gridexpand_movieRuntime.getText().toString());
        assertTrue(texts(unknown).containsAll(Arrays.asList("Winter Orchard", "Drama", "An orchard keeper waits out the longest winter.",
                "0/10 (0 votes)", "Ruth Alder", "Steel Verdict")));
    }

    @Test
    public void trailerSimilarShareAndBack() throws Exception {
        // Third in-theatre cell, "Paper Moon Fox", which has one trailer.
        Gridview_layout_expanded details = details(R.id.movies_intheatre_list, 2);
        waitUntil(() -> details.recyclerViewHorizontal.getChildCount() == 1);
        // The trailer thumbnail starts a VIEW intent on the video's watch URL.
        tap(details.recyclerViewHorizontal.getChildAt(0).findViewById(R.id.expandgrid_video_layout_thumb));
        Intent trailer = started();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=Vb2Lk9pQx7S", trailer.getDataString());

        waitUntil(() -> details.recyclerViewHorizontal1.getChildCount() == 2);
        // The second similar title opens another details screen of the same class.
        tap(details.recyclerViewHorizontal1.getChildAt(1).findViewById(R.id.expandgrid_casting_img));
        final Gridview_layout_expanded similar = follow(Gridview_layout_expanded.class);
        waitUntil(() -> texts(similar).contains("Tin Garden"));

        // Share on the first screen, after the similar screen was opened, still sends this movie's
        // homepage, inside a chooser that wraps the send intent.
        tap(details.expandgrid_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://www.paper-moon-fox.example/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Back finishes the screen.
        tap(details.expandgrid_back);
        assertTrue(details.isFinishing());
    }

    private static FullScreenImageSlider slider(Gridview_layout_expanded details) throws Exception {
        // The backdrop tap opens the slider; the wait needs both the adapter and two laid-out
        // pages, one per image.
        tap(details.expandgrid_backdrop);
        final FullScreenImageSlider slider = follow(FullScreenImageSlider.class);
        waitUntil(() -> slider.pager.getAdapter() != null && slider.pager.getChildCount() == 2);
        return slider;
    }

    @Test
    public void backdropOpensAPagerOfTheMoviesImagesThatZoomsOnPinch() throws Exception {
        // Second in-theatre cell, "Last Signal".
        FullScreenImageSlider slider = slider(details(R.id.movies_intheatre_list, 1));
        assertEquals(2, slider.pager.getAdapter().getCount());
        TouchImageView image = slider.pager.getChildAt(0).findViewById(R.id.imgDisplay);
        // Events go to the window's decor view, so they travel the full dispatch path down to the
        // pager and the image.
        View window = slider.getWindow().getDecorView();
        // The zoom follows the fingers, as they reach the window: 300 px apart to 700.
        touch(window, 300, 700, 2);
        // Spreading the fingers from 300 to 700 px scales the image by 700 / 300 ≈ 2.33, within
        // 0.1.
        assertEquals(700f / 300, image.getScaleX(), 0.1f);
        // Pinching back from 700 to 300 returns the scale to 1.
        touch(window, 700, 300, 2);
        assertEquals(1f, image.getScaleX(), 0.01f);
        // One finger on an unzoomed image turns the page.
        touch(window, 1000, 200, 1);
        // A leftward swipe of 800 px in 200 ms moves to page index 1.
        assertEquals(1, slider.pager.getCurrentItem());
    }

    @Test
    public void backdropAfterASimilarMovieShowsThisMoviesImages() throws Exception {
        Gridview_layout_expanded details = details(R.id.movies_intheatre_list, 0);
        // A similar title is visited and left first; the slider opened afterwards must still show
        // this movie's images.
        visitSimilar(details);
        FullScreenImageSlider slider = slider(details);
        // The adapter's image list is private, so it is read by reflection: this movie's backdrop
        // first, then its poster.
        Field images = FullScreenImageAdapter.class.getDeclaredField("_imagePaths");
        images.setAccessible(true);
        assertEquals(Arrays.asList("http://image.tmdb.org/t/p/w500//backdrop-101.jpg", "http://image.tmdb.org/t/p/w500//poster-101.jpg"),
                images.get(slider.pager.getAdapter()));
    }

    /**
     * Fingers move across the window, from the first x to the second: two fingers that far apart
     * around the middle, or one finger from that point to that one.
     */
    private static void touch(View window, float from, float to, int fingers) {
        // Every event shares one down time; event times step 20 ms apart, so the last move is at
        // 200 ms and the final lift at 240 ms.
        long time = SystemClock.uptimeMillis();
        // Two pointer ids are always built; one-finger events pass a pointer count of 1, so only
        // the first entry is read.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            // Eleven positions from `from` to `to`; for example, 300 to 700 gives 300, 340, ...,
            // 700.
            float x = from + (to - from) * step / 10;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // Two fingers sit x apart, centred on 600: at x = 300 they are at 450 and 750. One
            // finger sits at x itself.
            coords[0].x = fingers == 1 ? x : 600 - x / 2;
            coords[1].x = 600 + x / 2;
            coords[0].y = coords[1].y = 400;
            // Step 0 puts down the first finger alone.
            if (step == 0) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // At step 0 the second finger goes down as pointer index 1; later steps move every
            // finger.
            int action = step > 0 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // With one finger, step 0 has no second pointer to put down, so only the moves are
            // sent.
            if (step > 0 || fingers == 2) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // At the end the second finger (index 1) lifts at 220 ms, leaving one pointer for the
            // final UP at 240 ms.
            if (step == 10 && fingers == 2) {
                action = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                window.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            if (step == 10) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time + 240, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }
}
