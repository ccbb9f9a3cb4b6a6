/*
 * Drives gm_view as a user reaches it: with the intent captured from the home's click, a grid
 * filled from the StubServer, pages loaded by flings, and cards tapped one by one. The reuse test
 * rebinds live holders to other positions to check that listeners follow the item, not the holder.
 */
package com.meldevo.zkchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevo.zkchannel.Adapter.gm_adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** Opens gm_view as the home's first see-all image does. */
    private static gm_view group() throws Exception {
        MainActivity home = Host.home(null);
        home.findViewById(R.id.imageView_001).performClick();
        // Reuses the exact intent the home started, so gm_view gets the same extras a user would:
        // groupid 1, item_id NULL and URL_One.
        return Robolectric.buildActivity(gm_view.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void toolbarShowsTitleAndUpCloses() throws Exception {
        gm_view group = group();
        assertEquals(group.getString(R.string.toolbar_title), ((TextView) group.findViewById(R.id.toolbar_textv)).getText().toString());
        assertTrue((group.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Robolectric's clickMenuItem routes the up arrow through the menu callbacks, which must
        // finish the screen.
        shadowOf(group).clickMenuItem(android.R.id.home);
        assertTrue(group.isFinishing());
    }

    @Test
    public void gridLoadsTwelveMoreEachTimeItStopsAtTheBottom() throws Exception {
        gm_view group = group();
        RecyclerView grid = group.findViewById(R.id.recyclerview_gm);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        Host.waitFor(() -> grid.getChildCount() > 0);
        assertEquals("Film 1", ((TextView) grid.getChildAt(0).findViewById(R.id.textView_grid_card)).getText().toString());

        // Each fling to the bottom loads one more page: 12 + 12 = 24, and the last page adds only
        // 3, so the total stops at 27 rather than 36.
        grid.fling(0, 8000);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 24);
        grid.fling(0, 8000);
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 27);
    }

    @Test
    public void cardsOpenMovieOrWebPage() throws Exception {
        gm_view group = group();
        RecyclerView grid = group.findViewById(R.id.recyclerview_gm);
        Host.waitFor(() -> grid.getChildCount() >= 4);

        // Card 0 is a movie: tapping its layout opens movie_view with the card's id, name and
        // image address.
        grid.getChildAt(0).findViewById(R.id.linearLayout_grid_card).performClick();
        Intent movie = shadowOf(group).getNextStartedActivity();
        assertEquals(movie_view.class.getName(), movie.getComponent().getClassName());
        assertEquals("1", movie.getStringExtra("movie_id"));
        assertEquals("Film 1", movie.getStringExtra("movie_name"));
        assertTrue(movie.getStringExtra("movie_url").endsWith("/img/green.png"));

        // Card 3 is a web card; its image takes the tap and opens its web link in web_view.
        grid.getChildAt(3).findViewById(R.id.image_view_grid_card).performClick();
        Intent web = shadowOf(group).getNextStartedActivity();
        assertEquals(web_view.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/one/watch4", web.getStringExtra("readUrl"));
    }

    @Test
    public void reusedCardOpensOnlyItsNewItem() throws Exception {
        gm_view group = group();
        RecyclerView grid = group.findViewById(R.id.recyclerview_gm);
        Host.waitFor(() -> grid.getChildCount() >= 4);
        gm_adapter adapter = (gm_adapter) grid.getAdapter();

        // Calling bindViewHolder on a live holder mimics recycling: the holder that showed web
        // card 3 now shows movie 0.
        gm_adapter.ViewHolder webCard = (gm_adapter.ViewHolder) grid.findViewHolderForAdapterPosition(3);
        adapter.bindViewHolder(webCard, 0);
        webCard.itemView.findViewById(R.id.image_view_grid_card).performClick();
        // getNextStartedActivity returns null when nothing was started, so the old web listener on
        // the image must be gone.
        assertNull(shadowOf(group).getNextStartedActivity());
        webCard.itemView.performClick();
        assertEquals("1", shadowOf(group).getNextStartedActivity().getStringExtra("movie_id"));

        gm_adapter.ViewHolder movieCard = (gm_adapter.ViewHolder) grid.findViewHolderForAdapterPosition(1);
        // The reverse case: a movie holder rebound to the web card must lose its whole-card movie
        // listener.
        adapter.bindViewHolder(movieCard, 3);
        movieCard.itemView.performClick();
        assertNull(shadowOf(group).getNextStartedActivity());
    }

    @Test
    public void interstitialIsShownOnceAdsAreInitialized() throws Exception {
        group();
        // Waits for the ad's own log, then requires the first Ads entry to name gm_view, so no
        // interstitial may be logged before this screen.
        Host.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        assertEquals("interstitial test-interstitial shown on gm_view", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
