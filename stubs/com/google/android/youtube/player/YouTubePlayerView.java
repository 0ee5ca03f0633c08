package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's view, which plays through the YouTube app: it
 * reports success at once and its player keeps the id of the video it was asked to load.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public String loadedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> loadedVideoId = videoId, false);
    }
}
