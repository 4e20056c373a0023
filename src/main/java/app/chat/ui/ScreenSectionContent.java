/*
 * Selects one of thirty fixed content objects by a kind chosen at construction, and passes it with
 * the shared onClick to a method of app.render.S2_2. invoke first tests the changed argument's low
 * two bits and B(). If both pass, it calls O() and nothing else. Otherwise it reads the content
 * from a static field of a lambda holder class and makes a single S2_2 call. Most kinds go through
 * S2_2.h and most text-like contents through S2_2.l, with case 5 using S2_2.f and case 10 using
 * S2_2.b.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.newmessage.ui.EmptyStateContent;
import app.onboarding.OnboardingComposables;
import app.search.SearchComposableLambdas;
import app.settings.screen.ComposableLambdas;
import app.settings.screen.ScheduleComposableLambdas;
import app.settings.screen.ScheduleScreenLambdas;
import app.settings.screen.ScreenLambdas;
import app.settings.screen.SettingsItemLambdas;
import app.settings.screen.SettingsLambdas;
import app.settings.screen.SettingsListLambdas;
import app.settings.screen.SettingsScreenLambdas;
import app.settings.screen.SettingsTabLambdas;
import app.ui.conversation.ComposableLambdaCache;
import app.ui.conversation.ComposableSingletons;
import app.ui.conversation.ConversationComposables;
import app.ui.conversation.IconSet;
import app.ui.conversation.MenuComposables;
import app.ui.conversation.TopBarComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Each kind draws one button with fixed content; the composer skips when nothing changed.
public final class ScreenSectionContent implements Function2 {

    /**
     * Fixed for the instance's lifetime. Values 0 to 28 have their own branch; 29, or any other
     * value including negatives, falls to the default branch.
     */
    public final int kind;

    /**
     * This class never calls onClick itself; it is only handed on as the first argument of each
     * S2_2 call.
     */
    public final Function0 onClick;

    /**
     * The callback comes first and the kind second, the reverse of the field order.
     */
    public ScreenSectionContent(Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * Every branch returns Unit.INSTANCE whether or not S2_2 was called, so the caller gets no
     * sign of which path ran.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch repeats the same skip test before its call. A new kind needs its own case
        // with that test, or it falls to the default branch.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // Worked values: changed 6 gives 6 & 3 = 2, so B() is consulted. Changed 5
                    // gives 1 and goes straight to the S2_2 call. The ComposerImpl cast happens
                    // only when the bits equal 2, because && stops early.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        // O() is the only call on this path: no content is read and onClick is
                        // passed nowhere.
                        composerImpl.O();
                    } else {
                        // Content comes from ChatComposableLambdas and goes through S2_2.h with
                        // the fixed integers 196608 and 30, the form most kinds share.
                        n0.a_2 content = ChatComposableLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // Same shape as case 0; only the holder differs, here ChatScreenLambdas.
                        // Each h call is written out separately, so changing the h argument list
                        // means editing every h case.
                        n0.a_2 content = ChatScreenLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // Changed 10 gives 10 & 3 = 2, the same result as 2 or 6. Only the low two
                    // bits matter to this test.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SearchComposableLambdas supplies this content. The h form passes null in
                        // the second, fourth and fifth slots and false in the third.
                        n0.a_2 content = SearchComposableLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ComposableLambdaCache.iconButtonContent is read at each invocation
                        // rather than held by the instance, so the field's current value is what
                        // gets passed.
                        n0.a_2 content = ComposableLambdaCache.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // IconSet content via h. If composer is not a ComposerImpl, the cast in
                        // the test throws ClassCastException, but only when the low bits equal 2.
                        n0.a_2 content = IconSet.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // Case 6 reads iconButtonContent from the same ComposableSingletons
                        // holder. This case instead passes textButtonContent to S2_2.f, the only f
                        // call here, with nine arguments before content and the single trailing
                        // integer 805306368.
                        n0.a_2 content = ComposableSingletons.textButtonContent;
                        app.render.S2_2.f(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // Shares the ComposableSingletons holder with case 5 but takes the h path
                        // with iconButtonContent.
                        n0.a_2 content = ComposableSingletons.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // TopBarComposables content via h. Apart from the holder, this branch
                        // matches cases 0 to 4.
                        n0.a_2 content = TopBarComposables.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // MenuComposables content via h, with the same 196608 and 30 as every h
                        // case.
                        n0.a_2 content = MenuComposables.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ConversationComposables content via h. Kinds 4, 7, 8 and 9 all read
                        // holders from app.ui.conversation.
                        n0.a_2 content = ConversationComposables.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // The only branch that builds a modifier. c_2.e is given r0.n_2.d and
                        // 1.0F, and its result fills the second argument that every other branch
                        // leaves null.
                        r0.q_2 modifier = androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0F);
                        n0.a_2 content = OnboardingComposables.buttonContent;
                        // Case 10 alone calls S2_2.b, with OnboardingComposables content and its
                        // own trailing integers 805306416 and 508, not the 805306368 and 510 of
                        // the l cases.
                        app.render.S2_2.b(onClick, modifier, false, null, null, null, null, null, null, content, composer, 805306416, 508);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // EmptyStateContent, from app.newmessage.ui, supplies this content via h.
                        n0.a_2 content = EmptyStateContent.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ScheduleComposableLambdas content via h. Cases 13 and 14 read the
                        // separate ScheduleScreenLambdas holder.
                        n0.a_2 content = ScheduleComposableLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // With changed 3, 3 & 3 = 3, so B() is not called and S2_2.h runs.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ScheduleScreenLambdas backs two kinds: this one passes its
                        // iconButtonContent via h, and case 14 passes its textButtonContent via l.
                        n0.a_2 content = ScheduleScreenLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // First l case: nine arguments before content, then composer, 805306368
                        // and 510. Cases 17 to 20, 23, 24, 26 and 28 use the same form.
                        n0.a_2 content = ScheduleScreenLambdas.textButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ComposableLambdas from app.settings.screen via h. Cases 12 to 28 and the
                        // default all read holders from that package.
                        n0.a_2 content = ComposableLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // ScreenLambdas backs five consecutive kinds, 16 to 20. Only this one,
                        // with its icon content, uses h; the other four use l.
                        n0.a_2 content = ScreenLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // confirmButtonContent of ScreenLambdas; case 23 reads the same field name
                        // from SettingsScreenLambdas.
                        n0.a_2 content = ScreenLambdas.confirmButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // cancelButtonContent via l; compare case 24, which reads the same field
                        // name from SettingsScreenLambdas.
                        n0.a_2 content = ScreenLambdas.cancelButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // The skip test is evaluated afresh on every invoke; the instance stores
                    // nothing from earlier runs.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // resetButtonContent is read only in this branch; no other holder's reset
                        // content is used in this class.
                        n0.a_2 content = ScreenLambdas.resetButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // doneButtonContent of ScreenLambdas, the last of its five kinds; case 26
                        // is the SettingsScreenLambdas counterpart.
                        n0.a_2 content = ScreenLambdas.doneButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SettingsLambdas icon content via h. Each h case differs from its
                        // neighbours only in this line.
                        n0.a_2 content = SettingsLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SettingsTabLambdas icon content via h.
                        n0.a_2 content = SettingsTabLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SettingsScreenLambdas backs kinds 23 to 26 in the order confirm, cancel,
                        // icon, done. Only the icon goes through h.
                        n0.a_2 content = SettingsScreenLambdas.confirmButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // Cancel content of SettingsScreenLambdas via l.
                        n0.a_2 content = SettingsScreenLambdas.cancelButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // When the bits equal 2 but B() returns false, the else branch still makes the
                    // call.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // The h-path member of the SettingsScreenLambdas group.
                        n0.a_2 content = SettingsScreenLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // Done content of SettingsScreenLambdas, closing that group.
                        n0.a_2 content = SettingsScreenLambdas.doneButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SettingsListLambdas icon content via h.
                        n0.a_2 content = SettingsListLambdas.iconButtonContent;
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        // SettingsItemLambdas text content via l; the default branch below uses
                        // the same holder's icon content.
                        n0.a_2 content = SettingsItemLambdas.textButtonContent;
                        app.render.S2_2.l(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            // Reached by 29 and by any unlisted kind, such as -1 or 100, so an out-of-range kind
            // still makes a call instead of failing.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
                        composerImpl.O();
                    } else {
                        n0.a_2 content = SettingsItemLambdas.iconButtonContent;
                        // h path with SettingsItemLambdas.iconButtonContent and the same integers
                        // as the other h cases.
                        app.render.S2_2.h(onClick, null, false, null, null, content, composer, 196608, 30);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
