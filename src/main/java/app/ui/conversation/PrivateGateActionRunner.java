/*
 * Wraps one of two PrivateGateViewModel calls as a Function0: variant 0 reports biometric success
 * and any other variant calls submit.
 */
package app.ui.conversation;

import com.message.app.presentation.viewmodel.PrivateGateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateGateActionRunner implements Function0 {
    public final int variant;
    public final PrivateGateViewModel viewModel;

    public PrivateGateActionRunner(PrivateGateViewModel privateGateViewModel, int variant) {
        this.variant = variant;
        this.viewModel = privateGateViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.onBiometricSuccess();
                return Unit.INSTANCE;
            // Any variant other than 0, for example 1 or 7, reaches submit.
            default:
                this.viewModel.submit();
                return Unit.INSTANCE;
        }
    }
}
