/*
 * Back callback whose action lives in a state holder rather than in the callback itself.
 */
package compose;

import activity.BackCallbackBase;

import runtime.MutableState2;

import functions.Function0;

public final class BackCallback extends BackCallbackBase {
    public final MutableState2 callbackState;

  public BackCallback(MutableState2 callbackState, boolean enabled) {
    super(enabled);
    this.callbackState = callbackState;
  }

  /**
   * The lambda is read at each press, so a replaced Function0 takes effect without registering the
   * callback again.
   */
  @Override
  public final void onBackPressed() {
      ((Function0)callbackState.getValue()).invoke();
  }
}
