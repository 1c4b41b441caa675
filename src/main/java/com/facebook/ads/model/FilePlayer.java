/*
 * One playable file of a movie at one resolution. The download table stores its url, movie id,
 * resolution and status. MovixDao.getDownloads rebuilds it by matching urls and sets the movie and
 * status on it.
 */
package com.facebook.ads.model;

import com.facebook.m.network.model.Movix;

import java.io.Serializable;

/**
 * One playable file of a movie, at one resolution; the download saves it under getFileName().
 */
public class FilePlayer implements Serializable {
    private Movix movix;
    private String resolution;
    private String url;
    private String status;

    public Movix getMovix() {
        return movix;
    }

    public void setMovix(Movix movix) {
        this.movix = movix;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    /**
     * movix must be set first, as getDownloads does. For example, id "42" with resolution "720p"
     * gives "42_720p.mp4".
     */
    public String getFileName() {
        return movix.getId() + "_" + resolution + ".mp4";
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is not part of the movie's player list; it comes from the download row.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
