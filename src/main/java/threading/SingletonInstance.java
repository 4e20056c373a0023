/*
 * Process-wide holder, created on first request by getInstance, that owns one AsyncExecutor.
 */
package threading;

import d2.b_2;

import t1.d_2;

public final class SingletonInstance extends d_2 {
    public static volatile SingletonInstance instance = null;
    public static final b_2 lock = new b_2(1);
    public final AsyncExecutor asyncExecutor;

    public SingletonInstance() {
        this.asyncExecutor = new AsyncExecutor();
    }

    /**
     * Double-checked locking: once set, the volatile read returns without locking, and the second
     * null check inside the class lock stops two racing threads from each creating an instance.
     */
    public static SingletonInstance getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SingletonInstance.class) {
            if (instance == null) {
                instance = new SingletonInstance();
            }
        }
        return instance;
    }

}
