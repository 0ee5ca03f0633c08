/*
 * Shows a YouTube player with a description beneath it. onCreate copies the static description
 * field into its view, so the field must be set before the activity starts. It then initializes
 * the player view with this activity as listener. On success the video id is taken from the v
 * parameter of the intent's link extra and loaded, unless the player was restored; a failure
 * becomes a long toast.
 */
package com.obravel.watchmovies;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video of the "link" extra (http://www.youtube.com/watch?v=ID) full screen, with the
 * description from the static description field shown under the player.
 */
public class FullscreenDemoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public static final String KEY = "YOUR_API_KEY";
    public static String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        ((TextView) findViewById(R.id.description)).setText(description);
        ((YouTubePlayerView) findViewById(R.id.player)).initialize(KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            player.loadVideo(Uri.parse(getIntent().getStringExtra("link")).getQueryParameter("v"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
    }
}
