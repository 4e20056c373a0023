/*
 * Runs a ClearThreadJob for one thread id on the injected dispatcher through Y3.z_2.E, with the
 * caller's continuation. QueryTask also reads this class's dao to build a message paging source.
 */
package app.conversation;

import B3.ContinuationImpl;

import com.message.app.data.local.dao.MessageDao;

import A3.CoroutineSingletons;

import d3.DatabaseProbe;

import v3.Unit;

public final class LinkPreviewRepository2
        implements DatabaseProbe {

    public final MessageDao dao;
    public final Y3.t_2 dispatcher;

    public LinkPreviewRepository2(MessageDao dao,
                                   Y3.t_2 dispatcher) {
        this.dao = dao;
        this.dispatcher = dispatcher;
    }

    public final Object runForTimeout(long threadId,
                                      ContinuationImpl continuation) {
        Object result = Y3.z_2.E(
                new ClearThreadJob(this, threadId, null),
                dispatcher,
                continuation
        );
        // Passes the suspension marker through unchanged and maps any other result of E to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ?
                result : Unit.INSTANCE;
    }
}
