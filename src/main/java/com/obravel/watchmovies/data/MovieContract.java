/*
 * Names the two tables and five columns that FavoriteMovieDBHelper uses for both tables; Movies
 * implements BaseColumns to inherit the _ID column name used as the primary key.
 */
package com.obravel.watchmovies.data;

import android.provider.BaseColumns;

public final class MovieContract {
    public MovieContract(){}
    public static abstract class Movies implements BaseColumns {
        public static final String TABLE_NAME = "movie";
        public static final String TABLE_NAME_HISTORY = "movieh";
        public static final String COLUMN_NAME_MOVIE_AUTHOR = "author";
        public static final String COLUMN_NAME_MOVIE_IMG = "image";
        public static final String COLUMN_NAME_MOVIE_LINK = "link";
        public static final String COLUMN_NAME_MOVIE_PUBDATE = "pubdate";
        public static final String COLUMN_NAME_MOVIE_TITLE = "title";
    }
}
