// Stand-in for a reader of the device's customization store: the values of one reader name in the
// settings file that HtcWrapCustomizationManager names. A missing key or a value that
// doesn't parse gives the caller's default.
package com.htc.lib0.customization;

import java.util.Properties;

public class HtcWrapCustomizationReader {
    private final String mName;
    private final Properties mProps;

    HtcWrapCustomizationReader(String name, Properties props) {
        mName = name;
        mProps = props;
    }

    private String get(String key) {
        String value = mProps.getProperty(mName + "." + key);
        return value == null ? null : value.trim();
    }

    public int readInteger(String key, int defValue) {
        String value = get(key);
        try {
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public String readString(String key, String defValue) {
        String value = get(key);
        return value == null ? defValue : value;
    }

    public boolean readBoolean(String key, boolean defValue) {
        String value = get(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defValue;
    }

    public byte readByte(String key, byte defValue) {
        String value = get(key);
        try {
            return value == null ? defValue : Byte.parseByte(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public int[] readIntArray(String key, int[] defValue) {
        String[] parts = readStringArray(key, null);
        if (parts == null) {
            return defValue;
        }
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return defValue;
        }
        return result;
    }

    public String[] readStringArray(String key, String[] defValue) {
        String value = get(key);
        if (value == null) {
            return defValue;
        }
        String[] parts = value.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
