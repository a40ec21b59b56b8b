package com.htc.sense.browser;

/**
 * Tracks whether the device's customization has been applied to the browser in this process.
 */
public class HtcCustomizationSetup {

    private static final String LOGTAG = "HtcCustomizationSetup";

    private static volatile boolean sFinishCustomization = false;

    public static void setFinishCustomization(boolean finish) {
        sFinishCustomization = finish;
    }

    public static boolean isFinishCustomization() {
        return sFinishCustomization;
    }
}
