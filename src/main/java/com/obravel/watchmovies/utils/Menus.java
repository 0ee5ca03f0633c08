/*
 * Static helpers for activities: they check whether a package has a launch intent, check whether a
 * network is connected, and draw a random int. showApp combines the random draw with the install
 * check to pick one of two hard-coded promoted apps, rebuilding the shared apps list on every
 * call.
 */
package com.obravel.watchmovies.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obravel.watchmovies.R;

import java.util.ArrayList;
import java.util.List;

public class Menus {
    public static final int HOME = android.R.id.home;

    public static int numberRate = 0;
    public static List<App> apps;

    public static boolean first = false;

    public static boolean isAppInstalled(Activity activity, String appPackageName) {
        PackageManager pm = activity.getPackageManager();
        // A package reads as installed only if it has a launcher intent, so installed apps without
        // one count as absent.
        Intent iLaunch = pm.getLaunchIntentForPackage(appPackageName);
        return iLaunch != null;
    }


    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, so it counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static int random_int(int Min, int Max) {
        // Min is inclusive and Max exclusive, since Math.random() is below 1. For example,
        // random_int(0, 2) gives 0 or 1, a valid index into the two-app list.
        return (int) (Math.random() * (Max - Min)) + Min;
    }

    /**
     * Picks one of the promoted apps at random; returns null if it is already installed.
     */
    public static App showApp(Activity activity) {
        App a_retourner = null;
        apps = new ArrayList<>();
        App two_dots_hero = new App();
        two_dots_hero.setImageRessource(R.drawable.two_dots);
        two_dots_hero.setLink("https://play.google.com/store/apps/details?id=com.obravel.dotshero");
        two_dots_hero.setPackageName("com.obravel.dotshero");

        App boxOffice = new App();
        boxOffice.setImageRessource(R.drawable.box_office);
        boxOffice.setPackageName("com.obravel.boxoffice");
        boxOffice.setLink("https://play.google.com/store/apps/details?id=com.obravel.boxoffice");

        apps.add(two_dots_hero);
        apps.add(boxOffice);
        a_retourner = apps.get(random_int(0, apps.size()));
        if(isAppInstalled(activity,a_retourner.packageName))
            a_retourner = null;
        return a_retourner;
    }
}
