/*
 * Shows a three-column grid of items for one group and loads it in pages from URL +
 * "get_data.php". The group, item and base address come from the extras set by f_two's tiles.
 * onCreate requests the first page with offset 0, and each response appends to the shared gm_model
 * list and refreshes the adapter. A scroll listener raises the offset by 12 and requests again
 * whenever the grid stops at its bottom. Once MobileAds initialization completes, an interstitial
 * is loaded and shown as soon as it arrives.
 */
package com.meldevo.zkchannel;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.meldevo.zkchannel.Adapter.gm_adapter;
import com.meldevo.zkchannel.LoadData.OurVolley;
import com.meldevo.zkchannel.Model.gm_model;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gm_view extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView toolbar_textv;

    private RecyclerView recyclerview_gm;
    private gm_adapter gm_adapter;
    private ArrayList<gm_model> gm_model;

    private String groupid, URL;
    private String item_id;
    /**
     * Offset of the next page sent as page_start. It starts at 0 and grows by 12 on each bottom
     * stop, giving 0, 12, 24 and so on.
     */
    private int count;
    /**
     * Holds the loaded interstitial until it is shown, fails to load, or the activity is
     * destroyed.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gm_view);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The interstitial is requested only after initialization reports completion.
                personalAd();
            }
        });

        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        toolbar = findViewById(R.id.toolbar);
        toolbar_textv = findViewById(R.id.toolbar_textv);
        toolbar_textv.setText(getString(R.string.toolbar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // These keys must match the ones f_two puts in its Bundle: groupid, item_id and URL.
        Bundle data = getIntent().getExtras();
        groupid = data.getString("groupid");
        item_id = data.getString("item_id");
        URL = data.getString("URL");

        recyclerview_gm = findViewById(R.id.recyclerview_gm);
        gm_model = new ArrayList<gm_model>();

        count = 0;
        // The response callback uses gm_adapter, which is assigned a few lines below. This relies
        // on the response arriving after onCreate has finished.
        loaddata(count);

        recyclerview_gm.addItemDecoration(new SpacesItemDecoration(2));
        recyclerview_gm.setHasFixedSize(true);
        // Vertical grid with 3 columns.
        recyclerview_gm.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        gm_adapter = new gm_adapter(this, gm_model);
        recyclerview_gm.setAdapter(gm_adapter);

        recyclerview_gm.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom edge. Requiring the idle
                // state limits this to one request per scroll that ends there.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Moves to the next page offset. For example, from 12 to 24.
                    count = count + 12;
                    loaddata(count);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    private void loaddata(int page_scroll) {
        OurVolley volley = new OurVolley(this, Request.Method.POST, URL + "get_data.php");
        // The offset is sent as a decimal string, for example "24".
        volley.addParams("page_start", String.valueOf(page_scroll));
        volley.addParams("groupid", groupid);
        volley.addParams("item_id", item_id);
        volley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String id = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("id"));
                        String movie_name = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("movie_name"));
                        String movie_img = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("movie_img"));
                        // change_web is read as sent, while web_link and the other fields are
                        // decrypted.
                        String change_web = jsonObject.getString("change_web");
                        String web_link = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("web_link"));

                        // gm_model takes web_link before change_web, which is the reverse of the
                        // order they are read in.
                        gm_model.add(new gm_model(id, movie_name, movie_img, web_link, change_web));
                    }
                    // Refreshes the whole grid, including the items from earlier pages.
                    gm_adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // Items added before the failure are shown too.
                    gm_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the stored ad reference before the activity goes away.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();
    }

    private void personalAd() {
        createInterstitialAd(new AdRequest.Builder().build());
    }

    private void createInterstitialAd(AdRequest adRequest) {
        // The ad unit id comes from a string resource. The result arrives through the callback
        // below.
        InterstitialAd.load(this, getString(R.string.app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;

                        Log.i("TAG", "onAdLoaded");
                        // The ad is shown immediately on load, with no user action.
                        mInterstitialAd.show(gm_view.this);

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Logs the load error's message. The next line clears the field, so a
                        // failed load leaves no ad reference.
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
}
