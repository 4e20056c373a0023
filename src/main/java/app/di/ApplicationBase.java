/*
 * Application base that owns the dependency-injection component manager and injects the MessageApp
 * instance once, in onCreate, before the platform's own onCreate runs.
 */
package app.di;

import android.app.Application;

import com.message.app.MessageApp;
import com.message.app.MessageApp_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ApplicationBase extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guard so that a second onCreate call does not inject again.
     */
    public boolean injected = false;
    // the supplier builds the application component on first use
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new A.b_2(this, 20));
    @Override
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((MessageApp_GeneratedInjector) componentManager.generatedComponent()).injectMessageApp(UnsafeCasts.<MessageApp>unsafeCast(this));
        }
        // Injection comes before super.onCreate(), so injected fields are set before any later
        // startup work.
        super.onCreate();
    }
}
