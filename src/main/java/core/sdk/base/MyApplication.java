/*
 * Application entry that stores itself as a static context for code that has none, such as
 * getSettingApp. It also sets the API base URL, Fresco and the okdownload context before any
 * screen runs.
 */
package core.sdk.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.okdownload.OkDownloadProvider;

import core.sdk.R;
import core.sdk.model.SettingApp;
import core.sdk.network.base.BaseNetwork;

public class MyApplication extends Application {
    public static Context mContext;

    public static SettingApp getSettingApp() {
        return SettingApp.fromCache(mContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Must be set before the first BaseNetwork.createService, which builds Retrofit from it.
        BaseNetwork.baseUrl = getString(R.string.api_base_url);
        Fresco.initialize(this);
        // A host that starts no library providers still hands okdownload its context.
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = this;
    }
}
