/*
 * Request task for the anime home. BaseNetwork types it on BaseParam in, the retrofit response as
 * the raw result, and ResponseTvSeriesHome out.
 */
package com.facebook.a.network.task;

import com.facebook.a.network.response.ResponseTvSeriesHome;
import com.facebook.m.network.ApiService;
import com.facebook.m.network.request.BaseParam;

import core.sdk.network.base.BaseNetwork;

import io.reactivex.Observable;

/**
 * The anime home request.
 */
public class TaskTvSeriesHome extends BaseNetwork<BaseParam, retrofit2.Response, ResponseTvSeriesHome> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Observable<retrofit2.Response> createObservable() {
        // The raw cast reshapes the service call's observable into the declared
        // Observable<retrofit2.Response>. The generic check is bypassed here, which is why the
        // warnings are suppressed.
        return (Observable) createService(ApiService.class).animeHome();
    }
}
