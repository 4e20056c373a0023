/*
 * A flow that collects its TransformableFlow upstream through an EntityMappingFlow wrapped around
 * the downstream collector. Kind selects the mapping mode: 0 gives 13, 1 gives 14, 2 gives 15, and
 * any other value gives 16.
 */
package app.presentation.coroutines;

import coroutine.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import flow.TransformableFlow;
import intrinsics.CoroutineSingletons;
import app.data.mapping.EntityMappingFlow;

public final class CollectTransformFlow implements Flow2 {
    /**
     * Only 0, 1 and 2 are told apart; every other value, negative values included, selects mode
     * 16.
     */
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
                // The return value of upstream.collect is forwarded to the caller as is.
                return this.upstream.collect(mapping, continuation);
            }
            case 1: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 14);
                return this.upstream.collect(mapping, continuation);
            }
            case 2: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 15);
                return this.upstream.collect(mapping, continuation);
            }
            default: {
                EntityMappingFlow mapping = new EntityMappingFlow(flowCollector, 16);
                return this.upstream.collect(mapping, continuation);
            }
        }
    }
}
