/*
 * Argument-free action on MainActivity: variant 0 marks the activity handled, and any other
 * variant clears the selected thread.
 */
package app.ui.inject;

import android.content.Intent;

import flow.MutableFlag;

import com.message.app.presentation.ui.MainActivity;

import functions.Function0;
import stdlib.Unit;

public final class ThreadIdClearAction implements Function0 {
    public final int variant;
    public final MainActivity activity;
    
    public ThreadIdClearAction(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Only this flag changes; the selected thread is left as it is.
                this.activity.handled = true;
                return Unit.INSTANCE;
            default:
                {
                    MainActivity activity = this.activity;
                    MutableFlag selectedThreadId = activity.selectedThreadId;
                    // -1 means no thread is selected
                    Long noThread = -1L;
                    selectedThreadId.updateState(null, noThread);
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        // Drops the thread_id extra so the activity's intent no longer names the
                        // cleared thread; a null intent is skipped.
                        intent.removeExtra("thread_id");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
