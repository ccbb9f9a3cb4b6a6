/*
 * Builds a screen with an auto-cycling slider and four horizontal rows of cards, each filled from
 * its own POST request to a base address picked from the host activity's "Base_url" extra.
 * onCreateView loads the banners, chooses the base address, then starts the slider and row
 * requests, which all read URL, so the choice has to come first. Each response callback parses a
 * JSON array, decrypts most fields with Java_AES_Cipher, appends them to that row's list and then
 * attaches a new adapter. A parse failure clears the list and sends the same request again. Four
 * image tiles open gm_view with identical extras.
 */
package com.meldevo.zkchannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.meldevo.zkchannel.Adapter.SliderAdapter;
import com.meldevo.zkchannel.Adapter.r001_adapter;
import com.meldevo.zkchannel.Adapter.r002_adapter;
import com.meldevo.zkchannel.Adapter.r003_adapter;
import com.meldevo.zkchannel.Adapter.r004_adapter;
import com.meldevo.zkchannel.LoadData.OurVolley;
import com.meldevo.zkchannel.Model.SliderItem;
import com.meldevo.zkchannel.Model.r001_model;
import com.meldevo.zkchannel.Model.r002_model;
import com.meldevo.zkchannel.Model.r003_model;
import com.meldevo.zkchannel.Model.r004_model;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its Context either through the one-argument constructor or, when built through the
 * no-argument constructor, from onAttach.
 */
public class f_two extends Fragment {

    /**
     * Set by the one-argument constructor. onAttach only fills it when it is still null, so a
     * context passed to the constructor is kept.
     */
    private Context context;
    private r001_adapter r001_adapter;
    private r002_adapter r002_adapter;
    private r003_adapter r003_adapter;
    private r004_adapter r004_adapter;
    /**
     * Each list is created fresh in onCreateView just before its load call. The response callback
     * appends into it, and the adapter is handed that same list instance.
     */
    private ArrayList<r001_model> r001_model;
    private ArrayList<r002_model> r002_model;
    private ArrayList<r003_model> r003_model;
    private ArrayList<r004_model> r004_model;
    private ImageView imageView_001, imageView_002, imageView_003, imageView_004;

    private View view;
    private AdView adView_ftwo_1, adView_ftwo_2, adView_ftwo_3, adView_ftwo_4, adView_ftwo_5;

    private SliderView sliderView;
    private ArrayList<SliderItem> sliderItem;

    private ProgressBar pB001, pB002, pB003, pB004;

    /**
     * Base address prefix. Endpoint names are appended by plain concatenation, for example URL +
     * "get_data_cat_1.php", with no separator added, so any slash must already be in the string
     * resource.
     */
    private String URL;


    /**
     * Stores the caller's context, which every request, adapter and Intent in this fragment uses.
     */
    public f_two(Context context) {
        this.context = context;
    }

