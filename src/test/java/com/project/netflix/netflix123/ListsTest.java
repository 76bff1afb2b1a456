/*
 * Opens the lists behind the home screen's see-all controls and checks what each grid shows and
 * where a tap on an item leads. Each test starts from home(), taps a see-all control or a row
 * cell, and runs the looper with waitUntil() until the grid's adapter or child count reaches the
 * expected number. It then taps an item, reads the stored id back from the "grid_click_movieId"
 * preferences, and uses follow() to check which details activity was started.
 */
package com.project.netflix.netflix123;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ListsTest extends AppTest {

    /**
     * Title on the shared toolbar, which names the list that the see-all tap opened.
     */
    private static String toolbar(Updated_mainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_tv)).getText().toString();
    }

    /**
     * Id of the last tapped title, kept under "movieId"; a result of 0 means nothing was stored.
     */
    private static int tapped(Context context) {
        return context.getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE).getInt("movieId", 0);
    }

    /**
     * Overrides the class's w1200dp-h2400dp with a small screen, so the grid has to be scrolled to
     * reach its end.
     */
    @Test
    @Config(qualifiers = "w320dp-h250dp")
    public void pagedListAppendsTheNextPageWhenScrolledToItsEnd() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.movies_intheatre_seeall));
        assertEquals("IN THEATRE", toolbar(activity));
        final RecyclerView grid = ((PullToLoadView) activity.findViewById(R.id.movie_intheater_grid)).getRecyclerView();
        // The first page holds six items.
        waitUntil(() -> grid.getAdapter().getItemCount() == 6);
        // The sleep gives any request already on the network threads time to answer, and one
        // looper step delivers it; the count must still be 6, so no page is requested before the
        // user scrolls.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(6, grid.getAdapter().getItemCount());

        // Scrolling to the last of the six reaches the end of the list and asks for page two,
        // giving 6 + 2 = 8 items.
        grid.scrollToPosition(5);
        waitUntil(() -> grid.getAdapter().getItemCount() == 8);
        grid.scrollToPosition(7);
        // Waits until position 7 is bound, so the holders read below exist.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(7) != null);
        assertEquals(Arrays.asList("Salt Road"), texts(grid.findViewHolderForAdapterPosition(6).itemView));
        // total_pages is 2: nothing more is asked for.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(8, grid.getAdapter().getItemCount());

        // Tapping the last appended item shows that page-two items open details too; its id, 111,
        // is stored.
        tap(grid.findViewHolderForAdapterPosition(7).itemView);
        assertEquals(111, tapped(activity));
        follow(Gridview_layout_expanded.class);
    }

    @Test
    public void genreListShowsThatGenresMovies() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.movies_Animation_seeall));
        assertEquals("ANIMATION", toolbar(activity));
        final RecyclerView grid = ((PullToLoadView) activity.findViewById(R.id.movie_genre_grid)).getRecyclerView();
        // Seven animation titles, which include the two that the home row leaves out.
        waitUntil(() -> grid.getChildCount() == 7);
        assertEquals(Arrays.asList("Paper Moon Fox", "Cloud Cobblers", "Tin Garden", "Lantern Kites", "Moss and Moth", "Pebble Patrol",
                "Snowglobe Town"), texts(grid));
        // Seventh cell, "Snowglobe Town", stores id 116.
        tap(grid.getChildAt(6));
        assertEquals(116, tapped(activity));
        follow(Gridview_layout_expanded.class);
    }

    @Test
    public void tvNowRunningListOpensTvDetails() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.tv_now_running_seeall));
        final RecyclerView grid = ((PullToLoadView) activity.findViewById(R.id.television_child_grid)).getRecyclerView();
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("Harbor Lights", "Desk Nine"), texts(grid));
        // Second cell, "Desk Nine", stores id 202 and opens the TV details screen, not the movie
        // one.
        tap(grid.getChildAt(1));
        assertEquals(202, tapped(activity));
        follow(TvDetail_Expanded.class);
    }

    @Test
    public void showTappedOnTheHomeScreenOpensTvDetails() throws Exception {
        Updated_mainActivity activity = home();
        // Second top-rated cell, "Starfall Academy", id 203.
        View show = ((RecyclerView) activity.findViewById(R.id.tv_top_rated_list)).getChildAt(1);
        tap(show);
        assertEquals(203, tapped(activity));
        TvDetail_Expanded details = follow(TvDetail_Expanded.class);
        waitUntil(() -> texts(details).contains("Starfall Academy"));
        // The episodes link is shown on TV details.
        assertTrue(texts(details).contains("View all episodes"));
    }
}
