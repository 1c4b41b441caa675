/*
 * Bottom sheet opened by a long press on a movie. It reloads the movie by id from MovixDao and
 * offers one button that flips the favorite flag and then closes the sheet. MovixLongClickListener
 * is what a view installs: it holds the id and a FragmentManager, and shows a new sheet on each
 * press.
 */
package com.facebook.movies.ui.fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.anime.player2022.R;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.network.model.Movix;
import com.studio.movies.debug.databinding.FragmentMovixLongClickBinding;

import core.sdk.base.BaseBottomSheetDialogFragment;
import core.sdk.base.BaseViewPagerFragment;

/**
 * Sheet shown on a long press on a movie: adds it to the favorites or takes it out.
 */
public class MovixLongClickFragment extends BaseBottomSheetDialogFragment<FragmentMovixLongClickBinding> {

    /**
     * Only the id travels in the arguments; the movie itself is read from MovixDao in setupUI.
     */
    public static MovixLongClickFragment newInstance(String movixId) {
        return BaseViewPagerFragment.withArgument(new MovixLongClickFragment(), "id", movixId);
    }

    @Override
    public void setupUI() {
        Movix movix = MovixDao.get(requireContext()).get(requireArguments().getString("id"));
        // An id not found in the table leaves the layout's default text and sets no click action.
        if (movix == null) return;
        binding.title.setText(movix.getTitleWithYearInHtml());
        binding.btnFavorite.setText(movix.isFavorite() ? R.string.remove_from_favorites : R.string.add_to_favorites);
        binding.btnFavorite.setOnClickListener(v -> {
            // Writes the opposite of the flag the button label was chosen from, then closes the
            // sheet.
            MovixDao.get(requireContext()).setFavorite(movix.getId(), !movix.isFavorite());
            dismiss();
        });
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_movix_long_click;
    }

    public static class MovixLongClickListener implements View.OnLongClickListener {
        private final String id;
        private final FragmentManager fm;

        public MovixLongClickListener(String id, FragmentManager fm) {
            this.id = id;
            this.fm = fm;
        }

        @Override
        public boolean onLongClick(View v) {
            newInstance(id).show(fm, "MovixLongClickFragment");
            // Returning true consumes the long press, so a normal click is not also performed.
            return true;
        }
    }
}
