/*
 * Application subclass holding one in-memory rate flag, false at start and not saved here.
 */
package com.obravel.watchmovies.utils;

import android.app.Application;

public class My extends Application {

    private boolean rate = false;

    public boolean isRate() {
        return rate;
    }

    public void setRate(boolean rate) {
        this.rate = rate;
    }
}
