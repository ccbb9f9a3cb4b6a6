package com.meldevo.zkchannel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, its host here, against the server stand-in, and prints what
 * the home shows. Not a test: README runs it by name, with -Dbase=1 for Base_url "1".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

    @Test
    public void home() throws Exception {
        String base = System.getProperty("base");
        MainActivity home = Host.home(base);
        int[] bars = {R.id.pB001, R.id.pB002, R.id.pB003, R.id.pB004};
        int[] rows = {R.id.recyclerview001, R.id.recyclerview002, R.id.recyclerview003, R.id.recyclerview004};
        SliderView slider = home.findViewById(R.id.imageSlider);
        Host.waitFor(() -> slider.getChildCount() > 0
                && Arrays.stream(bars).allMatch(bar -> home.findViewById(bar).getVisibility() == View.INVISIBLE));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        home.findViewById(R.id.imageView_001).performClick();
        System.out.println("\nHome, Base_url " + (base == null ? "not given" : base) + ": its see-all images open gm_view on "
                + shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
        TextView text = slider.findViewById(R.id.tv_auto_image_slider);
        ImageView image = slider.findViewById(R.id.iv_auto_image_slider);
        String first = text.getText().toString();
        for (int i = 1; i <= 10; i++) {
            Host.waitFor(() -> image.getDrawable() != null);
            System.out.println("Slide " + i + ": \"" + text.getText() + "\", image shown");
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            if (text.getText().toString().equals(first)) {
                break;
            }
        }
        for (int r = 0; r < 4; r++) {
            System.out.println("Row " + (r + 1) + ", progress bar " + (home.findViewById(bars[r]).getVisibility() == View.VISIBLE ? "shown" : "hidden") + ":");
            RecyclerView row = home.findViewById(rows[r]);
            for (int i = 0; i < row.getChildCount(); i++) {
                ImageView card = (ImageView) row.getChildAt(i);
                card.performClick();
                Intent opened = shadowOf(home).getNextStartedActivity();
                System.out.println("  card " + (i + 1) + ": image " + (card.getDrawable() != null ? "shown" : "not shown") + ", a tap opens "
                        + opened.getComponent().getShortClassName() + " " + opened.getExtras());
            }
        }
        int banners = 0;
        for (int id : new int[]{R.id.adView_ftwo_1, R.id.adView_ftwo_2, R.id.adView_ftwo_3, R.id.adView_ftwo_4, R.id.adView_ftwo_5}) {
            banners += ((TextView) home.findViewById(id)).getText().length() > 0 ? 1 : 0;
        }
        System.out.println("Banners with their ad loaded: " + banners + " of 5\n");
    }
}
