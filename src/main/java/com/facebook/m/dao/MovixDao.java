/*
 * Keeps a local copy of each movie in SQLite. The full object is stored as Gson JSON in a data
 * column, beside separate columns for searching, sorting and the user's favorite, order and recent
 * values. read always takes those three local values from their columns, so setFavorite and
 * markRecent only update the columns, and saveAll copies them over from the stored row before
 * replacing it. A second table holds downloads keyed by url, and getDownloads joins them back to
 * each movie's player list.
 */
package com.facebook.m.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.facebook.ads.model.FilePlayer;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.dao.realm.tabledef.TableMovix;
import com.facebook.m.network.model.Movix;
import com.google.gson.Gson;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's local movie table (Android's SQLite) and its download table. Field names come only
 * from TableMovix; values are always bound as parameters.
 */
public class MovixDao extends SQLiteOpenHelper implements TableMovix {
    /**
     * The allow-list for column(): only these TableMovix names may appear as field or sort names
     * in built SQL.
     */
    private static final List<String> FIELDS = Arrays.asList(ID, TITLE, YEAR, QUALITY, GENRES, FAVORITE, ORDER, RECENT);
    private static MovixDao instance;
    private final Gson gson = new Gson();

    private MovixDao(Context context) {
        super(context, "movix.db", null, 1);
    }

