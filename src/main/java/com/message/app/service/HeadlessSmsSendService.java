package com.message.app.service;

import app.regex.StringUtils;

import notify.NotificationEscalator;

import locale.KeyboardLocale;

import coroutines.dispatch.AppDispatchers;
import coroutines.dispatch.CoroutineLauncher;

import app.sms.QuickReplySender;

import scheduling.CoroutineContextHolder;
import scheduling.DispatcherKeys;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@AndroidEntryPoint
public final class HeadlessSmsSendService extends Service implements GeneratedComponentManagerHolder {
    public NotificationEscalator notificationEscalator;

    public KeyboardLocale keyboardLocale;

    /**
     * Double-checked locking on a volatile field so only one ServiceComponentManager is created
     * even under concurrent calls.
     */
    @Override
    public final ServiceComponentManager componentManager() {
      if (serviceComponentManager == null) {
        synchronized (lock) {
          if (serviceComponentManager == null) {
            serviceComponentManager = new ServiceComponentManager(this);
          }
        }
      }
      return serviceComponentManager;
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

  @Override
    public final void onCreate() {
    // The injected flag keeps injection to one pass; it runs before super.onCreate so fields are
    // set first.
    if (!injected) {
      injected = true;
      ((HeadlessSmsSendService_GeneratedInjector) generatedComponent()).
              injectHeadlessSmsSendService(UnsafeCasts.unsafeCast(this));
    }
    super.onCreate();
  }

  @Override
    public final IBinder onBind(final Intent intent) {
        // Binding is not supported; all work arrives through start commands.
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        String recipient = null;
        String body = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                // Strip the "smsto:" and "sms:" schemes to get the recipient
                String withoutSmsTo = StringUtils.removePrefix(StringUtils.removePrefix(dataString, "smsto:"), "sms:");
                String uri = withoutSmsTo;
                recipient = uri;
            }
        }

        if (intent != null) {
            body = intent.getStringExtra("android.intent.extra.TEXT");
        }

        final String b = body;
        // Both a recipient and a body must be present; an empty body still passes. Otherwise this
        // start id is stopped at once.
        if (recipient != null && (b != null)) {
            CoroutineContextHolder dispatcher = AppDispatchers.dispatcher;
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(DispatcherKeys.context), null, null, new QuickReplySender(this, recipient, b, startId, null), 3);
        } else {
            stopSelf(startId);
        }
        // Not sticky: if the process is killed, the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

  public volatile ServiceComponentManager serviceComponentManager;
  public final Object lock = new Object();
  public boolean injected = false;

}
