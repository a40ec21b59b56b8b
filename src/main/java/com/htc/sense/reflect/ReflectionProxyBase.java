/*
 * Base for proxies that call methods and read fields of a target object through reflection.
 * setTarget must run first: it records the target's class for method lookup and holds the target
 * only weakly. Subclasses then resolve methods with getMethod, which caches by name and parameter
 * types, and call them on the target with invokeMethod. The static helpers work on classes named
 * at run time and need no target.
 */
package com.htc.sense.reflect;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class ReflectionProxyBase {
    final static String TAG = "Reflection";
    final static boolean DEBUG = false;

    /**
     * Holds methods resolved against mStubClass; a lookup that throws is not stored, so a missing
     * method is searched for again on each call.
     */
    private HashMap<String, Method> mCached = new HashMap<String, Method>();
    private Class<?> mStubClass = null;

    /**
     * Weak so that the proxy does not keep the target alive; once it is collected, invokeMethod
     * and getFieldValue throw RuntimeException.
     */
    protected WeakReference<Object> mStub = null;

    /**
     * Null targets are rejected so that mStubClass is always set once a target is accepted.
     */
    protected void setTarget(Object stub) {
        if (stub == null) {
            throw new IllegalArgumentException("stub object is null");
        }

        mStubClass = stub.getClass();
        mStub = new WeakReference<Object>(stub);
    }

    /**
     * Reflective exceptions pass through to the caller; primitive arguments arrive boxed through
     * varargs and are unboxed by Method.invoke.
     */
    protected Object invokeMethod(Method m, Object ... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        if (mStub.get() == null) {
            throw new RuntimeException("stub object is released");
        }
        return m.invoke(mStub.get(), args);
    }

    protected Method getMethod(String methodName, Class<?> ... parameterTypes) throws NoSuchMethodException {
        // The key is the name plus the parameter types, so each overload is cached on its own.
        String signature = methodName + Arrays.toString(parameterTypes);
        Method m = mCached.get(signature);

        if (m == null) {
            // findMethod() will raise NoSuchMethodException to let caller know method does not exist
            m = findMethod(mStubClass, methodName, parameterTypes);
            mCached.put(signature, m);
        }

        return m;
    }

    /**
     * Walks from the target's class up through its superclasses and takes the first declared field
     * with that name, so a subclass field hides one of the same name above it; an unknown field or
     * a failed read gives null.
     */
    public Object getFieldValue(String fieldName) {
        Object retVal = null;
        Object stub = mStub.get();
        Field f = null;

        if (stub == null) {
            throw new RuntimeException("stub object is released");
        }
        Class<?> tmpClass = mStubClass;
        do {
          try {
            f = tmpClass.getDeclaredField(fieldName);
            f.setAccessible(true);
            // Clearing tmpClass ends the loop once the field is found.
            tmpClass = null;
          } catch (NoSuchFieldException e) {
            // Object has no superclass, so the loop also ends when the name is not declared
            // anywhere in the chain.
            tmpClass = tmpClass.getSuperclass();
          }
        } while (tmpClass != null);

        if (f != null) {
          try {
            retVal = f.get(stub);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        return retVal;
    }

    /**
     * Placeholder method.
     * @param methodName
     * @param parameterTypes
     * @return null
     */
    static Method getMethodNotImpl(String methodName, Class<?> ... parameterTypes) {
        return null;
    }

    /**
     * Tries public methods first, which include inherited ones, then walks declared methods up the
     * superclass chain so that private and protected methods are reached too; either result is
     * made accessible.
     */
    public static Method findMethod(Class<?> clazz, String methodName,
            Class<?>... parameterTypes) throws NoSuchMethodException {
        Method m = null;

        // can find public method only
        boolean stop = false;
        try {
            m = clazz.getMethod(methodName, parameterTypes);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            // search all declared methods from current class to parent class
            // until found or reached the top
            do {
                try {
                    m = clazz.getDeclaredMethod(methodName, parameterTypes);
                    stop = true;
                } catch (NoSuchMethodException e1) {
                    clazz = clazz.getSuperclass();
                    if (clazz == null) {
                        stop = true;
                    }
                }
            } while (!stop);

            // m stays null only when the whole chain was searched without a match.
            if (m == null) {
                throw new NoSuchMethodException();
            }
            else if (!m.isAccessible()) {
                m.setAccessible(true);
            }
        }

        return m;
    }

    public static Object invokeStaticMethod(String className,
            String methodName, Object... args)
            throws ClassNotFoundException, SecurityException,
            NoSuchMethodException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {
        Class<?> c = Class.forName(className);
        return invokeStaticMethod(c, methodName, args);
    }

    /**
     * Parameter types come from the arguments' runtime classes with Integer mapped to int, so an
     * Integer argument matches an int parameter, but a Long stays Long and a String argument will
     * not match a method declared with Object; a null argument throws NullPointerException at
     * getClass.
     */
    public static Object invokeStaticMethod(Class<?> classType, String methodName, Object... args)
            throws SecurityException, NoSuchMethodException,
            IllegalArgumentException, IllegalAccessException,
            InvocationTargetException {
        Class<?>[] parameterTypes = new Class[args.length];

        for (int i = 0; i < args.length; i++) {
            parameterTypes[i] = args[i].getClass();
            // Integer.TYPE == int.class
            if (parameterTypes[i] == Integer.class) {
                parameterTypes[i] = Integer.TYPE;
            }
        }
        return classType.getMethod(methodName, parameterTypes)
                .invoke(null, args);
    }

    /**
     * Public static fields only; a failure prints the trace and returns null, which cannot be told
     * apart from a field whose value is null.
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        Object obj = null;
        try {
            Class<?> c = Class.forName(className);
            obj = c.getField(fieldName).get(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * Needs a public constructor with exactly these parameter types; any failure prints the trace
     * and returns null.
     */
    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        Object obj = null;
        try {
            Class<?> c = Class.forName(className);
            Constructor<?> constructor = c.getConstructor(types);
            obj = constructor.newInstance(args);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }
}
