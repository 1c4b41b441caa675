package com.facebook.m.network;

import com.facebook.a.network.model.TvSeriesDetail;
import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.network.response.ResponseTvSeriesHome;
import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.Movix;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The API server's endpoints.
 */
public interface ApiService {
    @GET("config")
    Observable<Config> config();

    @GET("anime/home")
    Observable<Response<ResponseTvSeriesHome>> animeHome();

    @GET("anime/detail")
    Observable<TvSeriesDetail> animeDetail(@Query("id") String id);

    /**
     * by: genre, season, type, search or group.
     */
    @GET("anime/list")
    Observable<TvSeriesGroupDetail> animeList(@Query("by") String by, @Query("value") String value);

    @GET("movies")
    Observable<List<Movix>> movies();
}
