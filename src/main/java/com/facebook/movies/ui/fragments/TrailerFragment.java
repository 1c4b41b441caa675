/*
 * A bottom sheet that plays one trailer in an embedded YouTube player and shows a bottom banner
 * ad. newInstance puts the Trailer into the arguments, setupUI reads it back and loads its video
 * once the player reports ready, and onDestroy releases the player. The player view is also
 * registered as a lifecycle observer of this fragment.
 */
package com.facebook.movies.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.ad.AdPlaceBilling;
import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.Trailer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.studio.movies.debug.databinding.FragmentTrailerBinding;

import core.logger.Log;
import core.sdk.base.BaseBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public class TrailerFragment extends BaseBottomSheetDialogFragment<FragmentTrailerBinding> {

    /**
     * Use this factory so that setupUI finds the trailer under the "Trailer" key.
     */
    public static TrailerFragment newInstance(@NonNull Trailer trailer) {
        TrailerFragment fragment = new TrailerFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable, so Trailer must be serializable for the arguments bundle to be
        // saved and restored.
        bundle.putSerializable("Trailer", trailer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadAds() {
        // Loads the banner into the view at the bottom of the sheet, using ad placement settings
        // from Config.
        AdPlaceBilling.loadBottomAd(getContext(), binding.adBannerViewBottom, Config.getAdPlacesInstance());
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class has finished its teardown.
        binding.youtubePlayerView.release();
    }

    @Override
    public void setupUI() {
        // Reads back the trailer that newInstance stored under the same key.
        final Trailer trailer = (Trailer) getArguments().getSerializable("Trailer");
        Log.i("trailer : " + trailer);
        // Lets the player view receive this fragment's lifecycle events.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                // The video starts from 0 seconds, using the trailer id captured from setupUI once
                // the player is ready.
                youTubePlayer.loadVideo(trailer.getId(), 0f);
            }

            @Override
            public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);
                // State changes are only logged; playback is not otherwise controlled here.
                Log.i(state);
            }
        });
    }

    @Override
    protected int layoutId() {
        // The layout must provide the youtubePlayerView and adBannerViewBottom views used through
        // the binding.
        return R.layout.fragment_trailer;
    }
}
