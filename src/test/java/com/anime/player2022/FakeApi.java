/*
 * Shared test plumbing: a response server keyed by request path, a reset of the app's cached
 * config and table instances, a wait that polls the looper, and the config and home JSON the
 * screens load. Each constructor call starts a new server and rewrites the static base URL, so the
 * most recently built FakeApi receives all app requests. json() can be called again later to
 * change what the same path answers.
 */
package com.anime.player2022;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.m.dao.MovixDao;
import com.facebook.m.network.model.Config;

import core.sdk.network.base.BaseNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: a local server answering each path (query included) with the JSON given, 404
 * otherwise; the app's base URL points at it.
 */
public class FakeApi {
    public final MockWebServer server = new MockWebServer();
    /**
     * Keys include the query string, as in /anime/list?by=search&value=fox, so the parameters must
     * match in both value and order.
     */
    public final Map<String, MockResponse> responses = new HashMap<>();

    public FakeApi() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The base URL is the server's root with a trailing slash.
        BaseNetwork.baseUrl = server.url("/").toString();
    }

    public FakeApi json(String path, String body) {
        // A second call for the same path replaces the earlier response.
        responses.put(path, new MockResponse().setBody(body).setHeader("Content-Type", "application/json"));
        return this;
    }

    /**
     * Clears the app's singletons (the config and the movie table) so that no test sees another's.
     */
    public static void resetSingletons() {
        ReflectionHelpers.setStaticField(Config.class, "instance", null);
        ReflectionHelpers.setStaticField(MovixDao.class, "instance", null);
    }

    /**
     * Runs the main looper until the condition holds (or about five seconds pass).
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each 50 ms sleep, up to 100 times; a timeout is not an
        // error, so the caller's assertion has to report it, and one last idle always runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two genres, Action and Drama; the information text Notice is what AnimeTest swaps for News.
     */
    public static final String CONFIG = "{\"genres\":[\"Action\",\"Drama\"],\"app\":{\"feedbackContact\":{\"title\":\"Feedback\",\"message\":\"Write to us\",\"link\":\"https://example.org/feedback\"},"
            + "\"youtubeChannel\":\"https://example.org/channel\",\"information\":\"Notice\",\"facebookPage\":\"https://example.org/page\",\"moreApps\":\"https://example.org/apps\"},"
            + "\"requestMovie\":{\"title\":\"Request\",\"message\":\"Ask for a movie\",\"link\":\"https://example.org/request\"},"
            + "\"promote\":{\"banners\":[{\"title\":\"Banner one\",\"link\":\"https://example.org/b1\"}]},\"adPlaces\":{\"bottom\":\"b\",\"nativeMedium\":\"m\",\"nativeLarge\":\"l\"}}";

    /**
     * One block_1 group holding one item, an empty block_2, and a single genre.
     */
    public static final String HOME = "{\"result\":{\"block_1\":[{\"id\":\"g1\",\"title\":\"Trending\",\"data\":[{\"id\":\"a1\",\"title\":\"Fox Runners\"}]}],"
            + "\"block_2\":[],\"genres\":[\"Action\"],\"seasons\":[\"Spring 2022\"],\"types\":[\"TV\"]}}";
}
