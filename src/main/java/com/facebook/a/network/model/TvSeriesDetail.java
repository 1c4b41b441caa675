/*
 * Adds the description, the episode section and the related groups to a list entry. Any of these
 * can be null, and EpisodePagerView and showDetail check for that.
 */
package com.facebook.a.network.model;

import java.util.List;

/**
 * An anime with its description, episode groups and related groups.
 */
public class TvSeriesDetail extends TvSeries {
    private String description;
    private TvSeriesEpisodeGroupSection videoGroup;
    private List<TvSeriesGroupDetail> related;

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
