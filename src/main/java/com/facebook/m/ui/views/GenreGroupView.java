/*
 * A chip row of genres taken from the shared Config, filled after a delay. Each constructor calls
 * initView, which inflates the layout, hides the view, clears the chip group and posts genreLoader
 * to run 3000 ms later. When the loader runs, it adds one chip per genre and then shows the view;
 * with no genres it stays hidden. Tapping a chip builds a genre query, opens it with
 * ActivityHelper.moreMovies and logs an Answers event. onDestroy cancels a load that is still
 * pending.
 */
package com.facebook.m.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.dao.realm.tabledef.TableMovix;
import com.facebook.m.network.model.Config;
import com.facebook.m.ui.activities.ActivityHelper;
import com.google.android.material.chip.Chip;
import com.studio.movies.debug.databinding.LayoutGenreGroupBinding;

import core.sdk.databinding.ChipActionOutlineBinding;
import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.util.ArrayList;

public class GenreGroupView extends FrameLayout implements TableMovix {
    private LayoutGenreGroupBinding binding;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the view,
     * so genreLoader runs on that thread.
     */
    private Handler handler = new Handler();

    private Runnable genreLoader = new Runnable() {

        private void openGenre(String genre, View v) {
            ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
            // The filter compares the genres field with the tapped genre; the list holds only this
            // one condition.
            realmFieldNameAndValues.add(new RealmFieldNameAndValue("genres", genre, true));

            // Builds the query with search type SEARCH_BY_GENRE, sorted by title in ascending
            // order. The genre is passed both inside the filter and as the last constructor
            // argument.
            QueryMovix queryMovix = new QueryMovix("SEARCH_BY_GENRE", "title", Sort.ASCENDING, realmFieldNameAndValues, genre);
            ActivityHelper.moreMovies(getContext(), queryMovix);
            Answers.getInstance().logCustom(new CustomEvent("Click On Genre")
                    .putCustomAttribute("Genre", genre));
        }

        @Override
        public void run() {
            Config config = Config.getInstance();

            // A null Config, a null list and an empty list all end the same way: no chips are
            // added and the view stays hidden.
            if (config == null || config.getGenres() == null || config.getGenres().size() <= 0) {
                setVisibility(GONE);
                return;
            }

            for (String genre : config.getGenres()) {
                // Each chip is inflated without a parent and then added to the group below.
                Chip chip = ChipActionOutlineBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                chip.setText(genre);
                // The lambda captures this iteration's genre, so each chip builds a query for its
                // own genre.
                chip.setOnClickListener(v -> {
                    openGenre(genre, v);
                });
                binding.genreChipGroup.addView(chip);
            }
            GenreGroupView.this.setVisibility(VISIBLE);
        }
    };

    public GenreGroupView(@NonNull Context context) {
        super(context);
        initView();

    }

    private void initView() {
        binding = LayoutGenreGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);

        if (!isInEditMode()) {
            setVisibility(GONE);
            binding.genreChipGroup.removeAllViews();

            // Removing the callback first means a repeated initView leaves only one pending load.
            handler.removeCallbacks(genreLoader);
            // Genres are read 3000 ms after construction rather than at once, so a Config filled
            // within that time is picked up.
            handler.postDelayed(genreLoader, 3000);
        }
    }

    public void onDestroy() {
        // Only a load that is still waiting is cancelled, and chips already added stay. Without
        // this call, a pending load still runs after its owner is gone.
        handler.removeCallbacks(genreLoader);
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GenreGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
