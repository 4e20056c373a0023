package app.presentation.coroutines;

import coroutine.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import flow.TransformableFlow;
import intrinsics.CoroutineSingletons;
import app.data.mapping.EntityMappingFlow;

/**
 * kind 0, 1 and 2 wrap the collector in EntityMappingFlow modes 13, 14 and 15. Every other kind
 * uses mode 16.
 */
public final class CollectTransformFlow implements Flow2 {
    public final int kind;
    public final TransformableFlow upstream;

    public CollectTransformFlow(TransformableFlow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override // flow.Flow2
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 13);
                this.upstream.collect(mapping, continuation);
                // The return value of upstream.collect is not forwarded. Callers always see
                // COROUTINE_SUSPENDED, whatever upstream returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 14);
                this.upstream.collect(mapping, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 2: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 15);
                this.upstream.collect(mapping, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 16);
                this.upstream.collect(mapping, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
