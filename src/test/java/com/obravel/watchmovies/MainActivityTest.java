/*
 * Robolectric tests of the history screen. Each test stores two films in the history table, starts
 * MainActivity and then reads or clicks the rows of its list. They check row order and text,
 * deletion from screen and database, and sharing through a chooser. They also check that tapping a
 * row offers to install YouTube, or opens FullscreenDemoActivity once the YouTube package is
 * present.
 */
package com.obravel.watchmovies;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.obravel.watchmovies.data.FavoriteMovieDBHelper;
import com.obravel.watchmovies.entities.Movie;
import com.obravel.watchmovies.utils.MenusTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The date depends on the title length: Nosferatu has 9 letters, giving 2020-01-09, and
     * Metropolis has 10, and 10 % 10 = 0 gives 2020-01-00.
     */
    static Movie movie(String title, String videoId) {
        Movie movie = new Movie();
        movie.setTitle(title);
        movie.setPubdate("2020-01-0" + title.length() % 10);
        movie.setLink("http://www.youtube.com/watch?v=" + videoId);
        movie.setDescription("About " + title);
        return movie;
    }

    /** The rows that the list shows, in order. */
    static ViewGroup rows(MainActivity activity) {
        // The list is a ScrollView whose one child is the vertical LinearLayout that holds the
        // rows, so child 0 is that layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list)).getChildAt(0);
    }

    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            titles.add(((TextView) rows(activity).getChildAt(i).findViewById(R.id.countryName)).getText().toString());
        }
        return titles;
    }

    private MainActivity startWithHistory() {
        FavoriteMovieDBHelper db = new FavoriteMovieDBHelper(RuntimeEnvironment.getApplication());
        db.createMovieH(movie("Nosferatu", "nsfrtu1922a"));
        db.createMovieH(movie("Metropolis", "mtrpls1927b"));
        // The rows must be stored before the activity is built, because MainActivity reads the
        // history only in onCreate.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensOnSavedHistory() {
        MainActivity activity = startWithHistory();
        assertEquals(Arrays.asList("Nosferatu", "Metropolis"), titles(activity));
        assertEquals("2020-01-09", ((TextView) rows(activity).getChildAt(0).findViewById(R.id.countrypalce)).getText().toString());
    }

    @Test
    public void deleteRemovesEachTappedRowFromScreenAndDatabase() {
        MainActivity activity = startWithHistory();
        // After each delete the rows are rebuilt, so the next remaining film is again child 0.
        rows(activity).getChildAt(0).findViewById(R.id.btn_share).performClick();
        assertEquals(Arrays.asList("Metropolis"), titles(activity));
        rows(activity).getChildAt(0).findViewById(R.id.btn_share).performClick();
        assertEquals(0, rows(activity).getChildCount());
        // A new helper reads the table again, so this checks the database and not just the
        // adapter.
        assertTrue(new FavoriteMovieDBHelper(activity).getMoviesH().isEmpty());
    }

    @Test
    public void shareSendsTheLink() {
        MainActivity activity = startWithHistory();
        // Child 1 is Metropolis, so the text must start with share1, a colon and its link.
        rows(activity).getChildAt(1).findViewById(R.id.btn_share2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(activity.getString(R.string.share1) + ": http://www.youtube.com/watch?v=mtrpls1927b"));
    }

    @Test
    public void playWithoutYouTubeOffersToInstallIt() {
        MainActivity activity = startWithHistory();
        rows(activity).getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog is dismissed through a message on the main looper, so isShowing turns false
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playWithYouTubeLoadsTheVideoAndShowsItsDescription() {
        // Giving the YouTube package a launcher activity is what makes the row click start the
        // player instead of showing the dialog.
        MenusTest.install("com.google.android.youtube");
        MainActivity activity = startWithHistory();
        rows(activity).getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenDemoActivity.class.getName(), play.getComponent().getClassName());

        // The captured intent is fed to a new activity; the player view reports success during
        // setup, so the loaded id can be read right away.
        FullscreenDemoActivity player = Robolectric.buildActivity(FullscreenDemoActivity.class, play).setup().get();
        assertEquals("mtrpls1927b", ((YouTubePlayerView) player.findViewById(R.id.player)).loadedVideoId);
        // The description comes from the static field of FullscreenDemoActivity, so the click must
        // have set it from the film.
        assertEquals("About Metropolis", ((TextView) player.findViewById(R.id.description)).getText().toString());
    }
}
