/*
 * Reads Android system properties by calling the android.os.SystemProperties class through
 * reflection. Each getter looks up the class and the matching method by name on every call and
 * invokes it statically. If anything fails, it logs an error and falls back to the given default,
 * or to an empty string. Only an IllegalArgumentException raised by the reflective call reaches
 * the caller.
 */
package porting.wrap.android.os;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemProperties {

    private static final String LOGTAG = "SystemProperties";
    static public void set(String key, String val) {

    }

    /**
     * A null key makes new String throw NullPointerException, and the general catch turns that
     * into an empty result as well.
     */
    static public String get(String key) {
        String ret = "";
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = systemPropertiesClass.getMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = new String(key);
            // The receiver argument is ignored because the target is static; exceptions thrown
            // inside the target arrive wrapped in InvocationTargetException, so they take the
            // general catch, not the rethrow.
            ret = (String) get.invoke(systemPropertiesClass, valueArgs);
        } catch (IllegalArgumentException iAE) {
            // Rethrown so that argument mismatches from invoke reach the caller instead of being
            // hidden behind the default.
            throw iAE;
        } catch (Exception e) {
            ret = "";
            Log.e(LOGTAG, " error exception: " + e.toString());
        }
        return ret;
    }

    static public String get(String key, String def) {
        String ret = def;
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = String.class;
            Method get = systemPropertiesClass.getMethod("get", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            // A null def makes this copy throw NullPointerException, so the catch returns null.
            valueArgs[1] = new String(def);
            ret = (String) get.invoke(systemPropertiesClass, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
            Log.e(LOGTAG, " error exception: " + e.toString());
        }
        return ret;
    }

    static public int getInt(String key, int def) {
        Integer ret = Integer.valueOf(def);
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            // getMethod matches parameter types exactly, so a lookup using Integer.class instead
            // of int.class would find no getInt and the method would return def.
            typeArgs[1] = int.class;
            Method getInt = systemPropertiesClass.getMethod("getInt", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = new Integer(def);
            // invoke unboxes the Integer argument for the int parameter and boxes the result,
            // which is unboxed again on return.
            ret = (Integer) getInt.invoke(systemPropertiesClass, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
            Log.e(LOGTAG, " error exception: " + e.toString());
        }
        return ret;
    }

    static public long getLong(String key, long def) {
        Long ret = Long.valueOf(def);
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = long.class;
            Method getLong = systemPropertiesClass.getMethod("getLong", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = new Long(def);
            ret = (Long) getLong.invoke(systemPropertiesClass, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
            Log.e(LOGTAG, " error exception: " + e.toString());
        }
        return ret;
    }

    static public boolean getBoolean(String key, boolean def) {
        Boolean ret = Boolean.valueOf(def);
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = boolean.class;
            Method getBoolean = systemPropertiesClass.getMethod("getBoolean", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = new Boolean(def);
            ret = (Boolean) getBoolean.invoke(systemPropertiesClass, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
            Log.e(LOGTAG, " error exception: " + e.toString());
        }
        return ret;
    }

}
