package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API, which works through the YouTube app and no
 * registry here serves: the base activity of a player is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
