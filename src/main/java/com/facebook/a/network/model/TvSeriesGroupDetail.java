/*
 * A titled row of anime. moreMovies parses its id as "by:value" or as a plain group id, and data
 * fills the row's AnimeAdapter.
 */
package com.facebook.a.network.model;

import java.io.Serializable;
import java.util.List;

public class TvSeriesGroupDetail implements Serializable {
    private String id;
    private String title;
    private List<TvSeries> data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<TvSeries> getData() {
        return data;
    }
}
