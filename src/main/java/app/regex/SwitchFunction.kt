/*
 * Casts receiver and argument to the types the chosen body expects, so a mismatched pair fails
 * with ClassCastException. Kind 0 serves MatchGroupCollection's iterator by turning an index into
 * a group. Other kinds forward to view-model setters, close an activity, run or feed a stored
 * function, test recipients against a set of numbers, or format descriptors and collection entries
 * as text. Bodies run only for their effect return Unit.
 */
package app.regex

import ui.animation.CollectorLambda
import R0.r0_2
import coil3.disk.DiskLruCache
import coil3.request.ImageRequests_androidKt
import coil3.transform.Transformation
import com.message.app.presentation.ui.compose.ComposeSmsActivity
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.OnboardingViewModel
import com.message.app.presentation.viewmodel.SearchViewModel
import app.gif.SoundEffects
import app.chat.ui.VoiceRecorder
import app.newmessage.ui.SelectedRecipient
import app.presentation.coroutines.PhoneNumberUtils2
import java.io.IOException
import kotlinx.serialization.descriptors.SerialDescriptor
import m4.W
import m4.b0_2
import m4.n0_2
import m4.o0_2

// One function object for many small lambdas: kind picks the body, receiver is the captured value.
@Suppress("UNCHECKED_CAST")
class SwitchFunction(@JvmField val receiver: Any?, @JvmField val kind: Int) : ((Any?) -> Any?) {
    /**
     * Any kind above 19 falls to the last branch, which expects a Map entry and an AbstractMap
     * receiver.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> { val i = o as Int; (receiver as MatchGroupCollection).matchGroup(i) }
        1 -> DiskLruCache.a(receiver as DiskLruCache, o as IOException)
        2 -> ImageRequests_androidKt.b(receiver as kotlin.jvm.internal.u_2, o as Transformation)
        3 -> CollectorLambda(receiver as VoiceRecorder, 11)
        // The stored function's own result is dropped, and this body returns Unit.
        4 -> { val l = o as Long; (receiver as (Any?) -> Any?).invoke(l); Unit }
        // A null receiver makes this a no-op through the safe call.
        5 -> { (receiver as r0_2?)?.a(); Unit }
        6 -> { val builder = o as k4.a_2; k4.a_2.a(builder, "type", n0_2.b); k4.a_2.a(builder, "value", t1.d_2.j("kotlinx.serialization.Polymorphic<" + ((receiver as i4.c_2).a as kotlin.jvm.internal.e_2).d() + ">", k4.i_2.d, emptyArray<SerialDescriptor>())); builder.b = w3.t_2.d; Unit }
        7 -> { (receiver as () -> Any?).invoke(); Unit }
        8 -> CollectorLambda(receiver as SoundEffects, 12)
        // The argument is ignored.
        9 -> { (receiver as ComposeSmsActivity).finish(); Unit }
        // The recipient's number is normalized before the lookup, so the set must hold normalized
        // numbers to match.
        10 -> { val sr = o as SelectedRecipient; (receiver as Set<*>).contains(PhoneNumberUtils2.normalizeNumber(sr.number)) }
        // Produces text of the form name: value, taking both parts at the same index i.
        11 -> { val i = o as Int; val s = receiver as k4.g_2; val k = s.f[i]; "$k: ${s.g[i].a()}" }
        12 -> { (receiver as OnboardingViewModel).setBlockUnknownSenders(o as Boolean); Unit }
        13 -> { val builder = o as k4.a_2; builder.b = (receiver as W).b; Unit }
        14 -> { val i = o as Int; val s = receiver as b0_2; val k = s.e[i]; "$k: ${s.f(i).a()}" }
        15 -> { val builder = o as k4.a_2; val s = receiver as o0_2; k4.a_2.a(builder, "first", s.a.descriptor); k4.a_2.a(builder, "second", s.b.descriptor); k4.a_2.a(builder, "third", s.c.descriptor); Unit }
        16 -> { (receiver as SearchViewModel).onQueryChange(o as String); Unit }
        17 -> { (receiver as AppLockSettingsViewModel).setBiometricEnabled(o as Boolean); Unit }
        18 -> { (receiver as KidModeSettingsViewModel).setEnabled(o as Boolean); Unit }
        // Identity check, not equals, so a collection that contains itself prints a marker instead
        // of recursing forever.
        19 -> if (o === receiver as AbstractCollection<*>) "(this Collection)" else o.toString()
        else -> { val entry = o as Map.Entry<*, *>; val s = receiver as AbstractMap<*, *>; val k = entry.key; val v = entry.value; "${if (k === s) "(this Map)" else k}=${if (v === s) "(this Map)" else v}" }
    }
}
