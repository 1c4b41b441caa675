// Stand-in for the dev.nick tiles library (not served here): a row with icon, title, summary
// and an action container; a click tells the tile's listener.
package dev.nick.tiles.tile;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QuickTileView extends LinearLayout implements View.OnClickListener {
    private QuickTile tile;
    private final ImageView icon;
    private final TextView title;
    private final TextView summary;
    final RelativeLayout action;

    public QuickTileView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 24, 32, 24);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(72, 72));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(32, 0, 0, 0);
        title = new TextView(context);
        summary = new TextView(context);
        texts.addView(title);
        texts.addView(summary);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new RelativeLayout(context);
        addView(action);
        setOnClickListener(this);
    }

    public QuickTileView(Context context, QuickTile tile) {
        this(context);
        this.tile = tile;
    }

    void bind(QuickTile tile) {
        this.tile = tile;
        icon.setImageResource(tile.iconRes);
        title.setText(tile.titleRes);
        if (tile.summaryRes != 0) summary.setText(tile.summaryRes);
        summary.setVisibility(tile.summaryRes != 0 ? VISIBLE : GONE);
        onBindActionView(action);
    }

    protected void onBindActionView(RelativeLayout actionViewContainer) {
    }

    @Override
    public void onClick(View v) {
        if (tile != null && tile.listener != null) tile.listener.onTileClick(tile);
    }
}
