/*
 * Horizontal banner row. setupUI hides the view when promote is null or its banner list is null or
 * empty. Otherwise it builds a PromoteAdapter without a limit, sets a horizontal list and fills
 * it.
 */
package core.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import core.sdk.network.model.Promote;
import core.sdk.ui.adapter.PromoteAdapter;

/**
 * Horizontal row of promote banners; hidden when there are none.
 */
public class PromoteView extends LayoutRecyclerView {

    public PromoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupUI(Fragment fragment, @Nullable Promote promote) {
        if (promote == null || promote.getBanners() == null || promote.getBanners().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        PromoteAdapter adapter = new PromoteAdapter(fragment, 0);
        // Each call replaces the layout manager and the adapter.
        setupUI(true);
        setAdapter(adapter);
        adapter.refresh(promote.getBanners());
        setVisibility(VISIBLE);
    }
}
