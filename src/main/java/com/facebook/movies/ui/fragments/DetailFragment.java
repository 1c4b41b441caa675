package com.facebook.movies.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.ads.model.FilePlayer;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.network.model.Movix;
import com.facebook.m.services.DownloadService;
import com.studio.movies.debug.databinding.FragmentMovieDetailBinding;

/**
 * Movie detail: title, poster, trailer and one button per player; opening it marks the movie
 * recent, and a player tap downloads that file once storage permission is granted.
 */
public class DetailFragment extends StoragePermissionFragment<FragmentMovieDetailBinding> {
    protected Movix movix;

    public static DetailFragment newInstance(String movixId) {
        return withArgument(new DetailFragment(), "id", movixId);
    }

    @Override
    public void setupUI() {
        String id = requireArguments().getString("id");
        MovixDao.get(requireContext()).markRecent(id);
        movix = MovixDao.get(requireContext()).get(id);
        if (movix == null) return;
        mBinding.title.setText(movix.getTitleWithYearInHtml());
        movix.executeImageViewPosterImages(mBinding.image, R.dimen.poster_width);
        mBinding.btnTrailer.setVisibility(movix.getTrailer() == null ? View.GONE : View.VISIBLE);
        mBinding.btnTrailer.setOnClickListener(v -> TrailerFragment.newInstance(movix.getTrailer()).show(getChildFragmentManager(), "TrailerFragment"));
        if (movix.getPlayers() == null) return;
        for (FilePlayer player : movix.getPlayers()) {
            Button button = new Button(requireContext());
            button.setText(player.getResolution());
            button.setOnClickListener(v -> {
                player.setMovix(movix);
                checkAndPlay(player);
            });
            mBinding.players.addView(button);
        }
    }

    protected void checkAndPlay(FilePlayer player) {
        DetailPermissionHelper.checkAndPlay(this, player);
    }

    void onStoragePermissionGranted(FilePlayer player) {
        DownloadService.start(requireContext(), player);
        showMessage(R.string.downloading);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DetailPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_movie_detail;
    }
}
