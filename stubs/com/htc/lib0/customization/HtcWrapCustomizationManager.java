// Stand-in for the device's customization store. Its values come from one plain settings file
// (java.util.Properties format), named by the system property htc.customization.file, else
// /system/customize/browser_customization.properties. A key is written as READER_NAME.KEY=VALUE
// (for example Internet.has_feature_mainpage=true, system.region=3), arrays as comma-separated
// values, and the device CID as cid=VALUE. A missing file holds no values, so every read returns
// the caller's default.
package com.htc.lib0.customization;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HtcWrapCustomizationManager {

    public static final String FILE_PROPERTY = "htc.customization.file";
    public static final String DEFAULT_FILE = "/system/customize/browser_customization.properties";

    public HtcWrapCustomizationManager() {
    }

    /** A reader over the entries of this name, read from the file now. */
    public HtcWrapCustomizationReader getCustomizationReader(String name, int what, boolean flag) {
        return new HtcWrapCustomizationReader(name, load());
    }

    /** The device CID, or null when the file names none. */
    public String readCID() {
        return load().getProperty("cid");
    }

    static Properties load() {
        Properties props = new Properties();
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                props.load(in);
            } catch (IOException e) {
                props.clear();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return props;
    }
}
