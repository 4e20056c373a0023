/*
 * Callback whose branch is chosen by kind, which only the constructor used can set: the
 * SpamSettingsViewModel constructor sets 1, the other sets 0. The same twelve slots hold different
 * types per kind, so each cast in invoke only holds for objects built by the matching constructor.
 * Kind 0 takes a schedule time in epoch millis and either shows a message or schedules or
 * reschedules a message and resets the input states. Kind 1 takes a lazy list scope and appends
 * the spam settings items in a fixed order.
 */
package app.chat.ui

import android.content.Context
import app.newmessage.ui.ListIndexAccessor
import app.spam.ui.EntryInputContent
import app.spam.ui.SpamEntryItemContent
import app.spam.ui.SpamSettingsSingletons
import app.spam.ui.SpamSettingsTopContent
import app.render.R4
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

/**
 * Callback shared by two screens: [kind] 0 handles the confirmed schedule time of a message,
 * [kind] 1 fills the spam settings list.
 */
class ScheduleAndSpamLambda : (Any?) -> Unit {
    /**
     * Any value other than 0 runs the spam settings branch of invoke.
     */
    val kind: Int
    /**
     * Typed Any? because each constructor stores a different type here, for example Y3.x_2 for
     * kind 0 and SpamSettingsViewModel for kind 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: f0.a0_2
    /**
     * Holds the second entry set state for kind 1 and the ChatViewModel for kind 0.
     */
    val sixth: Any?
    val seventh: f0.a0_2
    val eighth: Any?
    val ninth: f0.a0_2
    val tenth: f0.a0_2
    val eleventh: f0.a0_2
    val twelfth: f0.a0_2

    /**
     * Builds kind 1; third is the footer callback and fourth the top section callback.
     */
    constructor(
        fourth: () -> Unit,
        third: () -> Unit,
        first: SpamSettingsViewModel,
        fifth: f0.a0_2,
        seventh: f0.a0_2,
        ninth: f0.a0_2,
        tenth: f0.a0_2,
        eleventh: f0.a0_2,
        twelfth: f0.a0_2,
        second: f0.a0_2,
        sixth: f0.a0_2,
        eighth: f0.a0_2
    ) {
        kind = 1
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.seventh = seventh
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
        this.second = second
        this.sixth = sixth
        this.eighth = eighth
        this.third = third
    }

