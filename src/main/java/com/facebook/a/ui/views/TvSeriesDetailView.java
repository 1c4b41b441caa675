/*
 * Shows an anime's poster above its title and description. The views are built in the constructor,
 * and setupUI fills them from a TvSeriesDetail once it has loaded.
 */
package com.facebook.a.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesDetail;

import core.sdk.utils.BitmapManager;

/**
 * An anime's poster, title and description.
 */
public class TvSeriesDetailView extends LinearLayout {
    private final ImageView poster;
    private final TextView title;
    private final TextView description;

    public TvSeriesDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        poster = new ImageView(context);
        // The placeholder stays visible until BitmapManager loads the real poster.
        poster.setImageResource(R.drawable.ic_poster_placeholder);
        title = new TextView(context);
        description = new TextView(context);
        addView(poster);
        addView(title);
        addView(description);
    }

    public void setupUI(TvSeriesDetail detail) {
        title.setText(detail.getTitle());
        description.setText(detail.getDescription());
        // The poster is loaded at the poster_height dimension.
        BitmapManager.load(poster, detail.getPoster(), getResources().getDimension(R.dimen.poster_height));
    }
}
