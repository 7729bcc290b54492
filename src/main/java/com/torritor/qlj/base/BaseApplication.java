package com.torritor.qlj.base;

import android.app.Application;

/**
 * The application; AppPreferences reaches the context through getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
