/*
 * Holds the home screen's four group blocks and its three filter lists. The whole object can be
 * saved as Gson JSON in private preferences, and getCache rebuilds the last saved home from that
 * JSON. Any list may be null, either because the server omitted it or because nothing was saved
 * yet.
 */
package com.facebook.a.network.model;

import android.content.Context;

import com.google.gson.Gson;

import core.sdk.base.MyApplication;

import java.util.List;

/**
 * The anime home: four blocks of groups and the genre, season and type lists; the last one
 * loaded is cached for offline starts.
 */
public class TvSeriesHome {
    private List<TvSeriesGroupDetail> block_1;
    private List<TvSeriesGroupDetail> block_2;
    private List<TvSeriesGroupDetail> block_3;
    private List<TvSeriesGroupDetail> block_4;
    private List<String> genres;
    private List<String> seasons;
    private List<String> types;

    /**
     * With nothing stored, this returns an empty home whose lists are all null. Callers never get
     * null from this method, but they must check each list.
     */
    public static TvSeriesHome getCache() {
        String json = MyApplication.mContext.getSharedPreferences("TvSeriesHome", Context.MODE_PRIVATE).getString("home", null);
        return json == null ? new TvSeriesHome() : new Gson().fromJson(json, TvSeriesHome.class);
    }

    /**
     * Overwrites the single "home" entry. apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void saveCache() {
        MyApplication.mContext.getSharedPreferences("TvSeriesHome", Context.MODE_PRIVATE).edit().putString("home", new Gson().toJson(this)).apply();
    }

    public List<TvSeriesGroupDetail> getBlock_1() {
        return block_1;
    }

    public List<TvSeriesGroupDetail> getBlock_2() {
        return block_2;
    }

    public List<TvSeriesGroupDetail> getBlock_3() {
        return block_3;
    }

    public List<TvSeriesGroupDetail> getBlock_4() {
        return block_4;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public List<String> getTypes() {
        return types;
    }
}
