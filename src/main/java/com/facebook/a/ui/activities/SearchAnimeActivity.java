/*
 * A search screen: pressing the keyboard action sends the trimmed text as a "search" list request.
 * The result replaces the R.id.content container through ActivityHelperAnime.showList. Only the
 * latest request is kept alive.
 */
package com.facebook.a.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anime.player2022.R;
import com.studio.movies.debug.databinding.ActivitySearchAnimeBinding;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A search box; the server's anime for the text are listed under it.
 */
public class SearchAnimeActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchAnimeBinding binding = ActivitySearchAnimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Cancelling the previous request first keeps a slow earlier response from replacing
            // the list of a newer search.
            disposables.clear();
            disposables.add(ActivityHelperAnime.showList(this, R.id.content, "search", v.getText().toString().trim()));
            // Returning true consumes the editor action, so the keyboard's default handling does
            // not also run.
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // clear() cancels a pending request so its callback cannot touch the fragment manager of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
