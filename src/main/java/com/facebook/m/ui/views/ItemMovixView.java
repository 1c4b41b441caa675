package com.facebook.m.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.facebook.m.network.model.Movix;
import com.facebook.movies.ui.fragments.MovixLongClickFragment;
import com.studio.movies.debug.databinding.LayoutItemMovixBinding;

/**
 * Movie grid cell showing the poster, the title with year, and a quality badge that appears only
 * when quality is set.
 */
public class ItemMovixView extends FrameLayout {
    private LayoutItemMovixBinding binding;


    public ItemMovixView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = LayoutItemMovixBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void bind(@NonNull FragmentManager fm, @NonNull Movix movix, @DimenRes int dimenRes) {
        binding.title.setText(movix.getTitleWithYearInHtml());
        movix.executeImageViewPosterImages(this.binding.image, dimenRes);

        // An empty or null quality hides the badge so no blank label is shown.
        if (!TextUtils.isEmpty(movix.getQuality())) {
            binding.quality.setText(movix.getQuality());
            binding.quality.setVisibility(VISIBLE);
        } else {
            binding.quality.setVisibility(GONE);
        }

        MovixLongClickFragment.MovixLongClickListener longClickFragment =
                new MovixLongClickFragment.MovixLongClickListener(movix.getId(), fm);
        // The long-press handler goes on the parent when there is one, so the whole row reacts. If
        // bind runs before the view is attached, the handler sits on this view instead; a later
        // bind while attached takes it off again, so the press reaches the parent's current one.
        if (getParent() != null) {
            ((View) getParent()).setOnLongClickListener(longClickFragment);
            setOnLongClickListener(null);
            setLongClickable(false);
        } else {
            setOnLongClickListener(longClickFragment);
        }
    }

    public ItemMovixView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemMovixView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
