/*
 * Forwards calls to View methods on the target through the reflection base, resolving each by name
 * and exact parameter types. Every method catches all exceptions, prints them and returns a
 * default of null, 0 or false, so callers cannot tell a failed call from a real default.
 */
package com.htc.sense.reflect;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

public class ViewProxy extends ReflectionProxyBase {

    public void attachFunctor(int functor) {
        try {
            // The parameter type must be int.class rather than Integer.class, since the lookup
            // matches declared primitive types while invoke unboxes the Integer argument.
            Method m = getMethod("attachFunctor", new Class[]{int.class});
            invokeMethod(m, functor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getViewRootImpl() {
        Object retVal = null;

        try {
            Method m = getMethod("getViewRootImpl");
            retVal = invokeMethod(m);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }

    public boolean super_setFrame(int left, int top, int right, int bottom) {
        return false;
    }

    public float getVerticalScrollFactor() {
        float retVal = 0;

        try {
            Method m = getMethod("getVerticalScrollFactor");
            // The Float result is unboxed; any failure leaves 0.
            retVal = (Float) invokeMethod(m);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }

    public float getHorizontalScrollFactor() {
        float retVal = 0;

        try {
            Method m = getMethod("getHorizontalScrollFactor");
            retVal = (Float) invokeMethod(m);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }

    public void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar,
            int l, int t, int r, int b) {
        try {
            // The int values are boxed through varargs and matched against the declared int
            // parameters.
            Method m = getMethod("onDrawVerticalScrollBar", new Class[]{Canvas.class, Drawable.class, int.class, int.class, int.class, int.class});
            invokeMethod(m, canvas, scrollBar, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setField(String field, Object value) {
        // Intentionally empty
    }

    public boolean executeHardwareAction(Runnable action) {
        boolean retVal = false;
        try {
            Method m = getMethod("executeHardwareAction", new Class[] {java.lang.Runnable.class});
            // Calls invoke on mStub.get() directly, so a collected target reaches invoke as null;
            // Method.invoke then throws NullPointerException for an instance method, which is
            // caught and gives false.
            retVal = (Boolean) m.invoke(mStub.get(), action);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }
}
