/*
 * Covers the leaf screens and the two video-or-web grid adapters apart from the home. movie_view
 * and web_view are started with hand-built intents. Each adapter is shown in a bare RecyclerView
 * on a plain Activity, so only its own binding and taps are tested.
 */
package com.meldevo.zkchannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldevo.zkchannel.Adapter.fthree_gview_adapter;
import com.meldevo.zkchannel.Adapter.mm_gview_adapter;
import com.meldevo.zkchannel.Model.fthree_gview_model;
import com.meldevo.zkchannel.Model.mm_gview_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Must point at the server Host.server starts, so its host and port have to match
     * StubServer.PORT.
     */
    static final String IMAGE = "http://localhost:8765/img/red.png";

    @Test
    public void movieViewShowsNameAndImage() throws Exception {
        // Started first so the image request in movie_view gets an answer.
        Host.server();
        Intent intent = new Intent().putExtra("movie_id", "101").putExtra("movie_url", IMAGE).putExtra("movie_name", "Film 1-1");
        movie_view movie = Robolectric.buildActivity(movie_view.class, intent).setup().get();
        assertEquals("Film 1-1", ((TextView) movie.findViewById(R.id.movie_title)).getText().toString());
        ImageView image = movie.findViewById(R.id.movie_image);
        // The drawable appears only after the image comes back from the server through Master's
        // loader.
        Host.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void webViewLoadsReadUrl() {
        Intent intent = new Intent().putExtra("readUrl", "https://example.com/one/page1");
        web_view web = Robolectric.buildActivity(web_view.class, intent).setup().get();
        // Robolectric's WebView shadow records the loaded address without fetching it, so no
        // server is needed.
        assertEquals("https://example.com/one/page1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void videoAndWebGridsOpenTheirItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each adapter gets a video item (change_web 0, with imageUrl holding the video id) and a
        // web item (change_web 1, with group holding the page).
        showAndOpen(activity, new mm_gview_adapter(activity, new ArrayList<>(Arrays.asList(
                new mm_gview_model("Trailer", "abc123", "", "0"), new mm_gview_model("News", IMAGE, "https://example.com/news", "1")))));
        showAndOpen(activity, new fthree_gview_adapter(activity, new ArrayList<>(Arrays.asList(
                new fthree_gview_model("Trailer", "abc123", "", "0"), new fthree_gview_model("News", IMAGE, "https://example.com/news", "1")))));
    }

    private static void showAndOpen(Activity activity, RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // A LinearLayoutManager lays out both items, so two children mean binding has finished.
        Host.waitFor(() -> grid.getChildCount() == 2);

        ImageView video = grid.getChildAt(0).findViewById(R.id.image_view_02);
        assertEquals("Trailer", ((TextView) grid.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        // The video id, abc123, is placed into the YouTube thumbnail address, which is read by
        // reflection from the view's mUrl field.
        assertEquals("https://img.youtube.com/vi/abc123/0.jpg", ReflectionHelpers.getField(video, "mUrl"));
        video.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // Tapping opens the watch page for the same id, carried as the intent's data.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc123"), player.getData());

        ImageView web = grid.getChildAt(1).findViewById(R.id.image_view_02);
        // A web item's imageUrl is used as given for its thumbnail.
        assertEquals(IMAGE, ReflectionHelpers.getField(web, "mUrl"));
        web.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(web_view.class.getName(), page.getComponent().getClassName());
        // The page address comes from the group field, not from imageUrl.
        assertEquals("https://example.com/news", page.getStringExtra("readUrl"));
    }
}
