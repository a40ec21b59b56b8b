package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.htc.lib0.customization.HtcWrapCustomizationManager;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

/** Reads the customization settings file the way the browser's callers do. */
public class BrowserWrapCustomizationReaderTest {

    @After
    public void tearDown() {
        System.clearProperty(HtcWrapCustomizationManager.FILE_PROPERTY);
    }

    private static void write(String text) throws Exception {
        File file = File.createTempFile("customization", ".properties");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
        System.setProperty(HtcWrapCustomizationManager.FILE_PROPERTY, file.getPath());
    }

    @Test
    public void readsFlagsByReaderNameAndDefaultsForMissingKeys() throws Exception {
        write("Internet.has_feature_mainpage=true\nsystem.region=3\n");
        assertTrue(BrowserWrapCustomizationReader.enableHTCMainPage());
        assertTrue(BrowserWrapCustomizationReader.isChinaProject());
        assertEquals(7, BrowserWrapCustomizationReader.readInteger("sku_id", 7,
                BrowserWrapCustomizationReader.FLAG_TYPE.SYSTEM));
        assertFalse(BrowserWrapCustomizationReader.readBoolean("has_feature_mainpage", false,
                BrowserWrapCustomizationReader.FLAG_TYPE.SYSTEM));
    }
}
