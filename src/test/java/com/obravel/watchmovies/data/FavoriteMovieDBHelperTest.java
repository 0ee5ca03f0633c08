/*
 * Checks the favourites table of FavoriteMovieDBHelper on its own. A stored film comes back with
 * its description and link and does not appear in the history table. It is deleted once through
 * the id read back, and a second delete by the id createMovie returned must count 0 rows.
 */
package com.obravel.watchmovies.data;

import com.obravel.watchmovies.entities.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteMovieDBHelperTest {

    @Test
    public void favouritesRoundTripKeepTheDescription() {
        FavoriteMovieDBHelper db = new FavoriteMovieDBHelper(RuntimeEnvironment.getApplication());
        Movie movie = new Movie();
        movie.setTitle("Detour");
        movie.setDescription("Film noir on the road west");
        movie.setLink("http://www.youtube.com/watch?v=detour1945j");
        long id = db.createMovie(movie);

        List<Movie> favourites = db.getMovies();
        assertEquals(1, favourites.size());
        assertEquals("Film noir on the road west", favourites.get(0).getDescription());
        assertEquals("http://www.youtube.com/watch?v=detour1945j", favourites.get(0).getLink());
        assertTrue(db.getMoviesH().isEmpty());

        // deleteMovie returns the number of rows removed: 1 the first time.
        assertEquals(1, db.deleteMovie(favourites.get(0).getId()));
        assertEquals(0, db.deleteMovie(id));
        assertTrue(db.getMovies().isEmpty());
    }
}
