/*
 * Calls the target's requestDrawGL through reflection, resolving HardwareCanvas and ViewRootImpl
 * by class name; any failure is printed and reported as false.
 */
package com.htc.sense.reflect;

import java.lang.reflect.Method;

public class DrawGLFunctorProxy extends ReflectionProxyBase {

    public boolean requestDrawGL(Object canvas, Object viewRootImpl) {
        boolean retVal = false;

        try {
            Class<?> classHardwareCanvas = Class.forName("android.view.HardwareCanvas");
            Class<?> classViewRootImpl = Class.forName("android.view.ViewRootImpl");
            Method m = getMethod("requestDrawGL", classHardwareCanvas, classViewRootImpl);
            // The result is unboxed from Boolean; a missing class, method or target lands in the
            // catch and leaves false.
            retVal = (Boolean) invokeMethod(m, canvas, viewRootImpl);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }
}
