package com.meldevo.zkchannel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: hosts the home fragment f_two. A launcher start has no Base_url, so "0" (URL_One)
 * is put in first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getIntent().getStringExtra("Base_url") == null) {
            getIntent().putExtra("Base_url", "0");
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new f_two(this)).commit();
        }
    }
}
