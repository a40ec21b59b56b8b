/*
 * Static helpers that read typed customization values and fall back to the caller's default. Each
 * read turns a FLAG_TYPE into a reader name and asks BrowserWrapCustomizationManager for a new
 * reader on every call. When no reader is available, the default is returned. isChinaProject,
 * enableHTCMainPage and isSKU follow the same pattern for specific keys.
 */
package com.htc.sense.browser.htc.util;

import com.htc.lib0.customization.HtcWrapCustomizationManager;
import com.htc.lib0.customization.HtcWrapCustomizationReader;

/**
 * Reads customization values through {@link BrowserWrapCustomizationManager}.
 */
public class BrowserWrapCustomizationReader {

    /** customization reader names */
    public enum FLAG_TYPE {
        SYSTEM,
        APP;

        @Override
        public String toString() {
            // The returned string is the reader name passed to getCustomizationReader, so changing
            // it changes which customization set is read.
            String s = "";
            switch (this) {
                case SYSTEM:
                    s = "system";
                    break;

                case APP:
                    s = "Internet";
                    break;
            }
            return s;
        }
    }

    /** browser related skuid */
    public static final int CMCC_SKU_ID                = 26;
    public static final int HCCN_CT_SKU_ID             = 27;
    public static final int HCCN_CU_SKU_ID             = 29;

    /** Read "int" type data. For example, sku_id */
    public static int readInteger(String tag, int defValue, FLAG_TYPE type) {
        // Starting from the default means a null reader returns defValue unchanged. The reader
        // itself also receives defValue for a missing tag.
        int result = defValue;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if (reader != null) {
            result = reader.readInteger(tag, defValue);
        }
        return result;
    }

    /** Read "string" type data */
    public static String readString(String tag, String defValue, FLAG_TYPE type) {
        String result = defValue;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if (reader != null) {
            result = reader.readString(tag, defValue);
        }
        return result;
    }

    /** Read "boolean" type data */
    public static boolean readBoolean(String tag, boolean defValue, FLAG_TYPE type) {
        boolean result = defValue;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if (reader != null) {
            result = reader.readBoolean(tag, defValue);
        }
        return result;
    }

    /** Read "byte" type data */
    public static byte readByte(String tag, byte defValue, FLAG_TYPE type) {
        byte result = defValue;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if (reader != null) {
            result = reader.readByte(tag, defValue);
        }
        return result;
    }

    /** Read "int" array type data */
    public static int[] readIntArray(String tag, int[] defArray, FLAG_TYPE type) {
        // On the fallback path, the caller's own array object is returned as it is.
        int[] result = defArray;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if (reader != null) {
            result = reader.readIntArray(tag, defArray);
        }
        return result;
    }

    /** Read "String" array type data */
    public static String[] readStringArray(String tag, String[] defArray, FLAG_TYPE type) {
        String[] result = defArray;
        HtcWrapCustomizationReader reader =
            BrowserWrapCustomizationManager.getCustomizationReader(type.toString(), 1, false);
        if(reader != null)
            result = reader.readStringArray(tag, defArray);

        return result;
    }

   public static boolean isChinaProject() {
       boolean isChina = false;
       // Creates its own manager instead of using the shared one, and names the reader with a
       // literal that equals FLAG_TYPE.SYSTEM's string.
       final HtcWrapCustomizationManager mCustomizationManager = new HtcWrapCustomizationManager();
       final HtcWrapCustomizationReader reader = mCustomizationManager.getCustomizationReader("system", 1, false);
        if(reader != null) {
            final int xml_integer_value = reader.readInteger("region", 0);
            // Only a region value of exactly 3 counts. A missing reader, or the default 0, gives
            // false.
            if(xml_integer_value == 3) {
                isChina = true;
            }
        }
        return isChina;
   }
   public static boolean enableHTCMainPage() {
       boolean enableHTCMainPage = false;
       final HtcWrapCustomizationReader reader =
           BrowserWrapCustomizationManager.getCustomizationReader(FLAG_TYPE.APP.toString(), 1, false);
       if(reader != null){
           // Gives false both when the reader is missing and when the key is absent.
           enableHTCMainPage = reader.readBoolean("has_feature_mainpage", false);
       }

       return enableHTCMainPage;
   }
   
    /**
     * Compares the system sku_id, which defaults to -1, with the argument. For example, on a
     * device reporting 27, isSKU(HCCN_CT_SKU_ID) is true, and isSKU(-1) is true when no sku_id can
     * be read.
     */
    public static boolean isSKU(int skuId) {
        return (readInteger("sku_id", -1, FLAG_TYPE.SYSTEM) == skuId);
    }
}
