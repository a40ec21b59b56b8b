package com.htc.sense.reflect;

import java.util.WeakHashMap;

/**
 * Gives out one proxy per target object. The proxy keeps only a weak reference to its target.
 */
public final class ProxyProvider {
    final static String TAG = "Reflection";
    final static boolean DEBUG = false;

    /**
     * Weak keys let an entry vanish once its instance is collected. The lookup uses the instance's
     * equals/hashCode.
     */
    private static WeakHashMap<Object, ReflectionProxyBase> sCached = new WeakHashMap<Object, ReflectionProxyBase>();

    public static <T extends ReflectionProxyBase> T getProxy(Class<T> proxyClassType, Object instance) {
        ReflectionProxyBase proxy;

        // Must be proxy.setTarget()
        if (instance == null) {
            proxy = null;
        }
        else {
            // The cache is keyed by instance only. Asking for a different proxy type for a cached
            // instance replaces the cached proxy with a new one of the requested type.
            proxy = sCached.get(instance);
            if (proxy == null || !proxyClassType.isInstance(proxy)) {
                proxy = null;
                try {
                    // Needs an accessible no-arg constructor. If creation fails, null is returned
                    // and nothing is cached, so the next call tries again.
                    proxy = proxyClassType.newInstance();
                    proxy.setTarget(instance);
                    sCached.put(instance, proxy);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return (T) proxy;
    }

}
