package com.obravel.watchmovies.utils;

/**
 * A promoted app: its icon, its store page and the package that tells whether it is installed.
 */
public class App {
    int imageRessource;
    String link;
    String packageName;

    public void setImageRessource(int imageRessource) {
        this.imageRessource = imageRessource;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
