/*
 * Handles the result of a TaskTvSeriesHome request for MainAnimeFragment. A successful response is
 * cached and passed to the fragment's updateHome, and both success and error hide the fragment's
 * progress bar. Every UI change is skipped once the fragment's isAlive flag is false.
 */
package com.facebook.a.ui.fragments;

import android.view.View;

import com.facebook.a.network.model.TvSeriesHome;
import com.facebook.a.network.response.ResponseTvSeriesHome;
import com.facebook.a.network.task.TaskTvSeriesHome;
import com.facebook.m.network.request.BaseParam;

import core.logger.Log;
import core.sdk.network.base.BaseNetwork;

class HomeLoadObserver extends BaseNetwork<BaseParam, retrofit2.Response, ResponseTvSeriesHome>.SimpleObserver {
    final MainAnimeFragment fragment;

    HomeLoadObserver(MainAnimeFragment fragment, TaskTvSeriesHome task) {
        // SimpleObserver is an inner class of BaseNetwork, so the task is given here as its
        // enclosing instance.
        task.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LOG >> onError >> result : " + e);
        if (fragment.isAlive) {
            fragment.mBinding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext(retrofit2.Response response) {
        Log.i("LOG >> onNext >> result : " + response);
        if (fragment.isAlive) {
            if (response.isSuccessful() && getResponseObject() != null) {
                // Update UI
                TvSeriesHome home = getResponseObject().getResult();
                // Caching before the update lets setupUI show this data later when the device is
                // offline.
                home.saveCache();
                fragment.updateHome(home, false);
            }
            fragment.mBinding.progressBar.setVisibility(View.GONE);
        }
    }
}
