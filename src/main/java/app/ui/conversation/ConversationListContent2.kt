/*
 * Draws one of three conversation-list pieces, chosen by the variant fixed when the object is
 * built: an update banner, five top-bar action buttons, or a scrollable settings column. Each
 * secondary constructor fixes the variant and stores its arguments in the six generic fields, so
 * invoke casts each field back to the type that constructor took. Lambdas handed to child content
 * are read through K and replaced through e0 only when a change check on their input is true or
 * the slot holds the empty marker. Otherwise the stored instance is reused across calls. In this
 * method every U call is followed on the same path by exactly one p(false), and each Y call by one
 * p(true).
 */
package app.ui.conversation

import app.update.UpdateInfo
import app.ui.banner.UpdateBanner
import app.ui.common.BusyStateContent
import app.ui.common.LauncherAction
import app.ui.common.TextContent
import app.ui.progress.ProgressFraction
import app.ui.settings.SettingsItemContents
import app.ui.settings.StateToggle
import app.ui.state.ProgressState
import app.ui.state.ScreenModifiers
import com.message.app.presentation.viewmodel.ConversationListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Composable content of the conversation list screen. [variant] selects the content:
 * 0 is the animated banner, 1 the top bar actions and 2 the scaffold body.
 */
class ConversationListContent2 private constructor(
    val variant: Int,
    val primaryState: Any?,
    val secondaryState: Any?,
    val loadingState: Any?,
    val timestampState: Any?,
    val handler: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arguments are stored out of order: handler goes last in the primary constructor, so
     * loadingState and timestampState take the third and fourth slots.
     */
    constructor(
        primaryState: f0.a0_2,
        secondaryState: f0.a0_2,
        handler: ConversationListViewModel,
        loadingState: f0.a0_2,
        timestampState: f0.a0_2
    ) : this(0, primaryState, secondaryState, loadingState, timestampState, handler)

    /**
     * The five lambdas fill the five state fields in order, and variant 1 renders them in that
     * same order, first to fifth.
     */
    constructor(
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        onFifthAction: () -> Unit
    ) : this(1, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction)

    /**
     * Field names do not match the contents here: secondaryState holds busyState, loadingState
     * holds progressState, timestampState holds lastRunState, and handler holds the launcher.
     */
    constructor(
        toggleState: f0.a0_2,
        launcher: d.h_2,
        busyState: f0.a0_2,
        progressState: f0.a0_2,
        lastRunState: f0.a0_2
    ) : this(2, toggleState, busyState, progressState, lastRunState, launcher)

    /**
     * Every branch returns Unit. A variant other than 0 or 1 falls into the else branch, which
     * casts the fields to the types of the variant-2 constructor.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Cached slot values are compared to this marker by identity, which tells an empty slot
        // apart from a stored lambda.
        val empty = f0.l_2.a
        when (variant) {
            0 -> {
                val composer = composerArg as f0.m_2
                // The banner prefers primaryState's UpdateInfo and reads secondaryState only when
                // the first is null.
                var info = (primaryState as f0.a0_2).getValue() as UpdateInfo?
                if (info == null) {
                    info = (secondaryState as f0.a0_2).getValue() as UpdateInfo?
                }
                // When both states are null, this branch calls no composer methods and returns
                // Unit with nothing drawn.
                if (info != null) {
                    val progress = (loadingState as f0.a0_2).getValue() as Float?
                    val composerImpl = composer as f0.q_2
                    composerImpl.U(-1185740948)
                    val model = handler as ConversationListViewModel
                    val modelChanged = composerImpl.h(model)
                    var firstAction = composerImpl.K()
                    // The action is rebuilt only when h reports the model changed or the slot was
                    // empty. Otherwise the same ConversationListAction instance is passed to the
                    // banner again.
                    if (modelChanged || firstAction === empty) {
                        firstAction = ConversationListAction(model, 7)
                        composerImpl.e0(firstAction)
                    }
                    val onFirst = firstAction as () -> Unit
                    composerImpl.p(false)
                    composerImpl.U(-1185738773)
                    val modelChangedAgain = composerImpl.h(model)
                    var secondAction = composerImpl.K()
                    // This pairs with the same model under a separate U key, so the two actions
                    // occupy distinct slots and neither can overwrite the other.
                    if (modelChangedAgain || secondAction === empty) {
                        secondAction = ConversationListAction(model, 8)
                        composerImpl.e0(secondAction)
                    }
                    val onSecond = secondAction as () -> Unit
                    composerImpl.p(false)
                    // The count may be null and is passed through unchanged, as is the nullable
                    // progress Float.
                    val count = (timestampState as f0.a0_2).getValue() as Int?
                    UpdateBanner(info.title, progress, onFirst, onSecond, null, count, info.details, composerImpl, 0)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as f0.m_2
                val changed = (changedArg as Number).toInt()
                // The test passes when bit 0x10 is set and bit 0x01 is clear. For example, changed
                // = 16 gives 16 and may skip, while 17 gives 16 too but 1 gives 0. When B returns
                // true, O is called and no buttons are emitted.
                if ((0x11 and changed) == 16) {
                    val composerImpl = composer as f0.q_2
                    if (composerImpl.B()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                // Top bar action buttons
                app.render.S2_2.h(primaryState as () -> Unit, null, false, null, null, ConversationListSingletons.firstActionIcon, composer, 196608, 30)
                app.render.S2_2.h(secondaryState as () -> Unit, null, false, null, null, ConversationListSingletons.secondActionIcon, composer, 196608, 30)
                app.render.S2_2.h(loadingState as () -> Unit, null, false, null, null, ConversationListSingletons.thirdActionIcon, composer, 196608, 30)
                app.render.S2_2.h(timestampState as () -> Unit, null, false, null, null, ConversationListSingletons.fourthActionIcon, composer, 196608, 30)
                app.render.S2_2.h(handler as () -> Unit, null, false, null, null, ConversationListSingletons.fifthActionIcon, composer, 196608, 30)
                return Unit
            }
            else -> {
                val paddingValues = receiver as C.y0_2
                val composer = composerArg as f0.m_2
                val changed = (changedArg as Number).toInt()
                // When bits 1 and 2 of changed are both clear, the result of f(paddingValues) adds
                // 4 if true or 2 if false. For example, changed 16 becomes 20 or 18, and changed
                // 22 is left as is.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as f0.q_2).f(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                // Only a dirty value with bits 0x10 and 0x02 set and 0x01 clear can skip. For
                // example, 18 passes the test, but 20 gives 16 and always renders.
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as f0.q_2
                    if (skipComposer.B()) {
                        skipComposer.O()
                        return Unit
                    }
                }
                val modifier = r0.n_2.d
                // The scroll object is obtained from the composer on each call and wrapped around
                // the padded fill modifier, so the whole column scrolls together.
                val columnModifier = ScreenModifiers.scrollable(
                    androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c, paddingValues),
                    ScreenModifiers.rememberScroll(composer)
                )
                val arrangement = C.n_2.c
                val alignment = r0.b_2.p
                val columnPolicy = C.D_2.a(arrangement, alignment, composer, 0)
                val composerImpl = composer as f0.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composer, columnModifier)
                val nodeFactory = Q0.j_2.b
                // Node setup runs in a fixed order: Y first, then l(nodeFactory) or h0 depending
                // on O, then the policy, local map, key hash and modifier setters. The busy
                // section repeats the same sequence for its inner node.
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                val setPolicy = Q0.j_2.f
                f0.d_2.V(setPolicy, composer, columnPolicy)
                val setLocalMap = Q0.j_2.e
                f0.d_2.V(setLocalMap, composer, localMap)
                val setKeyHash = Q0.j_2.g
                // The key-hash setter runs only when O is true or the value read by K differs from
                // the P captured above.
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    s1.a_2.i(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = Q0.j_2.d
                f0.d_2.V(setModifier, composer, materialized)
                // This U pairs with the p(false) after the busy section, whether or not that
                // section is drawn.
                composerImpl.U(-240394416)
                val busyState = secondaryState as f0.a0_2
                // The progress block and its nested node exist only while busyState is true. When
                // it is false, the column starts directly with the first section title.
                if (busyState.getValue() as Boolean) {
                    // Progress section shown while busy
                    val progressModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f, 12f)
                    val innerPolicy = C.D_2.a(arrangement, alignment, composer, 0)
                    val innerKeyHash = composerImpl.P
                    val innerLocalMap = composerImpl.m()
                    val innerMaterialized = r0.a_2.d(composer, progressModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    f0.d_2.V(setPolicy, composer, innerPolicy)
                    f0.d_2.V(setLocalMap, composer, innerLocalMap)
                    if (composerImpl.O || composerImpl.K() != innerKeyHash) {
                        s1.a_2.i(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    f0.d_2.V(setModifier, composer, innerMaterialized)
                    val progress = (loadingState as f0.a0_2).getValue() as ProgressState?
                    val total = progress?.total ?: 0
                    // The determinate bar needs a non-null state with a positive total. A null
                    // state or a total of 0 falls to the indeterminate branch below.
                    if (progress != null && total > 0) {
                        composerImpl.U(-688909520)
                        composerImpl.U(1917442061)
                        val progressChanged = composerImpl.f(progress)
                        var fraction = composerImpl.K()
                        // The fraction provider is cached against f(progress), so a new
                        // ProgressState instance produces a new ProgressFraction.
                        if (progressChanged || fraction === empty) {
                            fraction = ProgressFraction(progress, 20)
                            composerImpl.e0(fraction)
                        }
                        val progressProvider = fraction as () -> Float
                        composerImpl.p(false)
                        app.render.V3_2.b(progressProvider, androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, 0, 0.0f, null, composer,
                                48, 124)
                        // The string resource receives processed and total as its two format
                        // arguments. For example, processed 3 and total 10 are passed as 3 and 10.
                        val text = P1.L_2.c0(2131820916, arrayOf<Any?>(progress.processed, total), composer)
                        val style = (composerImpl.k(b0.m6.a) as b0.l6).o
                        val color = (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).s
                        app.render.C5.b(text, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                        composerImpl.p(false)
                    } else {
                        // This branch draws V3_2.c, which takes no provider, and uses a different
                        // string resource with no arguments.
                        composerImpl.U(-688301920)
                        app.render.V3_2.c(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
                        val text = P1.L_2.d0(composer, 2131820919)
                        val style = (composerImpl.k(b0.m6.a) as b0.l6).o
                        val color = (composerImpl.k(app.render.F0_2.a) as app.render.D0_2).s
                        app.render.C5.b(text, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                        composerImpl.p(false)
                    }
                    // This closes the inner node opened by the second Y call. Moving it would nest
                    // the section title inside the busy block.
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                val sectionTitle = P1.L_2.d0(composer, 2131820915)
                val typographyLocal = b0.m6.a
                val sectionStyle = (composerImpl.k(typographyLocal) as b0.l6).m
                val colorSchemeLocal = app.render.F0_2.a
                val sectionColor = (composerImpl.k(colorSchemeLocal) as app.render.D0_2).a
                val largeSpacing = 16f
                val smallSpacing = 4f
                app.render.C5.b(sectionTitle, androidx.compose.foundation.layout.a_2.n(modifier, largeSpacing, largeSpacing, 0.0f, smallSpacing, 4), sectionColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, sectionStyle, composer, 48, 0, 65528)
                // The toggle row is disabled for as long as busyState is true. The same rule
                // applies to the launch row below.
                val toggleEnabled = !(busyState.getValue() as Boolean)
                composerImpl.U(-240329937)
                val toggleState = primaryState as f0.a0_2
                val toggleChanged = composerImpl.f(toggleState)
                var toggle = composerImpl.K()
                // StateToggle is keyed on f(toggleState), and the cached instance lives under this
                // U key until p(false).
                if (toggleChanged || toggle === empty) {
                    toggle = StateToggle(toggleState, 0)
                    composerImpl.e0(toggle)
                }
                val onToggle = toggle as () -> Unit
                composerImpl.p(false)
                val toggleModifier = androidx.compose.foundation.a_2.f(modifier, toggleEnabled, null, null, onToggle, 6)
                app.render.G2.a(SettingsItemContents.toggleHeadline, toggleModifier, null, SettingsItemContents.toggleSupporting, null,
                        n0.f_2.b(1525863374, BusyStateContent(busyState, 16), composer), null, 0.0f,
                        0.0f, composer, 199686, 468)
                app.render.S2_2.g(null, 0.0f, 0L, composer, 0, 7)
                composerImpl.U(-240325617)
                val lastRun: f0.R0_2 = timestampState as f0.a0_2
                // The last-run row and its divider appear only for a positive Long. The value is
                // read again and given to Date as milliseconds since the epoch, then formatted
                // with the device's default locale.
                if ((lastRun.getValue() as Number).toLong() > 0L) {
                    val formatted = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.getDefault())
                            .format(Date((lastRun.getValue() as Number).toLong()))
                    app.render.G2.a(SettingsItemContents.lastRunHeadline, null, null, n0.f_2.b(-1350912898, TextContent(formatted, 20), composer), null, null, null,
                            0.0f, 0.0f, composer, 3078, 502)
                    app.render.S2_2.g(null, 0.0f, 0L, composer, 0, 7)
                }
                composerImpl.p(false)
                val secondSectionTitle = P1.L_2.d0(composer, 2131821047)
                val secondSectionStyle = (composerImpl.k(typographyLocal) as b0.l6).m
                val secondSectionColor = (composerImpl.k(colorSchemeLocal) as app.render.D0_2).a
                app.render.C5.b(secondSectionTitle, androidx.compose.foundation.layout.a_2.n(modifier, largeSpacing, largeSpacing, 0.0f, smallSpacing, 4), secondSectionColor, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, secondSectionStyle, composer, 48, 0, 65528)
                val launchEnabled = !(busyState.getValue() as Boolean)
                composerImpl.U(-240288875)
                val launcher = handler as d.h_2
                val launcherChanged = composerImpl.h(launcher)
                var launch = composerImpl.K()
                // The launch action is rebuilt only when h reports a different launcher or the
                // slot was empty.
                if (launcherChanged || launch === empty) {
                    launch = LauncherAction(launcher, 4)
                    composerImpl.e0(launch)
                }
                val onLaunch = launch as () -> Unit
                composerImpl.p(false)
                val launchModifier = androidx.compose.foundation.a_2.f(modifier, launchEnabled, null, null, onLaunch, 6)
                app.render.G2.a(SettingsItemContents.launchHeadline, launchModifier, null, SettingsItemContents.launchSupporting, null,
                        n0.f_2.b(-46331785, BusyStateContent(busyState, 17), composer), null, 0.0f,
                        0.0f, composer, 199686, 468)
                app.render.S2_2.g(null, 0.0f, 0L, composer, 0, 7)
                // The footer text is always drawn last, with padding from a_2.j(modifier, 16f) and
                // the s colour of the scheme.
                val footer = P1.L_2.d0(composer, 2131820959)
                val footerStyle = (composerImpl.k(typographyLocal) as b0.l6).l
                val footerColor = (composerImpl.k(colorSchemeLocal) as app.render.D0_2).s
                app.render.C5.b(footer, androidx.compose.foundation.layout.a_2.j(modifier, largeSpacing), footerColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, footerStyle, composer, 48, 0, 65528)
                // This p(true) matches the outer Y call made before the column's setters, which
                // ends the column node.
                composerImpl.p(true)
                return Unit
            }
        }
    }
}
