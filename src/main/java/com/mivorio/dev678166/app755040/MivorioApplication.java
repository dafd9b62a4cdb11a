package com.mivorio.dev678166.app755040;

import android.app.Application;

/**
 * The app's Application; keeps itself so helpers without a Context can reach the resources.
 */
public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until onCreate runs.
        instance = this;
    }

    public static MivorioApplication getInstance() {
        return instance;
    }
}
