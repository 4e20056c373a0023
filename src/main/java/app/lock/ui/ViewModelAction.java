/*
 * No-argument callback that forwards to one of two lock view model actions, picked by variant.
 */
package app.lock.ui;

import com.message.app.presentation.viewmodel.AppLockViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0<Unit> {
    public final int variant;
    public final AppLockViewModel viewModel;

    public ViewModelAction(AppLockViewModel appLockViewModel, int i) {
        this.variant = i;
        this.viewModel = appLockViewModel;
    }

    @Override
    public final Unit invoke() {
        // Variant 0 reports biometric success, and any other value submits.
        switch (this.variant) {
            case 0:
                this.viewModel.onBiometricSuccess();
                return Unit.INSTANCE;
            default:
                this.viewModel.submit();
                return Unit.INSTANCE;
        }
    }
}
