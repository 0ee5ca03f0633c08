/*
 * Binds watch-history movies to RecyclerView rows, each showing a title, a publish date and a
 * thumbnail loaded by Picasso. onCreateViewHolder inflates the row layout passed to the
 * constructor, and the ViewHolder looks up its views once. onBindViewHolder then fills those views
 * from the list and wires three click handlers. Delete removes the row from the history table
 * through FavoriteMovieDBHelper and from the in-memory list, share sends the movie link as plain
 * text, and a card tap opens FullscreenDemoActivity or prompts to install YouTube. The adapter
 * keeps the caller's list reference, so removals made here also change the caller's list.
 */
package com.obravel.watchmovies.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obravel.watchmovies.FullscreenDemoActivity;
import com.obravel.watchmovies.R;
import com.obravel.watchmovies.data.FavoriteMovieDBHelper;
import com.obravel.watchmovies.entities.Movie;
import com.obravel.watchmovies.utils.Menus;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private List<Movie> movies;
    private int rowLayout;
    private Context mContext;
    public static AnimationDrawable animation;
    /**
     * Set only by the four-argument constructor; the Picasso load and every click handler below
     * use it as their Activity.
     */
    Activity activity;


    public HistoryAdapter(List<Movie> movies, int rowLayout, Context context) {
        this.movies = movies;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }
    public HistoryAdapter(List<Movie> movies, int rowLayout, Activity context,Activity activity) {
        this.movies = movies;
        this.rowLayout = rowLayout;
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Both typefaces are created from assets on every bind, giving the title the medium face
        // and the date the light italic face.
        String fontPath = "fonts/Roboto-Medium.ttf";
        String fontPath2 = "fonts/Roboto-LightItalic.ttf";

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        Typeface tf2 = Typeface.createFromAsset(mContext.getAssets(), fontPath2);

        viewHolder.title.setTypeface(tf);
        viewHolder.pubdate.setTypeface(tf2);

        // position indexes the shared list directly, and the click listeners below capture this
        // final Movie.
        final Movie movie = movies.get(position);
        viewHolder.title.setText(movie.getTitle());
        viewHolder.pubdate.setText(movie.getPubdate());

        Picasso.with(activity)
                .load(movie.getImage())
                .into(viewHolder.thumbnail);


        //for delete and share

        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               //Delete item

                FavoriteMovieDBHelper dbHelper=new FavoriteMovieDBHelper(mContext);
                // The history row is matched by the movie's database id, so only a Movie read back
                // from the history table carries an id that matches a row there; otherwise no row
                // is deleted.
                dbHelper.deleteMovieH(movie.getId());
                dbHelper.close();
                // The item is removed at the position captured at bind time. The RecyclerView is
                // then told about the removal and about a full data change, so the remaining rows
                // rebind with their new positions.
                movies.remove(position);

                notifyItemRemoved(position);
                HistoryAdapter.this.notifyDataSetChanged();

            }
        });
        viewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the localized share1 label, the movie's YouTube link and the
                // share2 line, followed by a store link; the chooser lets the user pick the
                // receiving app.
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share1) + ": " + movie.getLink() + "\n" + activity.getString(R.string.share2) + "\n https://play.google.com/store/apps/details?id=air.Restaurant.Games.demo");
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, "send to"));
            }
        });

        //for click on item and go to detail
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The YouTube package must be present before the player activity starts; otherwise
                // a non-cancelable dialog offers to open its store page.
                if (Menus.isAppInstalled(activity,"com.google.android.youtube")) {
                    Intent myIntent = new Intent(mContext, FullscreenDemoActivity.class);
                    myIntent.putExtra("link", movie.getLink());
                    // The description goes through a static field rather than the intent. It must
                    // therefore be set before startActivity, and every FullscreenDemoActivity
                    // instance sees the same value.
                    FullscreenDemoActivity.description = movie.getDescription();
                    activity.startActivity(myIntent);

                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.youtube_installed_title_dialog));
                    builder.setMessage(mContext.getString(R.string.youtube_installed))
                            .setCancelable(false)
                            .setPositiveButton(mContext.getString(R.string.youtube_installed_install), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton(mContext.getString(R.string.youtube_installed_cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return movies == null ? 0 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView pubdate;

        public ImageView thumbnail;
        public ImageView btn_delete;
        public ImageView btn_share;
        public CardView card;

        /**
         * Views are looked up once per holder and reused on every later bind of the recycled row.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // The view ids are shared with a layout whose names say country.
            title = itemView.findViewById(R.id.countryName);
            thumbnail = itemView.findViewById(R.id.countryImage);
            btn_delete=itemView.findViewById(R.id.btn_share);
            pubdate = itemView.findViewById(R.id.countrypalce);
            card=itemView.findViewById(R.id.trip_card);
            btn_share=itemView.findViewById(R.id.btn_share2);



        }
    }
}
