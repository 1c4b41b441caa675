/*
 * Bottom sheet base that inflates layoutId() and binds it through BaseViewPagerFragment.bind,
 * using the subclass's ViewBinding type argument. Once the view exists, it calls setupUI, loadAds
 * and logScreenView in that order.
 */
package core.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment<B extends ViewBinding> extends BottomSheetDialogFragment {
    protected B binding;

    protected abstract int layoutId();

    public abstract void setupUI();

    public abstract void loadAds();

    public abstract void logScreenView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // binding is assigned here, before onViewCreated, so setupUI can use it; it is null until
        // this runs.
        binding = BaseViewPagerFragment.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
        loadAds();
        logScreenView();
    }
}
