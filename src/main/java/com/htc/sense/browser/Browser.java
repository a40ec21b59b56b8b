package com.htc.sense.browser;

import android.app.Application;
import android.content.Context;

/**
 * The browser's Application: sets up the settings and the web engine once per process.
 */
public class Browser extends Application {

    /** True once the web engine has been set up for this process. */
    public static boolean sInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        BrowserSettings.initialize(this);
    }

    /** Sets up the web engine (and the settings it reads) when a receiver runs before the UI. */
    public static synchronized void initEngine(Context context) {
        if (sInitialized) {
            return;
        }
        if (BrowserSettings.getInstance() == null) {
            BrowserSettings.initialize(context);
        }
        sInitialized = true;
    }
}
