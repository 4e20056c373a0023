/*
 * Resumes a suspended Stepper.step call by storing the result, setting the resumed flag in label
 * and calling step again with 0 and itself.
 */
package app.scroll;

import coroutineimpl.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Stepper  savedStepper;
    public Object   result;
    public int      label;
    public final Stepper stepper;

    public StepContinuation(Stepper stepper, ContinuationImpl continuation) {
        super(continuation);
        this.stepper = stepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return stepper.step(0.0F, this);
    }
}
