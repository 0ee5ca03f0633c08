/*
 * Plain holder of one film's fields, filled through setters by the search parser and the database
 * helper and read back by the screens and tests.
 */
package com.obravel.watchmovies.entities;

/**
 * One film, from a search result or a row of the favourite or history table.
 */
public class Movie {
    /**
     * Row id from the database; a film read back from a table gives the id that deleteMovie takes,
     * while a new Movie keeps 0.
     */
    private int id;
    private String author;
    private String image;
    private String link;
    private String pubdate;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
