package com.facebook.m.network.model;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.core.text.HtmlCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import core.sdk.utils.BitmapManager;

import java.io.Serializable;
import java.util.List;

/**
 * A movie from the server; favorite, order and recent are this device's own values.
 */
public class Movix implements Serializable {
    private String id;
    private String title;
    private int year;
    private String quality;
    private String poster;
    private String genres;
    private Trailer trailer;
    private List<FilePlayer> players;
    private String favorite;
    private long order;
    private long recent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public String getQuality() {
        return quality;
    }

    public String getGenres() {
        return genres;
    }

    public Trailer getTrailer() {
        return trailer;
    }

    public List<FilePlayer> getPlayers() {
        return players;
    }

    public boolean isFavorite() {
        return "true".equals(favorite);
    }

    public long getOrder() {
        return order;
    }

    public long getRecent() {
        return recent;
    }

    public void setLocalValues(String favorite, long order, long recent) {
        this.favorite = favorite;
        this.order = order;
        this.recent = recent;
    }

    public Spanned getTitleWithYearInHtml() {
        return HtmlCompat.fromHtml(TextUtils.htmlEncode(title) + (year > 0 ? " <small>(" + year + ")</small>" : ""), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public void executeImageViewPosterImages(ImageView imageView, @DimenRes int dimenRes) {
        BitmapManager.load(imageView, poster, imageView.getResources().getDimension(dimenRes));
    }

    /**
     * Fresco data source of the decoded poster; null when the movie has none.
     */
    public DataSource<CloseableReference<CloseableImage>> getPosterImageDataSource() {
        return BitmapManager.fetch(poster);
    }
}
