/*
 * Shows one media URL passed in with a title. If the title contains Video, the URL plays in a
 * VideoView with playback controls; otherwise Glide loads it as an image. The unused view is
 * hidden, and the up arrow closes the screen.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.lemon.dhruvilgems.R;

public class VideoImageDisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_image);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        ImageView imgImage = findViewById(R.id.imgImage);
        VideoView videoView = findViewById(R.id.videoView);
        // ParameterFragment titles the video link "Diamond Video" and the image link "Diamond Image"
        if (title != null && title.contains("Video")) {
            imgImage.setVisibility(View.GONE);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            // Calling start before the stream is prepared is allowed; playback begins once it is
            // ready.
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            // Glide loads the image asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(url).into(imgImage);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
