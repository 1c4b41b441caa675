/*
 * Base for page fragments with a view binding. Toolbar setup runs before the base class's
 * onViewCreated, and ads load after it. The fragment is registered on EventBus from start to stop
 * unless disabled. Its RxJava subscriptions live in a CompositeDisposable that is cleared when the
 * view is destroyed, so requests cannot call back into a dead view.
 */
package com.facebook.m.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.anime.player2022.R;

import core.sdk.base.BaseViewPagerFragment;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Page fragment: toolbar, UI and ads set up once the view exists; its subscriptions are cleared
 * with the view. By default it is registered on EventBus while started.
 */
public abstract class BaseFragment<B extends ViewBinding> extends BaseViewPagerFragment<B> {
    /**
     * True only between onViewCreated and onDestroyView, for async callbacks to check before
     * touching views.
     */
    public boolean isAlive = false;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean enabledDefaultSubscribeEventBus = true;
    private Toolbar toolbar;

    protected abstract void initToolbar();

    public abstract void loadAds();

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setEnabledDefaultSubscribeEventBus(boolean enabled) {
        enabledDefaultSubscribeEventBus = enabled;
    }

    protected void initDefaultToolbar() {
        toolbar = mBinding.getRoot().findViewById(R.id.toolbar);
    }

    /**
     * Without a toolbar found by initDefaultToolbar, the title goes to the host activity instead.
     */
    protected void setTitle(int titleRes) {
        if (toolbar != null) toolbar.setTitle(titleRes);
        else requireActivity().setTitle(titleRes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isAlive = true;
        // This runs before the base class's onViewCreated, so the toolbar field is already set
        // when that step runs.
        initToolbar();
        super.onViewCreated(view, savedInstanceState);
        loadAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids EventBus's error on a second register of the same object.
        if (enabledDefaultSubscribeEventBus && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethod) {
                // EventBus throws when the class has no @Subscribe methods, so registering is
                // turned off. With the flag off, onStop then skips unregister for an object that
                // never registered.
                enabledDefaultSubscribeEventBus = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This relies on the flag still matching whether onStart actually registered.
        if (enabledDefaultSubscribeEventBus) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        isAlive = false;
        // clear() rather than dispose() leaves the composite usable, so subscriptions added when
        // the view is recreated are not rejected.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
