/*
 * Wraps a View to play haptic feedback for a few named UI events, each choosing an Android
 * HapticFeedbackConstants value. Where a newer constant is used, it is picked only when SDK_INT
 * reaches the tested level, with an older constant below it. Every method ends in performFeedback,
 * which forwards to View.performHapticFeedback.
 */
package app.gif

import android.os.Build
import android.view.HapticFeedbackConstants.CLOCK_TICK
import android.view.HapticFeedbackConstants.CONFIRM
import android.view.HapticFeedbackConstants.CONTEXT_CLICK
import android.view.HapticFeedbackConstants.LONG_PRESS
import android.view.HapticFeedbackConstants.REJECT
import android.view.HapticFeedbackConstants.TOGGLE_OFF
import android.view.HapticFeedbackConstants.TOGGLE_ON
import android.view.HapticFeedbackConstants.VIRTUAL_KEY
import android.view.View

class HapticFeedback(val view: View) {

    fun confirm() {
        val v: Int
        // From API 30 confirm and reject use CONFIRM and REJECT; below that, VIRTUAL_KEY and
        // LONG_PRESS are used.
        if (Build.VERSION.SDK_INT >= 30) {
            v = CONFIRM
        } else {
            v = VIRTUAL_KEY
        }
        performFeedback(v)
    }

    fun performFeedback(feedbackConstant: Int) {
        // The Boolean result is dropped, so callers cannot tell whether feedback was actually
        // played.
        view.performHapticFeedback(feedbackConstant)
    }

    fun reject() {
        val v: Int
        if (Build.VERSION.SDK_INT >= 30) {
            v = REJECT
        } else {
            v = LONG_PRESS
        }
        performFeedback(v)
    }

    fun tick() {
        // tick has no version check and plays CONTEXT_CLICK on every level.
        performFeedback(CONTEXT_CLICK)
    }

    fun gestureEnd() {
        val v: Int
        // From API 34 the gesture pair uses TOGGLE_OFF and TOGGLE_ON; below that, gestureEnd uses
        // CLOCK_TICK and gestureStart CONTEXT_CLICK.
        if (Build.VERSION.SDK_INT >= 34) {
            v = TOGGLE_OFF
        } else {
            v = CLOCK_TICK
        }
        performFeedback(v)
    }

    fun gestureStart() {
        val v: Int
        if (Build.VERSION.SDK_INT >= 34) {
            v = TOGGLE_ON
        } else {
            v = CONTEXT_CLICK
        }
        performFeedback(v)
    }
}
