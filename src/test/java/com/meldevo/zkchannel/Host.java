package com.meldevo.zkchannel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests and Start share: the server stand-in, started once, the home started as the
 * launcher starts it, and waiting for the app's requests on the main looper.
 */
class Host {

    private static HttpServer server;

    static synchronized HttpServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(StubServer.PORT);
        }
        return server;
    }

    /** Starts MainActivity, with Base_url when base isn't null. */
    static MainActivity home(String base) throws Exception {
        server();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (base != null) {
            intent.putExtra("Base_url", base);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper, 10 ms at a time, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
