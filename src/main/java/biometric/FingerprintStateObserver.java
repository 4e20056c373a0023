/*
 * Observes LiveData for a fingerprint dialog fragment and updates its views. kind decides whether
 * incoming values are fingerprint states as Integers or message text as CharSequences. Both
 * branches cancel the fragment's pending hideRunnable and repost it 2000 ms later, so every update
 * restarts the hide timer. The state branch picks a drawable from the previous state in the view
 * model's lastError and the new state, then colors the error text.
 */
package biometric;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class FingerprintStateObserver implements Observer {
    // 0 observes the fingerprint state, any other value the message text.
    public final int kind;
    public final FingerprintFragment fragment;

    public FingerprintStateObserver(FingerprintFragment fingerprintFragment, int kind) {
        this.kind = kind;
        this.fragment = fingerprintFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                final int state = (Integer) value;
                final FingerprintFragment fingerprintFragment = this.fragment;
                fingerprintFragment.handler.removeCallbacks(fingerprintFragment.hideRunnable);
                if (fingerprintFragment.iconView != null) {
                    int previous = fingerprintFragment.viewModel.lastError;
                    Drawable drawable = null;
                    Context context = fingerprintFragment.getContext();
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        // Transitions 0→1, 2→1 and 1→3 use drawable 2131230811, and 1→2 uses
                        // 2131230810. Any other pair leaves drawable null, so the icon and
                        // lastError stay unchanged.
                        if (previous != 0 || state != 1) {
                            if (previous == 1 && state == 2) {
                                drawable = context.getDrawable(2131230810);
                            } else if (previous == 2 && state == 1 || previous == 1 && state == 3) {
                                drawable = context.getDrawable(2131230811);
                            }
                        } else {
                            drawable = context.getDrawable(2131230811);
                        }
                    }
                    if (drawable != null) {
                        fingerprintFragment.iconView.setImageDrawable(drawable);
                        // Only 1→2 and 2→1 are passed to MmsAckSenderCompanion.animate. 0→1 and
                        // 1→3 set the drawable without animating it.
                        if ((previous != 0 || state != 1) && (previous == 1 && state == 2 || previous == 2 && state == 1)) {
                            MmsAckSenderCompanion.animate(drawable);
                        }
                        // lastError moves only when a drawable was set, so an unmatched pair or a
                        // null context keeps the older state. For example, with states 1, then 0,
                        // then 2, the 1→0 step sets nothing and 2 is compared against 1, which
                        // gives 2131230810.
                        fingerprintFragment.viewModel.lastError = state;
                    }
                }
                if (fingerprintFragment.errorTextView != null) {
                    // State 2 shows errorColor and any other state shows normalColor. This runs
                    // even when iconView is null or no drawable matched.
                    fingerprintFragment.errorTextView.setTextColor(state == 2 ? fingerprintFragment.errorColor : fingerprintFragment.normalColor);
                }
                fingerprintFragment.handler.postDelayed(fingerprintFragment.hideRunnable, 2000L);
                return;
            default:
                final CharSequence charSequence = (CharSequence) value;
                final FingerprintFragment fingerprintFragment2 = this.fragment;
                fingerprintFragment2.handler.removeCallbacks(fingerprintFragment2.hideRunnable);
                TextView textView = fingerprintFragment2.errorTextView;
                // The text is set only when errorTextView exists, but the hide timer is restarted
                // either way.
                if (textView != null) {
                    textView.setText(charSequence);
                }
                fingerprintFragment2.handler.postDelayed(fingerprintFragment2.hideRunnable, 2000L);
                return;
        }
    }
}
