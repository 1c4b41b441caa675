/*
 * Envelope whose result field carries the home payload.
 */
package com.facebook.a.network.response;

import com.facebook.a.network.model.TvSeriesHome;

public class ResponseTvSeriesHome {
    private TvSeriesHome result;

    public TvSeriesHome getResult() {
        return result;
    }
}
