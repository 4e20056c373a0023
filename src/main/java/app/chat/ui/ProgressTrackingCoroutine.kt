/*
 * A coroutine state machine that tracks one pull gesture by awaiting three calls in turn: z.c1_2.c
 * for a first event, z.F_2.b with PullSlopCallback, then z.F_2.g with PullDragCallback. Labels 1
 * to 3 mark those suspension points, and spilled and the two ref fields keep what must survive
 * each one. applyPull maps the pull distance to a damped progress with threshold hysteresis and
 * launches a ScaledValueEmitter with the result. When the drag wait ends, a PullReleaseJob is
 * launched.
 */
package app.chat.ui

import android.os.Build
import app.gif.HapticFeedback
import u.d_2

class ProgressTrackingCoroutine(
    val scope: Y3.x_2,
    val scale: Float,
    val maxDistance: Float,
    val threshold: Float,
    val haptics: HapticFeedback,
    val animatable: d_2,
    val onRelease: J3.a_2,
    val enabled: Boolean,
    completion: z3.c_2?
) : B3.i_2(completion), J3.e_2 {

    /**
     * Holds the pull distance across label 2; it is cleared before label 3.
     */
    var pullDistanceRef: kotlin.jvm.internal.t_2? = null
    var pastThresholdRef: kotlin.jvm.internal.s_2? = null
    /**
     * 0 before the first run, then the label to resume at; any other value throws.
     */
    var label: Int = 0
    /**
     * Holds the event scope at labels 0 to 2 and the past-threshold ref at label 3.
     */
    var spilled: Any? = null

    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
        val coroutine = ProgressTrackingCoroutine(
            scope, scale, maxDistance, threshold, haptics, animatable, onRelease, enabled, completion
        )
        // Stores the event scope that invoke passes in so that label 0 can read it.
        coroutine.spilled = value
        return coroutine
    }

    override fun invoke(eventScope: Any?, completion: Any?): Any? {
        return (create(eventScope as K0.z_2, completion as z3.c_2) as ProgressTrackingCoroutine).invokeSuspend(v3.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = A3.a_2.COROUTINE_SUSPENDED
        val state = label
        val unit = v3.y_2.a
        lateinit var pastRef: kotlin.jvm.internal.s_2
        lateinit var pullRef: kotlin.jvm.internal.t_2
        lateinit var eventScope: K0.z_2
        var downResult: Any? = null
        var slopResult: Any? = null
        var dragResult: Any? = null
        when (state) {
            0 -> {
                app.presentation.coroutines.Q1_2.l(result)
                eventScope = spilled as K0.z_2
                spilled = eventScope
                label = 1
                downResult = z.c1_2.c(eventScope, this, 2)
                if (downResult === suspended) {
                    return suspended
                }
            }
            1 -> {
                eventScope = spilled as K0.z_2
                app.presentation.coroutines.Q1_2.l(result)
                downResult = result
            }
            2 -> {
                pastRef = pastThresholdRef!!
                pullRef = pullDistanceRef!!
                eventScope = spilled as K0.z_2
                app.presentation.coroutines.Q1_2.l(result)
                slopResult = result
            }
            3 -> {
                pastRef = spilled as kotlin.jvm.internal.s_2
                app.presentation.coroutines.Q1_2.l(result)
                dragResult = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // States 0 and 1 share this step, and each gesture gets fresh refs that PullSlopCallback
        // and later steps share.
        if (state == 0 || state == 1) {
            val down = downResult as K0.q_2
            pullRef = kotlin.jvm.internal.t_2()
            pastRef = kotlin.jvm.internal.s_2()
            val pointerId = down.a
            val slopCallback = PullSlopCallback(scale, pullRef)
            spilled = eventScope
            pullDistanceRef = pullRef
            pastThresholdRef = pastRef
            label = 2
            slopResult = z.F_2.b(eventScope, pointerId, slopCallback, this)
            if (slopResult === suspended) {
                return suspended
            }
        }
        if (state != 3) {
            // A null result from the slop wait ends the gesture with no pull applied and no
            // release job.
            val change = slopResult as K0.q_2? ?: return unit
            // Applies the distance that PullSlopCallback gathered before the drag wait begins.
            applyPull(maxDistance, threshold, scale, scope, haptics, pastRef, pullRef, animatable)
            val dragCallback = PullDragCallback(scale, maxDistance, threshold, scope, haptics, pastRef, pullRef, animatable)
            spilled = pastRef
            // After these refs are cleared, spilled is the only holder of pastRef across label 3.
            pullDistanceRef = null
            pastThresholdRef = null
            label = 3
            dragResult = z.F_2.g(eventScope, change.a, dragCallback, this)
            if (dragResult === suspended) {
                return suspended
            }
        }
        // The release counts as triggered only if the drag wait returned true and the last
        // applyPull left the flag set; the job is launched in scope, not awaited.
        val triggered = dragResult as Boolean && pastRef.d
        val releaseJob = PullReleaseJob(onRelease, haptics, animatable, null, triggered, enabled)
        Y3.z_2.u(scope, null, null, releaseJob, 3)
        return unit
    }

    companion object {
        @JvmStatic
        fun applyPull(
            maxDistance: Float,
            threshold: Float,
            scale: Float,
            scope: Y3.x_2,
            haptics: HapticFeedback,
            pastThreshold: kotlin.jvm.internal.s_2,
            pullDistance: kotlin.jvm.internal.t_2,
            animatable: d_2
        ) {
            val distance = pullDistance.d
            // tanh resistance curve: the pull saturates at maxDistance
            var normalizedProgress = 0.0f
            // Zero or negative distance, or a maxDistance that is not above zero, gives 0 and
            // avoids dividing by zero. For example, max 100 with distance 100 gives 100 × tanh(1)
            // ≈ 76.2, and distance 300 gives about 99.5.
            if (!(distance <= 0.0f) && !(maxDistance <= 0.0f)) {
                normalizedProgress = maxDistance * Math.tanh((distance / maxDistance).toDouble()).toFloat()
            }
            val wasPast = pastThreshold.d
            // Once past the threshold, it stays past until dropping below 70% of it
            var newAboveArrowed = false
            // For example, with threshold 60, progress must reach 60 to set the flag; once set, it
            // stays set down to 42 and clears below 42.
            if (if (wasPast) normalizedProgress >= threshold * 0.7f else normalizedProgress >= threshold) {
                newAboveArrowed = true
            }
            // Feedback fires only on crossing from not past to past, with a constant chosen by SDK
            // level 34; falling back never fires it.
            if (newAboveArrowed && !wasPast) {
                haptics.performFeedback(if (Build.VERSION.SDK_INT >= 34) 23 else 6)
            }
            pastThreshold.d = newAboveArrowed
            // Each call launches a new emitter in scope rather than awaiting one.
            Y3.z_2.u(scope, null, null, ScaledValueEmitter(animatable, scale, normalizedProgress, null), 3)
        }
    }
}
