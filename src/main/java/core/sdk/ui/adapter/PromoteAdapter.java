/*
 * SimpleAdapter that owns its list, starting empty, and refills it in refresh. Each row is a
 * padded TextView from SimpleAdapter.createTextView, and a tap opens the banner link through
 * ApplicationUtil.openWebBrowser with the fragment's context at click time.
 */
package core.sdk.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import core.sdk.network.model.Promote;
import core.sdk.utils.ApplicationUtil;

/**
 * Promote banners as rows of their title; a tap opens the banner's link. limit caps the rows
 * shown, 0 shows all.
 */
public class PromoteAdapter extends SimpleAdapter<Promote.Banner> {
    private final Fragment fragment;
    private final int limit;

    public PromoteAdapter(Fragment fragment, int limit) {
        super(new ArrayList<>());
        this.fragment = fragment;
        this.limit = limit;
    }

    public void refresh(List<Promote.Banner> list) {
        items.clear();
        // For example, limit 3 with 5 banners keeps the first 3; a negative limit, like 0, keeps
        // all of them; a null list leaves the adapter empty.
        if (list != null) items.addAll(limit > 0 && list.size() > limit ? list.subList(0, limit) : list);
        notifyDataSetChanged();
    }

    @Override
    protected View createView(ViewGroup parent) {
        return createTextView(parent);
    }

    @Override
    protected void bindView(View view, Promote.Banner banner) {
        ((TextView) view).setText(banner.getTitle());
        // requireContext throws IllegalStateException if the fragment is detached when the tap
        // arrives.
        view.setOnClickListener(v -> ApplicationUtil.openWebBrowser(fragment.requireContext(), banner.getLink()));
    }
}
