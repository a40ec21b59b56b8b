package com.htc.sense.browser;

import android.app.Application;
import android.content.Context;

/**
 * The browser's Application: sets up the settings once per process.
 */
public class Browser extends Application {

    /** True once a receiver that runs before the UI has marked the process ready. */
    public static boolean sInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        BrowserSettings.initialize(this);
    }

    /**
     * Marks the process ready when a receiver runs before the UI; the settings are already set up
     * (onCreate) and the engine stand-in needs no set-up.
     */
    public static synchronized void initEngine(Context context) {
        sInitialized = true;
    }
}
