/*
 * Wraps the list of episode groups, which EpisodePagerView flattens into one list while skipping
 * null entries.
 */
package com.facebook.a.network.model;

import java.io.Serializable;
import java.util.List;

public class TvSeriesEpisodeGroupSection implements Serializable {
    private List<TvSeriesEpisodeGroup> groups;

    public List<TvSeriesEpisodeGroup> getGroups() {
        return groups;
    }
}
