/*
 * Reads the name and image address from the starting intent's extras and lets Volley's
 * NetworkImageView fetch the image through Master's shared loader and cache.
 */
package com.meldevo.zkchannel;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.zkchannel.LoadData.Master;

/**
 * Shows one movie: movie_name as its title and movie_url as its image.
 */
public class movie_view extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_view);

        Bundle data = getIntent().getExtras();
        TextView movie_title = findViewById(R.id.movie_title);
        movie_title.setText(data.getString("movie_name"));
        NetworkImageView movie_image = findViewById(R.id.movie_image);
        // Master.getInstance() is null before the Application's onCreate, and this call depends on
        // that having run.
        movie_image.setImageUrl(data.getString("movie_url"), Master.getInstance().getImageLoader());
    }
}
