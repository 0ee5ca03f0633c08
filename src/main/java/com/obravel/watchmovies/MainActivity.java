/*
 * Lists films in a RecyclerView: it opens on the history read from FavoriteMovieDBHelper, and a
 * submitted query replaces the adapter with search results. A search first needs a network, then
 * takes the films from the CachFilms singleton if that query is cached; otherwise it fetches them
 * on a new thread, caches them and shows them on the main thread. An IOException becomes a toast
 * instead.
 */
package com.obravel.watchmovies;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.Toast;

import com.obravel.watchmovies.adapter.HistoryAdapter;
import com.obravel.watchmovies.data.FavoriteMovieDBHelper;
import com.obravel.watchmovies.entities.Movie;
import com.obravel.watchmovies.entities.ResultQueryFragment;
import com.obravel.watchmovies.utils.CachFilms;
import com.obravel.watchmovies.utils.Menus;

import java.io.IOException;
import java.util.List;

/**
 * Opens on the saved watch history; a search replaces it with the films found.
 */
public class MainActivity extends Activity {
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        FavoriteMovieDBHelper db = new FavoriteMovieDBHelper(this);
        show(db.getMoviesH());
        db.close();

        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView, so only a submitted query
                // searches.
                return false;
            }
        });
    }

    private void show(List<Movie> movies) {
        // Each call builds a new adapter, so no rows of the previous list survive.
        list.setAdapter(new HistoryAdapter(movies, R.layout.row_movie, this, this));
    }

    /**
     * Shows the films cached for query, or fetches them off the main thread and caches them.
     */
    private void search(final String query) {
        if (!Menus.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
            return;
        }
        // Any non-null list, even an empty one, is shown without a request; only null means the
        // query is not cached.
        List<Movie> cached = CachFilms.getInstance().getListFromCach(query);
        if (cached != null) {
            show(cached);
            return;
        }
        // Android refuses network access on the main thread, so the request runs here and views
        // are touched only inside runOnUiThread.
        new Thread(() -> {
            try {
                List<Movie> movies = ResultQueryFragment.populateSearchResultList(query, ResultQueryFragment.langValue);
                CachFilms.getInstance().addListToCach(query, movies);
                runOnUiThread(() -> show(movies));
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(this, R.string.search_failed, Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
