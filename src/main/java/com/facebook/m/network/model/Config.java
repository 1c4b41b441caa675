package com.facebook.m.network.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.anime.player2022.R;
import com.facebook.m.eventbus.ConfigDataEventBus;
import com.facebook.m.network.ApiService;
import com.google.gson.Gson;

import core.sdk.network.base.BaseNetwork;
import core.sdk.network.model.Promote;
import core.sdk.utils.ApplicationUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's remote config: null until loaded from the cache or the server.
 */
public class Config {
    private static Config instance;

    private List<String> genres;
    private App app;
    private FollowLink requestMovie;
    private Promote promote;
    private Map<String, String> adPlaces;

    public static Config getInstance() {
        return instance;
    }

    public static Map<String, String> getAdPlacesInstance() {
        return instance == null ? null : instance.adPlaces;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Config", Context.MODE_PRIVATE);
    }

    /**
     * Takes the cached config, if any; true when there was one.
     */
    public static boolean loadCache(Context context) {
        String json = prefs(context).getString("config", null);
        if (json != null) instance = new Gson().fromJson(json, Config.class);
        return json != null;
    }

    /**
     * Fetches the config from the server, caches it, posts ConfigDataEventBus and runs onLoaded.
     */
    public static Disposable load(Context context, Runnable onLoaded, Consumer<Throwable> onError) {
        return BaseNetwork.call(BaseNetwork.createService(ApiService.class).config(), config -> {
            instance = config;
            prefs(context).edit().putString("config", new Gson().toJson(config)).apply();
            EventBus.getDefault().post(new ConfigDataEventBus());
            onLoaded.run();
        }, onError);
    }

    public static void likePage(Context context) {
        ApplicationUtil.openWebBrowser(context, instance.app.facebookPage);
    }

    public void shareAppToSocial(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text)
                        + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.invite_friends)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public List<String> getGenres() {
        return genres;
    }

    public App getApp() {
        return app;
    }

    public FollowLink getRequestMovie() {
        return requestMovie;
    }

    public Promote getPromote() {
        return promote;
    }

    public static class App {
        private FollowLink feedbackContact;
        private String youtubeChannel;
        private String information;
        private String facebookPage;
        private String moreApps;

        public FollowLink getFeedbackContact() {
            return feedbackContact;
        }

        public String getYoutubeChannel() {
            return youtubeChannel;
        }

        public String getInformation() {
            return information;
        }

        public String getMoreApps() {
            return moreApps;
        }
    }
}
