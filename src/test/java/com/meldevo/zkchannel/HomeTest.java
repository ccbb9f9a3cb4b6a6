/*
 * Starts the launcher screen against the StubServer and checks what the home f_two builds: the
 * slider, four category rows with their progress bars and see-all images, and five banners. Most
 * tests run the main looper through Host.waitFor until answers arrive. Two tests replace server
 * contexts and remove them in finally, because all tests share the server.
 */
package com.meldevo.zkchannel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.smarteist.autoimageslider.SliderView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Entry r of BARS, ROWS and SEE_ALL belongs to category row r + 1; for example, index 1 is
     * pB002, recyclerview002 and imageView_002.
     */
    static final int[] BARS = {R.id.pB001, R.id.pB002, R.id.pB003, R.id.pB004};
    static final int[] ROWS = {R.id.recyclerview001, R.id.recyclerview002, R.id.recyclerview003, R.id.recyclerview004};
    static final int[] SEE_ALL = {R.id.imageView_001, R.id.imageView_002, R.id.imageView_003, R.id.imageView_004};
    static final int[] BANNERS = {R.id.adView_ftwo_1, R.id.adView_ftwo_2, R.id.adView_ftwo_3, R.id.adView_ftwo_4, R.id.adView_ftwo_5};

    @Test
    public void homeIsLaidOutInTheLauncher() throws Exception {
        MainActivity home = Host.home(null);
        assertTrue(home.findViewById(R.id.imageSlider) instanceof SliderView);
        for (int i = 0; i < 4; i++) {
            assertTrue(home.findViewById(ROWS[i]) instanceof RecyclerView);
            assertTrue(home.findViewById(SEE_ALL[i]) instanceof ImageView);
        }
        for (int id : BANNERS) {
            assertTrue(home.findViewById(id) instanceof AdView);
        }
    }

    @Test
    public void baseUrlOneSelectsUrlTwo() throws Exception {
        // A null base makes MainActivity store Base_url 0, which selects URL_One; base 1 selects
        // the second server, whose first slide differs.
        assertEquals("Welcome to ZK Channel", firstSlide(Host.home(null)));
        assertEquals("Channel Two live", firstSlide(Host.home("1")));
    }

    private static String firstSlide(MainActivity home) throws Exception {
        SliderView slider = home.findViewById(R.id.imageSlider);
        Host.waitFor(() -> slider.getChildCount() > 0);
        return ((TextView) slider.findViewById(R.id.tv_auto_image_slider)).getText().toString();
    }

    @Test
    public void sliderShowsSlidesCyclesAndOpensAds() throws Exception {
        MainActivity home = Host.home(null);
        SliderView slider = home.findViewById(R.id.imageSlider);
        Host.waitFor(() -> slider.getChildCount() > 0);
        TextView text = slider.findViewById(R.id.tv_auto_image_slider);
        ImageView image = slider.findViewById(R.id.iv_auto_image_slider);
        assertEquals("Welcome to ZK Channel", text.getText().toString());
        Host.waitFor(() -> image.getDrawable() != null);

        // The first slide's tap sends ACTION_VIEW with its ad address through SliderAdapter's
        // listener.
        slider.getChildAt(0).performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(Uri.parse("https://example.com/one/offer"), ad.getData());

        // Four seconds let the slider advance; the same TextView now shows the second slide, so it
        // was rebound rather than replaced.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("New this week", text.getText().toString());
        // The listener is set again on each bind, so this tap uses the second slide's address and
        // must start nothing; the adapter skips addresses that parse to Uri.EMPTY.
        slider.getChildAt(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rowsShowTheirCategoryAndOpenTheirCards() throws Exception {
        MainActivity home = Host.home(null);
        // A bar becomes INVISIBLE only after its row is filled, so this waits for all four
        // categories.
        Host.waitFor(() -> rowsFilled(home));
        for (int r = 0; r < 4; r++) {
            assertEquals(View.INVISIBLE, home.findViewById(BARS[r]).getVisibility());
            RecyclerView row = home.findViewById(ROWS[r]);
            assertEquals(3, row.getAdapter().getItemCount());
            Host.waitFor(() -> ((ImageView) row.getChildAt(0)).getDrawable() != null);

            row.getChildAt(0).performClick();
            Intent movie = shadowOf(home).getNextStartedActivity();
            assertEquals(movie_view.class.getName(), movie.getComponent().getClassName());
            // For r = 1, the second row, this gives id 201, name Film 2-1 and image orange.png.
            assertEquals((r + 1) + "01", movie.getStringExtra("movie_id"));
            assertEquals("Film " + (r + 1) + "-1", movie.getStringExtra("movie_name"));
            assertTrue(movie.getStringExtra("movie_url").endsWith("/img/" + new String[]{"blue", "orange", "purple", "teal"}[r] + ".png"));

            // Child 2 is a web card in every row and opens pageN, e.g. page2 for the second row.
            row.getChildAt(2).performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(web_view.class.getName(), web.getComponent().getClassName());
            assertEquals("https://example.com/one/page" + (r + 1), web.getStringExtra("readUrl"));
        }
    }

    /**
     * A bar that is still VISIBLE means its row is pending or has failed.
     */
    private static boolean rowsFilled(MainActivity home) {
        for (int bar : BARS) {
            if (home.findViewById(bar).getVisibility() != View.INVISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void homeComesBackWhenRecreated() throws Exception {
        // This test builds the activity itself, so it starts the server without Host.home.
        Host.server();
        // recreate passes a saved state, so MainActivity skips its own add and only the restored
        // f_two remains; a size of 1 shows there is no duplicate.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        Host.waitFor(() -> rowsFilled(home));
    }

    @Test
    public void seeAllImagesOpenGroupOne() throws Exception {
        MainActivity home = Host.home(null);
        for (int id : SEE_ALL) {
            home.findViewById(id).performClick();
            Intent group = shadowOf(home).getNextStartedActivity();
            assertEquals(gm_view.class.getName(), group.getComponent().getClassName());
            // All four see-all images open the same group 1, with item_id NULL and the URL that
            // the default Base_url selects.
            assertEquals("1", group.getStringExtra("groupid"));
            assertEquals("NULL", group.getStringExtra("item_id"));
            assertEquals(home.getString(R.string.URL_One), group.getStringExtra("URL"));
        }
    }

    @Test
    public void bannersLoadTheirAds() throws Exception {
        MainActivity home = Host.home(null);
        for (int id : BANNERS) {
            // Each of the five banners must show Ad right after setup, with no waiting.
            assertEquals("Ad", ((AdView) home.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void rowAnsweredWithErrorTextKeepsItsBarAndAsksAgain() throws Exception {
        HttpServer server = Host.server();
        Map<String, Integer> hits = new ConcurrentHashMap<>();
        // Answers with status 200 and an error body, so the app must detect the failure from the
        // text, since Volley reports a 200 as success.
        server.createContext("/one/get_data_cat_2.php", exchange -> {
            hits.merge("cat2", 1, Integer::sum);
            byte[] error = "Error: database is not reachable".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, error.length);
            exchange.getResponseBody().write(error);
            exchange.close();
        });
        MainActivity home;
        try {
            home = Host.home(null);
            // Three or more hits show that the row keeps asking again while its bar stays up and
            // no adapter is set.
            Host.waitFor(() -> hits.getOrDefault("cat2", 0) >= 3);
            assertEquals(View.VISIBLE, home.findViewById(R.id.pB002).getVisibility());
            assertNull(((RecyclerView) home.findViewById(R.id.recyclerview002)).getAdapter());
        } finally {
            // Removed in finally so the shared server serves the normal script again, both for the
            // next retry here and for later tests.
            server.removeContext("/one/get_data_cat_2.php");
        }
        Host.waitFor(() -> home.findViewById(R.id.pB002).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void eachScriptGetsItsOwnParameter() throws Exception {
        HttpServer server = Host.server();
        StubServer stub = new StubServer();
        Map<String, Integer> hits = new ConcurrentHashMap<>();
        String[] scripts = {"get_data_slide.php", "get_data_cat_1.php", "get_data_cat_2.php", "get_data_cat_3.php", "get_data_cat_4.php"};
        for (String script : scripts) {
            // Each script is counted, then handed to a StubServer handler for its normal answer.
            server.createContext("/one/" + script, exchange -> {
                hits.merge(script, 1, Integer::sum);
                stub.handle(exchange);
            });
        }
        try {
            MainActivity home = Host.home(null);
            SliderView slider = home.findViewById(R.id.imageSlider);
            Host.waitFor(() -> rowsFilled(home) && slider.getChildCount() > 0);
            for (String script : scripts) {
                // Exactly one hit each: a normal start sends one request per script, and a null
                // count means the script was never called.
                assertEquals(script, Integer.valueOf(1), hits.get(script));
            }
        } finally {
            for (String script : scripts) {
                server.removeContext("/one/" + script);
            }
        }
    }
}
