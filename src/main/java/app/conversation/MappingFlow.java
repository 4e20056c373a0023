/*
 * Wraps an upstream Flow so that each collect routes through an EntityMappingFlow built around the
 * downstream collector. The code passed to it depends on kind: 0 gives 7, 1 gives 22, and any
 * other kind gives 23. The upstream collect result is returned only when it is the suspension
 * marker; otherwise collect reports Unit.
 */
package app.conversation;

import A3.CoroutineSingletons;

import app.data.mapping.EntityMappingFlow;

import b4.Flow;
import b4.FlowCollector;

import v3.Unit;

import z3.Continuation;

public final class MappingFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public MappingFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(final FlowCollector collector, Continuation continuation) {
        // kind is fixed at construction, so every collect on one instance wraps the collector with
        // the same code. For example, kind 5 falls to default and uses 23.
        switch (this.kind) {
            case 0:
                Object collected = this.upstream.collect(
                        new EntityMappingFlow(collector, 7),
                        continuation
                );
                return collected ==
                        CoroutineSingletons.COROUTINE_SUSPENDED ?
                        collected :
                        Unit.INSTANCE;
            case 1:
                Object collected2 = this.upstream.collect(
                        new EntityMappingFlow(collector, 22),
                        continuation
                );
                return collected2 ==
                        CoroutineSingletons.COROUTINE_SUSPENDED ?
                        collected2 :
                        Unit.INSTANCE;
            default:
                Object collected3 = this.upstream.collect(
                        new EntityMappingFlow(collector, 23),
                        continuation
                );
                return collected3 ==
                        CoroutineSingletons.COROUTINE_SUSPENDED ?
                        collected3 :
                        Unit.INSTANCE;
        }
    }
}
