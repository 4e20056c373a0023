/*
 * Holds three shared ComposableLambda wrappers, each around a stateless Function2 singleton with a
 * fixed integer key, so callers reuse one instance.
 */
package app.lock.ui;

import collections2.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = new ComposableLambda(-1728107997, AppLockContent.INSTANCE, false);
    public static final ComposableLambda sheetLambda = new ComposableLambda(1165596025, ButtonTextContent.INSTANCE, false);
    public static final ComposableLambda footerLambda = new ComposableLambda(-1747666600, FingerprintButtonContent.INSTANCE, false);
}
