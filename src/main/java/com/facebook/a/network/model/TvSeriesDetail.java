package com.facebook.a.network.model;

import java.io.Serializable;
import java.util.List;

public class TvSeriesDetail implements Serializable {
    private String id;
    private String title;
    private String poster;
    private String description;
    private TvSeriesEpisodeGroupSection videoGroup;
    private List<TvSeriesGroupDetail> related;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getDescription() {
        return description;
    }

    public TvSeriesEpisodeGroupSection getVideoGroup() {
        return videoGroup;
    }

    public List<TvSeriesGroupDetail> getRelated() {
        return related;
    }
}