    /** Used when the system recreates the fragment; onAttach then gives it its activity. */
    public f_two() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the field only for the no-argument path, where the constructor stored nothing.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.f_two, container, false);

        // The completion listener is empty, and the banners are requested right after without
        // waiting for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
        });
        // Registers the listed ids as test devices for ad requests made after this point in the
        // process.
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // load_ad looks its views up in the inflated layout, so it has to run after the inflate
        // above.
        load_ad();

        // An extra equal to "1" selects URL_Two and any other value selects URL_One. For example,
        // "0" gives URL_One.
        if(getActivity().getIntent().getExtras().getString("Base_url").equals("1")){
            URL = getString(R.string.URL_Two);
        }else{
            URL = getString(R.string.URL_One);
        }

        // The bars are bound before the load calls, because each load_data method makes its bar
        // visible at once.
        pB001 = view.findViewById(R.id.pB001);
        pB002 = view.findViewById(R.id.pB002);
        pB003 = view.findViewById(R.id.pB003);
        pB004 = view.findViewById(R.id.pB004);

        // Created before Slide_loader, since its response callback appends slides into this list.
        sliderItem = new ArrayList<>();
        Slide_loader();


        r001_model = new ArrayList<r001_model>();
        load_data_1();

        r002_model = new ArrayList<r002_model>();
        load_data_2();

        r003_model = new ArrayList<r003_model>();
        load_data_3();

        r004_model = new ArrayList<r004_model>();
        load_data_4();

        // Tiles are bound after the requests are started. Their click handlers read URL only when
        // tapped.
        imageView_001 = view.findViewById(R.id.imageView_001);
        imageView_002 = view.findViewById(R.id.imageView_002);
        imageView_003 = view.findViewById(R.id.imageView_003);
        imageView_004 = view.findViewById(R.id.imageView_004);

        // Every tile sends groupid "1", the literal string "NULL" as item_id, and the current base
        // address. gm_view reads exactly these three keys.
        imageView_001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("groupid", "1");
                data.putString("item_id", "NULL");
                data.putString("URL", URL);

                Intent intent = new Intent(context, gm_view.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        imageView_002.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("groupid", "1");
                data.putString("item_id", "NULL");
                data.putString("URL", URL);

                Intent intent = new Intent(context, gm_view.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        imageView_003.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("groupid", "1");
                data.putString("item_id", "NULL");
                data.putString("URL", URL);

                Intent intent = new Intent(context, gm_view.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        imageView_004.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("groupid", "1");
                data.putString("item_id", "NULL");
                data.putString("URL", URL);

                Intent intent = new Intent(context, gm_view.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Each of the five banners gets its own freshly built AdRequest. All of them must exist in
     * R.layout.f_two, or findViewById returns null.
     */
    private void load_ad() {
        adView_ftwo_1 = view.findViewById(R.id.adView_ftwo_1);
        adView_ftwo_1.loadAd(new AdRequest.Builder().build());

        adView_ftwo_2 = view.findViewById(R.id.adView_ftwo_2);
        adView_ftwo_2.loadAd(new AdRequest.Builder().build());

        adView_ftwo_3 = view.findViewById(R.id.adView_ftwo_3);
        adView_ftwo_3.loadAd(new AdRequest.Builder().build());

        adView_ftwo_4 = view.findViewById(R.id.adView_ftwo_4);
        adView_ftwo_4.loadAd(new AdRequest.Builder().build());

        adView_ftwo_5 = view.findViewById(R.id.adView_ftwo_5);
        adView_ftwo_5.loadAd(new AdRequest.Builder().build());
    }

    //Sliders
    private void Slide_loader() {
        // Posts category_3=load to the slide endpoint. The callback receives the raw body as a
        // string.
        OurVolley volley = new OurVolley(context, Request.Method.POST, URL+"get_data_slide.php");
        volley.addParams("category_3", "load");
        volley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Name, image and ad_url are each decrypted with the same key string
                        // before use.
                        String movie_name = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("movie_name"));
                        String movie_img = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("movie_img"));
                        String ad_url = Java_AES_Cipher.decrypt("YOUR_CIPHER_PASSWORD", jsonObject.getString("ad_url"));

                        // SliderItem takes the ad address first, then the name, then the image.
                        sliderItem.add(new SliderItem(ad_url, movie_name, movie_img));
                    }

                    // The slider is set up only once a response has parsed successfully. Until
                    // then it has no adapter.
                    sliderView = view.findViewById(R.id.imageSlider);
                    SliderAdapter adapter = new SliderAdapter(context);

                    sliderView.setSliderAdapter(adapter);

                    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    sliderView.setAutoCycleDirection(2);
                    sliderView.setIndicatorSelectedColor(Color.WHITE);
                    sliderView.setIndicatorUnselectedColor(Color.GRAY);
                    // Slides advance every 4 seconds once startAutoCycle runs.
                    sliderView.setScrollTimeInSec(4);
                    sliderView.startAutoCycle();

                    // Slides are handed over after the slider is configured, using the list filled
                    // by the loop above.
                    adapter.renewItems(sliderItem);

                } catch (JSONException e) {
                    // When the response fails to parse, the slides it added are dropped and the
                    // same request is sent again from the start.
                    sliderItem.clear();
                    Slide_loader();
                }
            }

            // The object-form callback is left empty. Only the string response drives this screen.
            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }

