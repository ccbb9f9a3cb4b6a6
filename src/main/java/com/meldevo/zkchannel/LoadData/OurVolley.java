/*
 * Wraps one Volley StringRequest. The constructor fixes the HTTP method and URL, addParams fills a
 * form-parameter map, and executeRequest builds the request and adds it to the queue owned by the
 * Master singleton. The result reaches the caller through the String method of MBVolleycallBack,
 * whether it is the response body or the text of the error.
 */
package com.meldevo.zkchannel.LoadData;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OurVolley {

    /**
     * Each instance has its own map. Call addParams after the constructor and before the request
     * is sent.
     */
    private Map<String,String> params;
    private Context context;
    private int VOLLEY_REQUEST_METHOD;
    private String REQUEST_URL;

    public OurVolley(Context context,int method,String url){

        this.context = context;
        this.VOLLEY_REQUEST_METHOD = method;
        this.REQUEST_URL = url;
        params = new HashMap<>();

    }

    public void executeRequest(final MBVolleycallBack callBack){

        StringRequest stringRequest = new StringRequest(VOLLEY_REQUEST_METHOD, REQUEST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        callBack.getresponse(response);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                callBack.getresponse(error.toString());
            }
        }) {
            // Volley calls this when it builds the request body, so it returns the live map rather
            // than a copy taken when executeRequest ran.
            @Override
            protected Map<String , String> getParams() throws AuthFailureError {
                return params;
            }
        };

        Master.getInstance().addToRequestQueue(stringRequest);

    }

    public void addParams(String key,String value){

        params.put(key,value);
    }

    public interface MBVolleycallBack{

        void getresponse(JSONObject jsonObject);

        void getresponse(String response);
    }
}
