/*
 * A flow that collects its upstream through a ChatMessageFlowMapper, which wraps the downstream
 * collector and the view model. Kind 0 selects mapper mode 0, and any other kind selects mode 1.
 */
package app.presentation.coroutines;

import com.message.app.presentation.viewmodel.ChatViewModel;
import core.Unit;
import coroutine.Continuation;
import flow.Flow2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class ChatModelFlow implements Flow2 {
    /**
     * Only 0 is treated specially; every other value, negative values included, behaves the same.
     */
    public final int kind;
    public final Flow2 upstream;
    public final ChatViewModel viewModel;

    public ChatModelFlow(Flow2 flow2, ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.upstream = flow2;
        this.viewModel = chatViewModel;
    }

    @Override // flow.Flow2
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ChatMessageFlowMapper mapper = new ChatMessageFlowMapper(flowCollector, this.viewModel, 0);
                Object objCollect = this.upstream.collect(mapper, continuation);
                // If the upstream collect suspends, its suspension marker is returned unchanged so
                // the caller suspends as well; any other result means collection finished and is
                // reported as Unit.
                return objCollect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect;
            }
            default: {
                ChatMessageFlowMapper mapper = new ChatMessageFlowMapper(flowCollector, this.viewModel, 1);
                Object objCollect2 = this.upstream.collect(mapper, continuation);
                return objCollect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objCollect2;
            }
        }
    }
}
