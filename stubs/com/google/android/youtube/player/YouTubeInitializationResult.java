package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's initialization errors: the stand-in view never
 * fails, so none is listed.
 */
public enum YouTubeInitializationResult {
}
