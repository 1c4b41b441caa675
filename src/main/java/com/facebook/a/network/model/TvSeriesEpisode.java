/*
 * Holds an episode's display name and the url that playEpisode hands to the system video player.
 */
package com.facebook.a.network.model;

import java.io.Serializable;

public class TvSeriesEpisode implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
