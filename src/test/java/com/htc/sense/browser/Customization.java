/*
 * Writes the given lines to a temporary file that is deleted when the JVM exits, and publishes its
 * path under the customization manager's FILE_PROPERTY system property. clear removes that
 * property again, so later code finds no file path under it.
 */
package com.htc.sense.browser;

import com.htc.lib0.customization.HtcWrapCustomizationManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Test helper: the device's customization store holds these lines (READER.KEY=VALUE) until cleared. */
public final class Customization {

    private Customization() {
    }

    public static void set(String lines) throws IOException {
        File file = File.createTempFile("customization", ".properties");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(lines);
        out.close();
        System.setProperty(HtcWrapCustomizationManager.FILE_PROPERTY, file.getPath());
    }

    public static void clear() {
        System.clearProperty(HtcWrapCustomizationManager.FILE_PROPERTY);
    }
}
