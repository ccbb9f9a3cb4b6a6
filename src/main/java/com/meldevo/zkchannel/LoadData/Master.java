/*
 * When this class is registered as the app's Application, its onCreate runs before any activity
 * and fills the static instance that movie_view and other screens reach through getInstance.
 * Requests added anywhere then run on the same queue, and NetworkImageView loads look in the cache
 * before fetching.
 */
package com.meldevo.zkchannel.LoadData;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The Application: one Volley request queue for every request of the app, and one image loader
 * with an in-memory bitmap cache for the adapters.
 */
public class Master extends Application {

    /**
     * Null until onCreate runs, so getInstance must not be called earlier.
     */
    private static Master instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts every entry as 1, so 50 means at most 50 bitmaps
            // whatever their byte size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(50);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static Master getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
