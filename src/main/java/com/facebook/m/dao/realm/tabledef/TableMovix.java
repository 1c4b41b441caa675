package com.facebook.m.dao.realm.tabledef;

/**
 * Column names of the local movie table and of its download table.
 */
public interface TableMovix {
    String TABLE_MOVIX = "movix";
    String ID = "id";
    String TITLE = "title";
    String YEAR = "year";
    String QUALITY = "quality";
    String GENRES = "genres";
    String FAVORITE = "favorite";
    String ORDER = "order";
    String RECENT = "recent";
    String DATA = "data";

    String TABLE_DOWNLOAD = "download";
    String URL = "url";
    String MOVIX_ID = "movix_id";
    String RESOLUTION = "resolution";
    String DOWNLOAD_STATUS = "status";
}
