/*
 * Sends a text with no UI. onStartCommand takes the recipient from the intent's data URI and the
 * body from its text extra, then runs a QuickReplySender on the IO dispatcher. If either value is
 * missing, the service stops itself for that start id instead. Binding is not supported, since
 * onBind returns null.
 */
package com.message.app.service;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import app.lexicon.ContentFlagger;

import app.sms.ingest.KidModeGate;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.sms.QuickReplySender;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(Service.class)
public final class HeadlessSmsSendService extends Hilt_HeadlessSmsSendService {
    @Inject
    public ContentFlagger contentFlagger;

    @Inject
    public KidModeGate kidModeGate;

  @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        String recipient = null;
        String body = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            // The prefixes are removed in order, so "smsto:5551234" and "sms:5551234" both give
            // "5551234". A bare "smsto:" gives an empty recipient that is not null, so it still
            // passes the check below.
            if (dataString != null) {
                // Strip the "smsto:" and "sms:" schemes to get the recipient
                String withoutSmsTo = StringsKt.removePrefix(StringsKt.removePrefix(dataString, "smsto:"), "sms:");
                String uri = withoutSmsTo;
                recipient = uri;
            }
        }

        if (intent != null) {
            body = intent.getStringExtra("android.intent.extra.TEXT");
        }

        final String b = body;
        if (recipient != null && (b != null)) {
            final String to = recipient;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new QuickReplySender(this, to, b, startId).run(continuation));
        } else {
            stopSelf(startId);
        }
        // With START_NOT_STICKY, the system does not restart the service after its process is
        // killed unless new start intents are pending.
        return START_NOT_STICKY;
    }
}
