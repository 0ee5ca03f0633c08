/*
 * Keeps lists of movies in one shared in-memory map keyed by string, reached through the static
 * instance. Callers store a list under a key and later look it up, getting null for a key never
 * stored.
 */
package com.obravel.watchmovies.utils;

import android.util.Log;

import com.obravel.watchmovies.entities.Movie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachFilms {

    public static CachFilms ourInstance = new CachFilms();
    public Map<String, List<Movie>> cach = new HashMap<>();
    public static int count = 0;
    public static CachFilms getInstance() {
        return ourInstance;
    }

    public List<Movie> getListFromCach(String key) {
        // Counts lookups across all callers and logs the running total.
        count++;
        Log.e("aaaa", "counttttttttttttttttttttttt" + count);
        List<Movie> liste = null;
        for (String p : cach.keySet()) {
            if(p.equals(key)) {
                liste = cach.get(key);
                break;
            }
        }
        return liste;
    }

    public void addListToCach(String key, List<Movie> value) {
        cach.put(key, value);
    }
}
