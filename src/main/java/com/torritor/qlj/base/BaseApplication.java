package com.torritor.qlj.base;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application; AppPreferences reaches the context through getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private RefWatcher refWatcher;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The leak watcher the screens hand their fragments to when they go.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refWatcher = LeakCanary.install(this);
    }
}
