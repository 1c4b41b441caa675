/*
 * Subclasses supply createView and bindView. The adapter wraps each created view in a plain
 * ViewHolder and binds it to the item at the same position in items. items is kept as given, so
 * the caller's list and the adapter share changes, and notify calls are left to subclasses, as
 * PromoteAdapter does.
 */
package core.sdk.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list whose subclass only creates and binds the item view.
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items;

    public SimpleAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract View createView(ViewGroup parent);

    /**
     * A padded TextView, the item view of a list of plain texts.
     */
    public static TextView createTextView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // Padding is in pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    protected abstract void bindView(View view, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(createView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindView(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
