/*
 * Checks the main screen's News, Search and Trailer tabs against the backend data. Each list sits
 * in a PullToLoadView stub, whose scroll listener asks for the next six-item page once the last
 * row is on screen, so a wait for every row covers both pages. For search, each query is checked
 * by waiting until the activity has put a new grid in place and only then reading its rows.
 */
package com.project.netflix.netflix123;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    @Test
    public void newsListsEveryPageWithAdSlotsAndOpensAnItem() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.updaed_maiunactivity_news));
        final RecyclerView list = ((PullToLoadView) activity.findViewById(R.id.news_patginator)).getRecyclerView();
        // 11 rows are the 8 stories, which come over two pages, plus ad slots at rows 3, 6 and 9;
        // both counts must reach 11, because rows are read below by child index.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() == 11);
        assertEquals(Arrays.asList("Iron Harbor tops the weekend box office", "The harbour thriller opened first in forty countries.",
                "March 5,2016"), texts(list.getChildAt(0)));
        // Rows 3, 6 and 9 are ad slots; the others hold every story, in order.
        List<String> stories = new ArrayList<>();
        for (int row = 0; row < 11; row++) {
            View ad = list.getChildAt(row).findViewById(R.id.adView1);
            // Only rows 3, 6 and 9 hold an AdView; every other row has no adView1, so ad is null
            // there and the row's first text is its title.
            assertEquals(row % 3 == 0 && row > 0, ad instanceof AdView);
            if (ad == null) stories.add(texts(list.getChildAt(row)).get(0));
        }
        assertEquals(Arrays.asList("Iron Harbor tops the weekend box office", "Paper Moon Fox gets a sequel", "Harbor Lights renewed for a third season",
                "Festival line-up announced", "Salt Road wins best picture", "Desk Nine moves to Thursdays", "Cloud Cobblers restored in 4K",
                "Starfall Academy casting call"), stories);

        // Row 1 is the second story, so its detail screen must show Paper Moon Fox with that
        // story's date and body.
        tap(list.getChildAt(1).findViewById(R.id.news_model_layout));
        NewsExpandActivity item = follow(NewsExpandActivity.class);
        assertEquals(Arrays.asList("Paper Moon Fox gets a sequel", "April 1,2016", "The studio confirmed a second film about the paper fox."),
                texts(item));
    }

    @Test
    public void searchShowsTheMatchingTitlesForEachQuery() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.updaed_maiunactivity_search));
        SearchActivity search = follow(SearchActivity.class);
        SearchView searchView = search.findViewById(R.id.searchView);
        assertEquals("Type Movie name here", searchView.getQueryHint().toString());

        // The backend matches titles ignoring case, so "harbor" yields the single title asserted
        // below.
        searchView.setQuery("harbor", false);
        final RecyclerView[] grid = new RecyclerView[1];
        // The one-slot array lets the lambda hand out the grid it found; results gives null until
        // a search grid is in the layout, and the wait treats that as not ready.
        waitUntil(() -> (grid[0] = results(search)) != null && grid[0].getChildCount() == 1);
        assertEquals(Arrays.asList("Iron Harbor"), texts(grid[0]));

        searchView.setQuery("CLOUD", false);
        // A RecyclerView other than the saved one means the grid was replaced for the new query;
        // "CLOUD" still finds Cloud Cobblers because matching ignores case.
        waitUntil(() -> results(search) != grid[0] && results(search).getChildCount() == 1);
        assertEquals(Arrays.asList("Cloud Cobblers"), texts(results(search)));
        tap(results(search).getChildAt(0));
        // The tap must save the movie id under grid_click_movieId before the expanded screen
        // opens; 106 is that title's id in the backend data, while the default 0 would mean
        // nothing was saved.
        assertEquals(106, search.getSharedPreferences("grid_click_movieId", Context.MODE_PRIVATE).getInt("movieId", 0));
        follow(Gridview_layout_expanded.class);

        grid[0] = results(search);
        searchView.setQuery("", false);
        // An empty query matches nothing on the backend, but the replacement grid must have its
        // adapter before its count can be read.
        waitUntil(() -> results(search) != grid[0] && results(search).getAdapter() != null);
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(0, results(search).getAdapter().getItemCount());
    }

    /**
     * Null while the activity's layout holds no search_grid view.
     */
    private static RecyclerView results(SearchActivity search) {
        PullToLoadView grid = search.findViewById(R.id.search_grid);
        return grid == null ? null : grid.getRecyclerView();
    }

    @Test
    public void trailerTabListsTrailersAndPlaysOne() throws Exception {
        Updated_mainActivity activity = home();
        tap(activity.findViewById(R.id.updaed_maiunactivity_trailer));
        final RecyclerView list = ((PullToLoadView) activity.findViewById(R.id.trailer_list)).getRecyclerView();
        // Seven trailers span two pages (6 + 1), so all seven rows appear only after the second
        // page is loaded.
        waitUntil(() -> list.getChildCount() == 7);
        assertEquals(Arrays.asList("Iron Harbor - Official Trailer", "Last Signal - Official Trailer", "Night Runners - Official Trailer",
                "Paper Moon Fox - Official Trailer", "Cloud Cobblers - Official Trailer", "Quiet Hours - Official Trailer",
                "Salt Road - Official Trailer"), texts(list));
        // Row 2 is Night Runners; its thumbnail must send an ACTION_VIEW intent carrying the
        // YouTube watch link, which getNextStartedActivity takes off the queue.
        tap(list.getChildAt(2).findViewById(R.id.expandgrid_video_layout_thumb_trailer));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=Qe5nT4uVb1M", intent.getDataString());
        // The thumbnail must still be shown after the tap.
        assertTrue(list.getChildAt(2).findViewById(R.id.expandgrid_video_layout_thumb_trailer).isShown());
    }
}
