package app.text;

import coroutines.dispatch.AppDispatchers;

import coroutines.loaders.DefaultScopes;

import coroutines.scheduling.CoroutineContextHolder;

import coroutines.scopes.ScopeHolder;

/**
 * Holds one default scope, assigned once when this class is first loaded.
 */
public abstract class DefaultsHolder {
    public static final ScopeHolder defaultScope;

    static {
        // Reads the dispatchers holder so it is loaded before the default scope.
        CoroutineContextHolder holder = AppDispatchers.INSTANCE;
        defaultScope = DefaultScopes.INSTANCE;
    }
}
