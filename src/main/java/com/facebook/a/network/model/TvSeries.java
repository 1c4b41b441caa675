/*
 * Read-only holder of an anime's id, title and poster. It is Serializable so it can travel in a
 * Bundle, and TvSeriesDetail extends it.
 */
package com.facebook.a.network.model;

import java.io.Serializable;

/**
 * One anime of a list.
 */
public class TvSeries implements Serializable {
    private String id;
    private String title;
    private String poster;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }
}
