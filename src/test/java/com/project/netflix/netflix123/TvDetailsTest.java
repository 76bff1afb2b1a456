/*
 * Opens shows from the home screen's top rated row and checks TvDetail_Expanded, the season tabs
 * of AllEpisodeTabLayout and Episode_details_expanded against the backend data. harborLights and
 * episodes read the screens' fields directly. Each test waits on those fields before asserting,
 * since the screens fill in after their answers arrive. Season pages are read by 0-based index,
 * while the tabs are labelled from Season 1.
 */
package com.project.netflix.netflix123;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TvDetailsTest extends AppTest {

    /** Opens Harbor Lights (two seasons) from the home screen's top rated row. */
    private static TvDetail_Expanded harborLights() throws Exception {
        Updated_mainActivity home = home();
        tap(((RecyclerView) home.findViewById(R.id.tv_top_rated_list)).getChildAt(0));
        final TvDetail_Expanded details = follow(TvDetail_Expanded.class);
        // A non-empty release date is taken as the sign that the details answer has been shown.
        waitUntil(() -> details.gridexpand_releaseDate.getText().length() > 0);
        return details;
    }

    /**
     * Gives an empty list instead of failing while the pager has no adapter, has too few pages, or
     * holds a page whose list or adapter isn't built yet, so it is safe to call inside waitUntil;
     * once ready it gives the rows' texts in order.
     */
    private static List<String> episodes(AllEpisodeTabLayout screen, int season) {
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) screen.Pager.getAdapter();
        if (pages == null || pages.getCount() <= season) return Arrays.asList();
        RecyclerView list = ((AllEpisodes_recyclarview) pages.getItem(season)).recyclerView;
        return list == null || list.getAdapter() == null ? Arrays.<String>asList() : texts(list);
    }

    @Test
    public void showsTheShowFromTheBackend() throws Exception {
        TvDetail_Expanded details = harborLights();
        List<String> texts = texts(details);
        // episode_run_time [40, 50] adds up to 90 minutes.
        for (String expected : Arrays.asList("Harbor Lights", "April 12,2015", "Drama", "1hrs 30mins", "8.4 /10 (1200 votes)",
                "A harbour town keeps its secrets, one season at a time.", "Mara Quint", "Sheriff Dunn", "SIMILAR TV SHOWS",
                "Starfall Academy", "View all episodes")) {
            // contains, not equality, because the screen holds more texts than these; on failure
            // the message prints every text found.
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
        assertEquals(1, details.recyclerViewHorizontal.getAdapter().getItemCount());
        // The first entry of the second horizontal list opens another details screen; the wait
        // reads that new screen, so the first screen's texts can't satisfy it.
        tap(details.recyclerViewHorizontal1.getChildAt(0).findViewById(R.id.expandgrid_casting_img));
        final TvDetail_Expanded similar = follow(TvDetail_Expanded.class);
        waitUntil(() -> texts(similar).contains("Cadets train to catch falling stars."));
        assertEquals(View.GONE, similar.Trailer.getVisibility());
    }

    @Test
    public void eachSeasonTabListsItsOwnEpisodes() throws Exception {
        TvDetail_Expanded details = harborLights();
        tap(details.gridexpand_viewallepisodes);
        final AllEpisodeTabLayout screen = follow(AllEpisodeTabLayout.class);
        // Both tabs must exist and season 1's page must already have rows before anything is
        // asserted.
        waitUntil(() -> screen.tabLayout.getTabCount() == 2 && episodes(screen, 0).size() > 0);
        assertEquals("Harbor Lights", screen.tv_show_name_allepisodes.getText().toString());
        assertEquals("Season 1", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Season 2", screen.tabLayout.getTabAt(1).getText().toString());
        // Three texts per aired episode, number then name then air date: episode 2 gives 2, Low
        // Tide, April 19,2015.
        assertEquals(Arrays.asList("1", "The Fog Comes In", "April 12,2015", "2", "Low Tide", "April 19,2015", "3", "Lantern Night", "April 26,2015"),
                episodes(screen, 0));

        // Selecting the second tab must load season 2 separately; the wait is on Undertow, which
        // appears only in that season.
        screen.tabLayout.getTabAt(1).select();
        waitUntil(() -> episodes(screen, 1).contains("Undertow"));
        assertEquals(Arrays.asList("1", "New Keeper", "May 1,2016", "2", "Undertow", "May 8,2016"), episodes(screen, 1));
    }

    @Test
    public void episodesAfterASimilarShowAreThisShows() throws Exception {
        TvDetail_Expanded details = harborLights();
        assertTrue(texts(visitSimilar(details)).contains("Starfall Academy"));
        // After visiting a similar show, this first screen's link must still lead to Harbor Lights
        // rather than to the show viewed last.
        tap(details.gridexpand_viewallepisodes);
        final AllEpisodeTabLayout screen = follow(AllEpisodeTabLayout.class);
        waitUntil(() -> screen.tabLayout.getTabCount() == 2);
        assertEquals("Harbor Lights", screen.tv_show_name_allepisodes.getText().toString());
    }

    @Test
    public void tappedEpisodeShowsItsDetails() throws Exception {
        TvDetail_Expanded details = harborLights();
        tap(details.gridexpand_viewallepisodes);
        final AllEpisodeTabLayout screen = follow(AllEpisodeTabLayout.class);
        waitUntil(() -> episodes(screen, 0).contains("Low Tide"));
        // Row 1 of the first season's list is episode 2, Low Tide.
        tap(((AllEpisodes_recyclarview) ((FragmentStatePagerAdapter) screen.Pager.getAdapter()).getItem(0)).recyclerView.getChildAt(1));
        Episode_details_expanded episode = follow(Episode_details_expanded.class);
        assertTrue(texts(episode).containsAll(Arrays.asList("Low Tide", "Season - 1", "Episod - 2", "Air Date", "April 19,2015",
                "The sheriff finds a key.", "8.1/10 (38 votes)")));
    }

    @Test
    public void anEpisodeNotAiredYetShowsWithoutDateAndOpens() throws Exception {
        Updated_mainActivity home = home();
        tap(((RecyclerView) home.findViewById(R.id.tv_top_rated_list)).getChildAt(1));
        final TvDetail_Expanded details = follow(TvDetail_Expanded.class);
        waitUntil(() -> texts(details).contains("Starfall Academy"));
        tap(details.gridexpand_viewallepisodes);
        final AllEpisodeTabLayout screen = follow(AllEpisodeTabLayout.class);
        waitUntil(() -> episodes(screen, 0).contains("Second Star"));
        // Episode 2 contributes only its number and name, with no air date text, so two episodes
        // give five texts.
        assertEquals(Arrays.asList("1", "Orientation", "January 15,2016", "2", "Second Star"), episodes(screen, 0));
        tap(((AllEpisodes_recyclarview) ((FragmentStatePagerAdapter) screen.Pager.getAdapter()).getItem(0)).recyclerView.getChildAt(1));
        Episode_details_expanded episode = follow(Episode_details_expanded.class);
        // A zero rating with no votes is still shown, as 0/10 (0 votes).
        assertTrue(texts(episode).containsAll(Arrays.asList("Second Star", "Season - 1", "Episod - 2", "A star falls out of season.",
                "0/10 (0 votes)")));
    }
}
