/*
 * The setupUI overloads differ only in the layout manager they build. All of them end in setup,
 * which also adds the decoration when it is not null.
 */
package core.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView set up in one call as a grid or as a horizontal or vertical list.
 */
public class LayoutRecyclerView extends RecyclerView {

    public LayoutRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LayoutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupUI(int spanCount, @Nullable ItemDecoration decoration) {
        // GridLayoutManager with a span count defaults to vertical, so spanCount is the number of
        // columns.
        setup(new GridLayoutManager(getContext(), spanCount), decoration);
    }

    public void setupUI(boolean horizontal, @Nullable ItemDecoration decoration) {
        // The final false means no reverse layout, so items start at the left or at the top.
        setup(new LinearLayoutManager(getContext(), horizontal ? HORIZONTAL : VERTICAL, false), decoration);
    }

    public void setupUI(boolean horizontal) {
        setupUI(horizontal, null);
    }

    private void setup(LayoutManager layoutManager, @Nullable ItemDecoration decoration) {
        setLayoutManager(layoutManager);
        // Decorations add up across calls: calling setupUI again with a decoration adds another
        // one, while the layout manager is replaced.
        if (decoration != null) addItemDecoration(decoration);
    }

    public void nestedScrollingEnabled(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }
}
