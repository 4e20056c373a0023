/*
 * Suspend lambda that sends one SMS through SmsManager after splitting the body with
 * divideMessage. A single part goes out with sendTextMessage and the caller's intents. Several
 * parts go out with sendMultipartTextMessage and a fresh broadcast PendingIntent per part for
 * SmsSentReceiver, plus one per part for SmsDeliveredReceiver when requestDelivery is set. Each of
 * these intents carries the message id, part index and part count. invoke builds a copy through
 * create and runs it once.
 */
package app.conversation;

import B3.SuspendLambda;

import J3.Function2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.message.app.service.SmsDeliveredReceiver;
import com.message.app.service.SmsSentReceiver;

import java.util.ArrayList;

import app.presentation.coroutines.MiscUtils;

import A3.CoroutineSingletons;

import v3.Unit;

import z3.Continuation;

public final class SmsSendTask extends SuspendLambda implements Function2 {
    public final SmsManager smsManager;
    public final String body;
    public final String destination;
    public final PendingIntent sentIntent;
    public final PendingIntent deliveredIntent;
    public final boolean requestDelivery;
    public final SmsSyncer syncer;
    public final long messageId;

    public SmsSendTask(SmsManager smsManager, String body, String destination, PendingIntent sentIntent, PendingIntent deliveredIntent, boolean requestDelivery, SmsSyncer syncer, long messageId, Continuation continuation) {
        super(2, continuation);
        this.smsManager = smsManager;
        this.body = body;
        this.destination = destination;
        this.sentIntent = sentIntent;
        this.deliveredIntent = deliveredIntent;
        this.requestDelivery = requestDelivery;
        this.syncer = syncer;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SmsSendTask(smsManager, body, destination, sentIntent, deliveredIntent, requestDelivery, syncer, messageId, continuation);
    }

    @Override  // J3.Function2
    public final Object invoke(Object obj, Object obj2) {
        SmsSendTask task = (SmsSendTask) create((Y3.x_2) obj, (Continuation) obj2);
        // The body has no suspension point, so invoke can ignore invokeSuspend's result and return
        // Unit.
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(result);
        // The part count decides between the single and multipart send below.
        ArrayList<String> parts = this.smsManager.divideMessage(this.body);
        // With one part, deliveredIntent is passed as given and requestDelivery is not consulted.
        if (parts.size() == 1) {
            this.smsManager.sendTextMessage(this.destination, null, this.body, this.sentIntent, this.deliveredIntent);
        }
        else {
            ArrayList<PendingIntent> sentIntents = new ArrayList<>(parts.size());
            // A null list asks sendMultipartTextMessage for no delivery reports.
            ArrayList<PendingIntent> deliveredIntents = this.requestDelivery ? new ArrayList<>(parts.size()) : null;
            int count = parts.size();
            for (int i = 0; i < count; ++i) {
                SmsSyncer smsSyncer = this.syncer;
                Context context = smsSyncer.context;
                long id = this.messageId;
                // Distinct request codes keep the part intents from matching one another, since
                // extras alone don't tell PendingIntents apart. The expression parses as (hash *
                // 100 + i) & 0x7fffffff, which clears the sign bit after overflow. For example, id
                // 5, part 2 gives 502.
                int sentRequestCode = Long.hashCode(id) * 100 + i & 0x7fffffff;
                Intent sentPartIntent = new Intent(smsSyncer.context, SmsSentReceiver.class);
                sentPartIntent.putExtra("message_id", id);
                sentPartIntent.putExtra("part_index", i);
                sentPartIntent.putExtra("total_parts", parts.size());
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                sentIntents.add(PendingIntent.getBroadcast(context, sentRequestCode, sentPartIntent, 201326592));
                if (deliveredIntents != null) {
                    Context deliveredContext = smsSyncer.context;
                    // Same code shifted by 1000000 before masking. For example, id 5, part 2 gives
                    // 1000502.
                    int deliveredRequestCode = Long.hashCode(id) * 100 + i + 1000000 & 0x7fffffff;
                    Intent deliveredPartIntent = new Intent(smsSyncer.context, SmsDeliveredReceiver.class);
                    deliveredPartIntent.putExtra("message_id", id);
                    deliveredPartIntent.putExtra("part_index", i);
                    deliveredPartIntent.putExtra("total_parts", parts.size());
                    deliveredIntents.add(PendingIntent.getBroadcast(deliveredContext, deliveredRequestCode, deliveredPartIntent, 201326592));
                }
            }
            // Both intent lists line up with parts index for index.
            this.smsManager.sendMultipartTextMessage(this.destination, null, parts, sentIntents, deliveredIntents);
        }
        return Unit.INSTANCE;
    }
}
