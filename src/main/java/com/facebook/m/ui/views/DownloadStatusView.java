/*
 * A frame view that shows one download state at a time, using an inflated layout with four
 * indicator views: waiting, downloading, paused and failed. setStatus makes the whole view visible
 * and shows only the indicator for the given state, hiding the other three. COMPLETED hides the
 * whole view instead. Each constructor inflates the same layout through initView, and at run time
 * the view starts hidden.
 */
package com.facebook.m.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.m.dao.realm.tabledef.TableMovix;
import com.studio.movies.debug.databinding.LayoutDownloadStatusBinding;

public class DownloadStatusView extends FrameLayout implements TableMovix {
    private LayoutDownloadStatusBinding binding;

    public DownloadStatusView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the inflated layout becomes a child of this frame.
        binding = LayoutDownloadStatusBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // In the layout editor the view stays visible so the design can be previewed; at run time
        // it stays hidden until setStatus shows it.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    public void setStatus(DownloadStatusView.STATUS status) {
        // A null status throws NullPointerException, because switching on an enum reads its
        // ordinal.
        switch (status) {
            case WAITING:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(VISIBLE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(GONE);
                break;
            case DOWNLOADING:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(VISIBLE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(GONE);
                break;
            case PAUSED:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(VISIBLE);
                binding.failed.setVisibility(GONE);
                break;
            case FAILED:
                setVisibility(VISIBLE);
                binding.waitingDownload.setVisibility(GONE);
                binding.downloading.setVisibility(GONE);
                binding.pause.setVisibility(GONE);
                binding.failed.setVisibility(VISIBLE);
                break;
            case COMPLETED:
                // Only the outer view is hidden and the indicators keep their last visibility.
                // Each later visible state sets all four again, so no stale indicator shows.
                setVisibility(GONE);
                break;
        }
    }

    /**
     * COMPLETED has no indicator of its own; it is the state in which the whole view disappears.
     */
    public enum STATUS {
        DOWNLOADING, WAITING, PAUSED, FAILED, COMPLETED
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