    /**
     * Builds kind 0; parameters are assigned to fields by name, not by position.
     */
    constructor(
        first: Y3.x_2,
        fourth: j3.a_2,
        second: Context,
        sixth: ChatViewModel,
        eighth: N.g_2,
        third: R4,
        fifth: f0.a0_2,
        seventh: f0.a0_2,
        ninth: f0.a0_2,
        tenth: f0.a0_2,
        eleventh: f0.a0_2,
        twelfth: f0.a0_2
    ) {
        kind = 0
        this.first = first
        this.fourth = fourth
        this.second = second
        this.sixth = sixth
        this.eighth = eighth
        this.third = third
        this.fifth = fifth
        this.seventh = seventh
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
        this.twelfth = twelfth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a Long or the cast throws. A time equal to now counts as
                // not in the future, so 1000 against a clock of 1000 takes the message-only
                // branch.
                val scheduledTime = p1 as Long
                val now = System.currentTimeMillis()
                val scope = first as Y3.x_2
                val context = second as Context
                val snackbar = third as R4

                if (scheduledTime <= now) {
                    // Step 1 - Time not in the future: only show a message.
                    Y3.z_2.u(scope, null, null, ShowMessageSuspendLambda(snackbar, context, null), 3)
                } else {
                    // Step 2 - Valid time: trigger the action and format the time.
                    val onClose = fourth as j3.a_2
                    // Runs before formatting, on both the reschedule and the new message paths.
                    onClose.a()
                    val formattedTime = SnoozeDialogs.andSnoozeForwardBody(context, scheduledTime, System.currentTimeMillis())
                    // A non-null id in fifth marks a pending reschedule; null means a new message
                    // is scheduled.
                    val reschedId = fifth.value as Long?
                    val chatViewModel = sixth as ChatViewModel
                    if (reschedId != null) {
                        // Step 3 - Rescheduling an already scheduled message.
                        fifth.value = null
                        // fifth was cleared just before, so the next confirmed time schedules a
                        // new message unless an id is stored again. The snackbar here shows at
                        // once, while the new message path hands it to MultiCaseLambda.
                        chatViewModel.rescheduleScheduled(reschedId, scheduledTime)
                        Y3.z_2.u(scope, null, null, ShowFormattedSnackbar(snackbar, context, formattedTime, null), 3)
                    } else {
                        // Step 4 - New scheduling of the trimmed text, then reset the input state.
                        chatViewModel.scheduleMessage(
                            S3.s_2.Q0(seventh.value as String).toString(),
                            scheduledTime,
                            MultiCaseLambda(scope, snackbar, context, formattedTime, onClose, chatViewModel, 0)
                        )
                        // These resets and clearDraft run once scheduleMessage returns, with no
                        // check of its result.
                        N.j_2.b(eighth as N.g_2)
                        ninth.value = w3.t_2.d
                        tenth.value = null
                        x4.d_2.b(eleventh, twelfth)
                        // Step 5 - Clear the draft after scheduling.
                        chatViewModel.clearDraft()
                    }
                }
            }
            else -> {
                // Items appear in the order of these calls, so reordering the calls reorders the
                // screen.
                val lazyScope = p1 as D.j_2
                val spamViewModel = first as SpamSettingsViewModel
                val topCallback = fourth as () -> Unit
                D.j_2.n(lazyScope, null, n0.a_2(1078485329, SpamSettingsTopContent(spamViewModel, topCallback, fifth, seventh, ninth, tenth), true), 3)
                D.j_2.n(lazyScope, null, SpamSettingsSingletons.topSectionItem, 3)

                // The item count comes from this list, built once per invoke, so a set of 3
                // entries yields 3 items.
                val firstItems = w3.l_2.g0(w3.l_2.m0(eleventh.value as Set<*>))
                val firstSize = firstItems.size
                lazyScope.o(firstSize, null, ListIndexAccessor(15, firstItems), n0.a_2(-632812321, SpamEntryItemContent(firstItems, spamViewModel, 0), true))
                D.j_2.n(lazyScope, null, n0.a_2(1798169881, EntryInputContent(twelfth, eleventh, 1), true), 3)

                // Read while the list is built; the optional section exists only if this held true
                // at that moment.
                val sectionState = second as f0.a0_2
                D.j_2.n(lazyScope, null, n0.a_2(-157977032, ViewModelStateLambda(5, spamViewModel, sectionState), true), 3)
                // The second section is only listed while this state is true.
                if (sectionState.value as Boolean) {
                    D.j_2.n(lazyScope, null, SpamSettingsSingletons.optionalSectionItem, 3)
                    val secondSet = sixth as f0.a0_2
                    D.j_2.n(lazyScope, null, n0.a_2(1816020415, StateContentLambda(secondSet, 2), true), 3)
                    // Built the same way as the first list, but from the set held in sixth.
                    val secondItems = w3.l_2.g0(w3.l_2.m0(secondSet.value as Set<*>))
                    val secondSize = secondItems.size
                    lazyScope.o(secondSize, null, ListIndexAccessor(16, secondItems), n0.a_2(-632812321, SpamEntryItemContent(secondItems, spamViewModel, 1), true))
                    val secondInput = eighth as f0.a0_2
                    D.j_2.n(lazyScope, null, n0.a_2(-1277805538, EntryInputContent(secondInput, secondSet, 2), true), 3)
                }

                // The bottom section and the footer are always appended, whatever sectionState
                // holds.
                D.j_2.n(lazyScope, null, SpamSettingsSingletons.bottomSectionItem, 3)
                val footerCallback = third as () -> Unit
                D.j_2.n(lazyScope, null, n0.a_2(224696438, CallbackContentLambda(footerCallback, 1), true), 3)
            }
        }
    }

}