//Data Loader
    private void load_data_1() {
        // Shown before the request is sent. It is hidden only after a response parses and the
        // adapter is attached.
        pB001.setVisibility(View.VISIBLE);
        OurVolley volley = new OurVolley(context, Request.Method.POST, URL+"get_data_cat_1.php");
        volley.addParams("category_1", "load");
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
                        // change_web is taken as sent, without decryption, unlike the three fields
                        // above.
                        String change_web = jsonObject.getString("change_web");

                        r001_model.add(new r001_model(id, movie_name, movie_img, change_web));
                    }

                    RecyclerView mRecycle = view.findViewById(R.id.recyclerview001);
                    // A horizontal layout turns this row into a sideways-scrolling strip.
                    mRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // The adapter is given the list instance that was just filled, not a copy made
                    // here.
                    r001_adapter = new r001_adapter(context, r001_model);

                    mRecycle.setAdapter(r001_adapter);
                    pB001.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    // On a parse failure the cards it added are dropped and the whole row request
                    // is sent again, and the bar stays visible meanwhile.
                    r001_model.clear();
                    load_data_1();
                }
            }

            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }

    /**
     * Same flow as load_data_1, but it posts category_2 to get_data_cat_2.php and fills the second
     * row and bar.
     */
    private void load_data_2() {
        pB002.setVisibility(View.VISIBLE);
        OurVolley volley = new OurVolley(context, Request.Method.POST, URL+"get_data_cat_2.php");
        volley.addParams("category_2", "load");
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
                        String change_web = jsonObject.getString("change_web");

                        r002_model.add(new r002_model(id, movie_name, movie_img, change_web));
                    }

                    RecyclerView mRecycle = view.findViewById(R.id.recyclerview002);
                    mRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    r002_adapter = new r002_adapter(context, r002_model);

                    mRecycle.setAdapter(r002_adapter);
                    pB002.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    // Drops this row's partial items before resending the request, so items are
                    // not duplicated on the retry.
                    r002_model.clear();
                    load_data_2();
                }
            }

            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }

    /**
     * Same flow as load_data_1 for the third row. It posts the parameter name category_3, the same
     * one the slider request uses, but to get_data_cat_3.php.
     */
    private void load_data_3() {
        pB003.setVisibility(View.VISIBLE);
        OurVolley volley = new OurVolley(context, Request.Method.POST, URL+"get_data_cat_3.php");
        volley.addParams("category_3", "load");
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
                        String change_web = jsonObject.getString("change_web");

                        r003_model.add(new r003_model(id, movie_name, movie_img, change_web));
                    }

                    RecyclerView mRecycle = view.findViewById(R.id.recyclerview003);
                    mRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    r003_adapter = new r003_adapter(context, r003_model);

                    mRecycle.setAdapter(r003_adapter);
                    pB003.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    r003_model.clear();
                    load_data_3();
                }
            }

            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }

    /**
     * Same flow as load_data_1 for the fourth row. It posts category_4 to get_data_cat_4.php.
     */
    private void load_data_4() {
        pB004.setVisibility(View.VISIBLE);
        OurVolley volley = new OurVolley(context, Request.Method.POST, URL+"get_data_cat_4.php");
        volley.addParams("category_4", "load");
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
                        String change_web = jsonObject.getString("change_web");

                        r004_model.add(new r004_model(id, movie_name, movie_img, change_web));
                    }

                    RecyclerView mRecycle = view.findViewById(R.id.recyclerview004);
                    mRecycle.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    r004_adapter = new r004_adapter(context, r004_model);

                    mRecycle.setAdapter(r004_adapter);
                    pB004.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    // Clears the partial fourth-row list before the retry.
                    r004_model.clear();
                    load_data_4();
                }
            }

            @Override
            public void getresponse(JSONObject obj) {

            }
        });
    }
}
