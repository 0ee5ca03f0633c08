/*
 * Stores movies in a local SQLite database with two tables of identical columns, one for favorites
 * and one for watch history. Each public operation has a plain form for the favorites table and an
 * H-suffixed form for the history table. Writes turn a Movie into ContentValues through
 * populateContent, and reads turn each cursor row back into a Movie through populateModel. Every
 * call opens the database through getReadableDatabase or getWritableDatabase, which first runs
 * onCreate when the file is new, or onUpgrade when the stored version is lower.
 */
package com.obravel.watchmovies.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obravel.watchmovies.entities.Movie;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMovieDBHelper extends SQLiteOpenHelper {


    /**
     * Raising this value makes the next open call onUpgrade, which drops both tables and loses
     * every stored favorite and history row.
     */
    public static final int DATABASE_VERSION = 2; //increase this number to trigger onUpgrade()
    public static final String DATABASE_NAME = "movies.db";

    /**
     * _ID is AUTOINCREMENT, so SQLite assigns ids on insert and does not reuse them after deletes;
     * populateContent never supplies one.
     */
    private static final String SQL_CREATE_MOVIE =
            "CREATE TABLE " + MovieContract.Movies.TABLE_NAME + " (" +
                    MovieContract.Movies._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_AUTHOR + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_IMG + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_LINK + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_PUBDATE + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_TITLE + " TEXT)";

    /**
     * This table has the same column set as the favorites table, so populateModel and
     * populateContent serve both tables.
     */
    private static final String SQL_CREATE_MOVIE_HISTORY =
            "CREATE TABLE " + MovieContract.Movies.TABLE_NAME_HISTORY + " (" +
                    MovieContract.Movies._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_AUTHOR + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_IMG + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_LINK + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_PUBDATE + " TEXT," +
                    MovieContract.Movies.COLUMN_NAME_MOVIE_TITLE + " TEXT)";


    private static final String SQL_DELETE_MOVIE =
            "DROP TABLE IF EXISTS " + MovieContract.Movies.TABLE_NAME;
    private static final String SQL_DELETE_MOVIE_H =
            "DROP TABLE IF EXISTS " + MovieContract.Movies.TABLE_NAME_HISTORY;

    public FavoriteMovieDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only for a new database file, so existing installs get a new table only
        // through onUpgrade after a version bump.
        db.execSQL(SQL_CREATE_MOVIE);
        db.execSQL(SQL_CREATE_MOVIE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //simplest implementation is to drop all old tables and recreate them
        db.execSQL(SQL_DELETE_MOVIE);
        db.execSQL(SQL_DELETE_MOVIE_H);
        // The drops come before the creates because CREATE TABLE fails if the table still exists.
        db.execSQL(SQL_CREATE_MOVIE);
        db.execSQL(SQL_CREATE_MOVIE_HISTORY);
    }

    /**
     * Helper method for reading the current row of the cursor into a Movie.
     * The description is stored in the author column.
     *
     * @param c database cursor.
     * @return Movie object.
     */
    private Movie populateModel(Cursor c) {
        Movie model = new Movie();
        // Columns are found by name, so the column order returned by SELECT * does not matter
        // here.
        model.setId(c.getInt(c.getColumnIndex(MovieContract.Movies._ID)));
        model.setAuthor(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_AUTHOR)));
        model.setImage(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_IMG)));
        model.setLink(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_LINK)));
        model.setPubdate(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_PUBDATE)));
        model.setTitle(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_TITLE)));
        model.setDescription(c.getString(c.getColumnIndex(MovieContract.Movies.COLUMN_NAME_MOVIE_AUTHOR)));
        return model;
    }

    /**
     * Helper method for populating an individual movie row in the database
     *
     * @param model instance of Movie model object
     * @return ContentValues instance.
     */
    private ContentValues populateContent(Movie model) {
        // No _ID is put, so each insert gets a fresh id; inserting the same Movie twice produces
        // two rows.
        ContentValues values = new ContentValues();
        values.put(MovieContract.Movies.COLUMN_NAME_MOVIE_AUTHOR, model.getDescription());
        values.put(MovieContract.Movies.COLUMN_NAME_MOVIE_IMG, model.getImage());
        values.put(MovieContract.Movies.COLUMN_NAME_MOVIE_LINK, model.getLink());
        values.put(MovieContract.Movies.COLUMN_NAME_MOVIE_PUBDATE, model.getPubdate());
        values.put(MovieContract.Movies.COLUMN_NAME_MOVIE_TITLE, model.getTitle());

        return values;
    }

    /**
     * Commits a new movie into the table.
     */
    public long createMovie(Movie model) {
        ContentValues values = populateContent(model);
        // insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(MovieContract.Movies.TABLE_NAME, null, values);
    }

    /**
     * History counterpart of createMovie: same row layout, different table.
     */
    public long createMovieH(Movie model) {
        ContentValues values = populateContent(model);
        return getWritableDatabase().insert(MovieContract.Movies.TABLE_NAME_HISTORY, null, values);
    }


    /**
     * Loads a list of movies from the database.
     *
     * @return a List of movies.
     */
    public List<Movie> getMovies() {
        SQLiteDatabase db = getReadableDatabase();
        // Every row of the table is read with no ordering clause, so rows come back in SQLite's
        // scan order; an empty table gives an empty list.
        String select = "SELECT * FROM " + MovieContract.Movies.TABLE_NAME;
        // The cursor is read to the end, then closed.
        Cursor c = db.rawQuery(select, null);

        List<Movie> moviesList = new ArrayList<Movie>();
        while (c.moveToNext()) {
            moviesList.add(populateModel(c));
        }
        c.close();
        return moviesList;
    }

    /**
     * History counterpart of getMovies, with the same cursor loop and close.
     */
    public List<Movie> getMoviesH() {
        SQLiteDatabase db = getReadableDatabase();
        String select = "SELECT * FROM " + MovieContract.Movies.TABLE_NAME_HISTORY;
        Cursor c = db.rawQuery(select, null);

        List<Movie> moviesList = new ArrayList<Movie>();
        while (c.moveToNext()) {
            moviesList.add(populateModel(c));
        }
        c.close();
        return moviesList;
    }


    /**
     * Deletes a Movie from the database.
     */
    public int deleteMovie(long id) {
        // The id is bound as a parameter rather than concatenated into the SQL. The return value
        // is the number of rows removed, which is zero when no row has that id.
        return getWritableDatabase().delete(MovieContract.Movies.TABLE_NAME, MovieContract.Movies._ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * History delete, called by the history adapter's delete button.
     */
    public int deleteMovieH(long id) {
        return getWritableDatabase().delete(MovieContract.Movies.TABLE_NAME_HISTORY, MovieContract.Movies._ID + " = ?", new String[]{String.valueOf(id)});
    }
}
