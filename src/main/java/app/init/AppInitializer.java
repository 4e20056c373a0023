/*
 * Creates startup components through one shared instance. That instance reads a metadata bundle,
 * keeps the class names whose value matches a string resource and are EntityCheckContinuation
 * subtypes, and creates each one after the components listed as its dependencies. Created
 * components are cached by class in createdComponents, so a class reached through several
 * dependency paths is created once. A set of classes still being created detects cycles. Class
 * loading failures and errors raised during creation come back as InitializationException.
 */
package app.init;

import errors.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.presentation.coroutines.MiscUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AppInitializer instance;
    public static final Object LOCK = new Object();
    /**
     * Holds the application context taken from whatever context was passed in.
     */
    public final Context appContext;
    public final HashSet discoveredInitializers;
    public final HashMap createdComponents;

    public AppInitializer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.discoveredInitializers = new HashSet();
        this.createdComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second check, under LOCK,
        // stops two threads that both saw null from creating two instances. Later calls ignore
        // their context argument.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        try {
            // Only bundle entries whose value equals this resource string are treated as component
            // class names.
            String string = this.appContext.getString(2131820660);
            // A null bundle means nothing is discovered or created.
            if (bundle != null) {
                HashSet hashSet = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    if (string.equals(bundle.getString(next, null))) {
                        // A key that names no loadable class ends discovery with
                        // InitializationException, and loaded classes that are not
                        // EntityCheckContinuation subtypes are skipped.
                        Class<?> clsLoad = Class.forName(next);
                        if (EntityCheckContinuation.class.isAssignableFrom(clsLoad)) {
                            this.discoveredInitializers.add(clsLoad);
                        }
                    }
                }
                // The loop covers every class discovered so far, including classes from earlier
                // calls; those come back from the cache instead of being built again.
                Iterator it2 = this.discoveredInitializers.iterator();
                while (it2.hasNext()) {
                    initializeComponent((Class) it2.next(), hashSet);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * Returns the cached component for cls, or builds it with its no-argument constructor after
     * its dependencies. hashSet holds the classes being created on the current path. Example: if A
     * depends on B and B depends on A, A and then B are added, the recursive call for A finds A in
     * the set and throws the cycle error, and the caller receives it wrapped in
     * InitializationException.
     */
    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean traceEnabled = MiscUtils2.isTraceEnabled();
        Object component;
        try {
            if (traceEnabled) {
                Trace.beginSection(MiscUtils2.truncateForLog(cls.getSimpleName()));
            }
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap map = this.createdComponents;
            if (!map.containsKey(cls)) {
                // Marked as in progress before its dependencies are built, so any path that leads
                // back to cls is reported as a cycle.
                hashSet.add(cls);
                try {
                    EntityCheckContinuation initializer = (EntityCheckContinuation) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List listDependencies = initializer.dependencies();
                    if (!listDependencies.isEmpty()) {
                        Iterator it = listDependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            // Dependencies already in the cache are skipped. Others are built and
                            // cached by the recursive call, so its return value is not needed
                            // here.
                            if (!map.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    component = initializer.create(this.appContext);
                    // Removed from the in-progress set only after create succeeds, then cached so
                    // later requests return the same object.
                    hashSet.remove(cls);
                    map.put(cls, component);
                } catch (Throwable e) {
                    throw new InitializationException(e);
                }
            } else {
                component = map.get(cls);
            }
        } catch (Throwable th) {
            Trace.endSection();
            throw th;
        }
        Trace.endSection();
        return component;
    }
}
