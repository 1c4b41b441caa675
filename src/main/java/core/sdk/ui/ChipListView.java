/*
 * Chip group that rebuilds its chips on the main thread after a delay, one chip per item, labeled
 * with String.valueOf. Each updateUI call cancels any rebuild still waiting, so only the last call
 * within the delay takes effect. onDestroy cancels the same way, so no rebuild runs after the
 * owner is gone.
 */
package core.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import core.sdk.databinding.ChipActionOutlineBinding;

/**
 * A chip per item, shown after a delay; a tap hands the item to the callback. Hidden when the
 * list is empty.
 */
public class ChipListView extends ChipGroup {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnItemClick {
        void onClick(Object each);
    }

    public ChipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUI(List<?> items, long delay, OnItemClick callback) {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            removeAllViews();
            if (items != null) {
                for (Object each : items) {
                    Chip chip = (Chip) ChipActionOutlineBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                    chip.setText(String.valueOf(each));
                    // The callback gets the original item, not its label.
                    chip.setOnClickListener(v -> callback.onClick(each));
                    addView(chip);
                }
            }
            // A null or empty list leaves no children, so the group is hidden.
            setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
        }, delay);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