    /**
     * One helper per process, built on the application context so no activity is retained.
     * synchronized keeps two threads from creating two helpers.
     */
    public static synchronized MovixDao get(Context context) {
        if (instance == null) instance = new MovixDao(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "order" is quoted because ORDER is an SQL keyword. data holds the whole movie as JSON;
        // the other columns are copies used for filtering and sorting.
        db.execSQL("CREATE TABLE movix (id TEXT PRIMARY KEY, title TEXT, year INTEGER, quality TEXT, genres TEXT, favorite TEXT, \"order\" INTEGER, recent INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE download (url TEXT PRIMARY KEY, movix_id TEXT, resolution TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Throws for any name outside FIELDS. Otherwise it returns the name in double quotes, so
     * keyword names like order stay valid as identifiers.
     */
    private static String column(String field) {
        if (!FIELDS.contains(field)) throw new IllegalArgumentException("Unknown field " + field);
        return "\"" + field + "\"";
    }

    /**
     * Stores the server's movies, keeping each one's local favorite, order and recent values.
     */
    public void saveAll(List<Movix> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Movix movix : list) {
                // The lookup runs inside the transaction, so it sees rows written earlier in this
                // loop. A stored favorite true with order 5 and recent 7 carries those values into
                // the new copy.
                Movix old = get(movix.getId());
                if (old != null) movix.setLocalValues(old.isFavorite() ? "true" : "false", old.getOrder(), old.getRecent());
                save(db, movix);
            }
            // Without this call, endTransaction rolls back every insert of the batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void save(SQLiteDatabase db, Movix movix) {
        ContentValues values = new ContentValues();
        values.put(ID, movix.getId());
        values.put(TITLE, movix.getTitle());
        values.put(YEAR, movix.getYear());
        values.put(QUALITY, movix.getQuality());
        values.put(GENRES, movix.getGenres());
        values.put(FAVORITE, movix.isFavorite() ? "true" : "false");
        // The order key goes through column(), so it is quoted like the "order" column in
        // onCreate.
        values.put(column(ORDER), movix.getOrder());
        values.put(RECENT, movix.getRecent());
        values.put(DATA, gson.toJson(movix));
        // CONFLICT_REPLACE overwrites the row with the same id, so saving a movie twice leaves one
        // row.
        db.insertWithOnConflict(TABLE_MOVIX, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Movix get(String id) {
        // The id is the primary key, so at most one row matches; null means the movie is not
        // stored.
        List<Movix> list = read(ID + " = ?", new String[]{id}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * (field, value) is equality, the contains flag matches a part of the field, a value ">N" is
     * greater than N; sorted by sortKey in the query's direction.
     */
    public List<Movix> query(QueryMovix query) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (query.getRealmFieldNameAndValues() != null) {
            for (RealmFieldNameAndValue each : query.getRealmFieldNameAndValues()) {
                if (where.length() > 0) where.append(" AND ");
                String value = each.getValue();
                // The ">" prefix is checked before the contains flag, so ">2000" becomes column >
                // ? with the argument "2000" even when contains is set.
                if (value != null && value.startsWith(">")) {
                    where.append(column(each.getField())).append(" > ?");
                    args.add(value.substring(1));
                } else if (each.isContains()) {
                    where.append(column(each.getField())).append(" LIKE ?");
                    // The value is wrapped for LIKE: "man" becomes "%man%" and matches any title
                    // containing it.
                    args.add("%" + value + "%");
                } else {
                    where.append(column(each.getField())).append(" = ?");
                    args.add(value);
                }
            }
        }
        // Sorts only when a sort key is set. Any direction other than DESCENDING, including null,
        // sorts ascending.
        String orderBy = query.getSortKey() == null ? null
                : column(query.getSortKey()) + (query.getSort() == Sort.DESCENDING ? " DESC" : " ASC");
        // With no conditions the WHERE clause is null, so every stored movie is returned.
        return read(where.length() == 0 ? null : where.toString(), args.toArray(new String[0]), orderBy);
    }

    private List<Movix> read(String where, String[] args, String orderBy) {
        List<Movix> list = new ArrayList<>();
        // Columns 0 to 3 are data, favorite, order and recent, and the loop reads them by those
        // indexes.
        try (Cursor c = getReadableDatabase().query(TABLE_MOVIX, new String[]{DATA, FAVORITE, "\"order\"", RECENT}, where, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                Movix movix = gson.fromJson(c.getString(0), Movix.class);
                // The column values override the ones inside the JSON, which can be older because
                // the update methods do not rewrite data.
                movix.setLocalValues(c.getString(1), c.getLong(2), c.getLong(3));
                list.add(movix);
            }
        }
        return list;
    }

    /**
     * Adds the movie to the favorites (order = when added) or takes it out.
     */
    public void setFavorite(String id, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put(FAVORITE, favorite ? "true" : "false");
        // The time is written on both adding and removing, so a favorites list sorted by order
        // puts the latest additions last when ascending.
        values.put(column(ORDER), System.currentTimeMillis());
        getWritableDatabase().update(TABLE_MOVIX, values, ID + " = ?", new String[]{id});
    }

    public void markRecent(String id) {
        ContentValues values = new ContentValues();
        values.put(RECENT, System.currentTimeMillis());
        getWritableDatabase().update(TABLE_MOVIX, values, ID + " = ?", new String[]{id});
    }

    public void saveDownload(FilePlayer player, String status) {
        ContentValues values = new ContentValues();
        values.put(URL, player.getUrl());
        values.put(MOVIX_ID, player.getMovix().getId());
        values.put(RESOLUTION, player.getResolution());
        values.put(DOWNLOAD_STATUS, status);
        // The url is the key, so saving again for the same file replaces its status instead of
        // adding a row.
        getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteDownload(FilePlayer player) {
        getWritableDatabase().delete(TABLE_DOWNLOAD, URL + " = ?", new String[]{player.getUrl()});
    }

    /**
     * The downloads, each as its movie's player with the download's status.
     */
    public List<FilePlayer> getDownloads() {
        List<FilePlayer> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE_DOWNLOAD, new String[]{URL, MOVIX_ID, DOWNLOAD_STATUS}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                // A download whose movie is no longer stored, or whose movie has no players, is
                // skipped.
                Movix movix = get(c.getString(1));
                if (movix == null || movix.getPlayers() == null) continue;
                for (FilePlayer player : movix.getPlayers()) {
                    // Every player with the download's url is added, each carrying its movie and
                    // the row's status.
                    if (player.getUrl().equals(c.getString(0))) {
                        player.setMovix(movix);
                        player.setStatus(c.getString(2));
                        list.add(player);
                    }
                }
            }
        }
        return list;
    }
}
