/*
 * A labelled group of episodes. The label titles EpisodeGroupDialog, and the episodes become its
 * tappable items in list order.
 */
package com.facebook.a.network.model;

import java.io.Serializable;
import java.util.List;

public class TvSeriesEpisodeGroup implements Serializable {
    private String label;
    private List<TvSeriesEpisode> episodes;

    public String getLabel() {
        return label;
    }

    public List<TvSeriesEpisode> getEpisodes() {
        return episodes;
    }
}
