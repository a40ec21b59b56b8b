package com.htc.sense.browser;

/**
 * Marks the point where the device's customization has been applied to the browser; nothing in
 * this app waits for it.
 */
public class HtcCustomizationSetup {

    public static void setFinishCustomization(boolean finish) {
    }
}
