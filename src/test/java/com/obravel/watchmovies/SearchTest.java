/*
 * Robolectric tests of search against SearchServer on a free local port. The watchmovies.api
 * property makes HelperHttp send its requests there. After each test the server is stopped and the
 * property, the CachFilms cache and the static quality and subtitles flags are reset. The tests
 * cover results on screen and then from the cache, narrowing by the two flags, no cache read
 * without a network, and parsing that keeps the films before a malformed item.
 */
package com.obravel.watchmovies;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.SearchView;

import com.obravel.watchmovies.entities.Movie;
import com.obravel.watchmovies.entities.ResultQueryFragment;
import com.obravel.watchmovies.utils.CachFilms;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtubeapi.SearchServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final List<String> HORROR = Arrays.asList("Nosferatu", "Night of the Living Dead", "The Little Shop of Horrors", "Carnival of Souls");
    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        server = SearchServer.start(0);
        // Port 0 gets a free port, so the base URL must use the port read back from the started
        // server.
        System.setProperty("watchmovies.api", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void reset() {
        server.stop(0);
        System.clearProperty("watchmovies.api");
        // The cache and flags are static and outlive a test, so without these resets one test's
        // results and settings would carry into the next.
        CachFilms.getInstance().cach.clear();
        ResultQueryFragment.quality = true;
        ResultQueryFragment.subtitles = false;
    }

    private static MainActivity search(String words) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.search)).setQuery(words, true);
        return activity;
    }

    /** Lets the search thread answer, for at most five seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 tries of 20 ms make the five seconds; each idle runs whatever the search thread
        // posted through runOnUiThread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> titles(String words) throws Exception {
        List<String> titles = new ArrayList<>();
        // Calls the parser directly with the fragment's language, so neither the activity nor the
        // cache is involved.
        for (Movie movie : ResultQueryFragment.populateSearchResultList(words, ResultQueryFragment.langValue)) {
            titles.add(movie.getTitle());
        }
        return titles;
    }

    @Test
    public void searchShowsMatchingFilmsThenServesThemFromTheCache() throws Exception {
        MainActivity activity = search("HORROR");
        waitFor(() -> MainActivityTest.rows(activity).getChildCount() > 0);
        assertEquals(HORROR, MainActivityTest.titles(activity));

        // With the server stopped, HORROR can only come from the cache, shown synchronously with
        // no wait, while noir fails with the search_failed toast.
        server.stop(0);
        assertEquals(HORROR, MainActivityTest.titles(search("HORROR")));
        search("noir");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.search_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualityAndSubtitlesNarrowTheSearch() throws Exception {
        ResultQueryFragment.quality = false;
        assertEquals(Arrays.asList("The General", "His Girl Friday", "Charade", "The Little Shop of Horrors"), titles("comedy"));
        ResultQueryFragment.quality = true;
        assertEquals(Arrays.asList("Charade", "The Little Shop of Horrors"), titles("comedy"));
        ResultQueryFragment.subtitles = true;
        assertEquals(Arrays.asList("Charade"), titles("comedy"));
    }

    @Test
    public void withoutNetworkTheSearchIsNotSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Comparing CachFilms.count before and after proves that search stopped at the network
        // check, before reading the cache.
        int cacheReads = CachFilms.count;
        search("horror");
        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(cacheReads, CachFilms.count);
    }

    @Test
    public void parsingKeepsTheFilmsBeforeAMalformedOne() {
        List<Movie> movies = new ArrayList<>();
        // The second item has no videoId; a size of 1 means the first film survives the failure at
        // the second.
        ResultQueryFragment.parseJsonMovies(movies, "{\"items\":[{\"id\":{\"videoId\":\"a1\"},\"snippet\":{\"title\":\"T\","
                + "\"description\":\"D\",\"publishedAt\":\"P\",\"thumbnails\":{\"high\":{\"url\":\"U\"}}}},{\"id\":{}}]}");
        assertEquals(1, movies.size());
        assertEquals("http://www.youtube.com/watch?v=a1", movies.get(0).getLink());
    }
}
