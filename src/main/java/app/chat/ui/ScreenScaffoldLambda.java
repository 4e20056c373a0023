/*
 * Builds one of nineteen screens on the shared Scaffold, chosen by kind. Each case passes a
 * different static value as the first argument and a body built around the stored action, and
 * every case passes the stored ThemeHolder. Kinds 0 to 15 wrap the action in ScreenSectionContent,
 * while 16, 17 and the default wrap it in ButtonsContent, each with its own sub-kind. The body
 * goes through LambdaFactory.composableLambda with a fixed integer key per case. Before any
 * drawing, each case applies the same skip check on the changed flags.
 */
package app.chat.ui;

import app.newmessage.ui.EmptyStateContent;
import app.render.Scaffold;
import app.settings.screen.BackIconLambdas;
import app.settings.screen.ButtonDefaults;
import app.settings.screen.ButtonsContent;
import app.settings.screen.ComposableEntries;
import app.settings.screen.ComposableLambdas;
import app.settings.screen.ListDefaults;
import app.settings.screen.ScheduleComposableLambdas;
import app.settings.screen.ScheduleScreenLambdas;
import app.settings.screen.ScreenLambdas;
import app.settings.screen.SettingsEntries;
import app.settings.screen.SettingsLambdas;
import app.settings.screen.SettingsTabLambdas;
import app.settings.screen.ThemeTokens;
import app.theme.ThemeHolder;
import app.ui.conversation.ComposableSingletons;
import app.ui.conversation.ConversationComposables;
import app.ui.conversation.IconSet;
import app.ui.conversation.MenuComposables;
import app.ui.conversation.TopBarComposables;
import compose.lambda.LambdaFactory;
import compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenScaffoldLambda implements Function2 {
    /**
     * Values 0 to 17 each have a case. Any other value, negative ones included, falls to the
     * default, which uses ComposableEntries.topBarEntry.
     */
    public final int kind;
    public final ThemeHolder theme;
    /**
     * Never called here; it is handed to the body content objects, which decide when it runs.
     */
    public final Function0 action;

    public ScreenScaffoldLambda(ThemeHolder theme, Function0 action, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // When (changed & 3) == 2 and the composer is skipping, skipToGroupEnd keeps the
                // earlier output and the method returns before Scaffold is called. For example,
                // changed = 6 gives 2 and may skip, while changed = 5 gives 1 and always draws.
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Every case passes the same nulls, the same 0.0f and the same two trailing
                // integer constants. Only the first argument, the composableLambda key and the
                // content sub-kind vary, so a change to a shared argument must be repeated in all
                // nineteen cases.
                Scaffold.scaffold(ResourceStrings.title, null, LambdaFactory.composableLambda(-2064171181, new ScreenSectionContent(action, 1), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Same shape as kind 0, with its own key and ScreenSectionContent sub-kind 2.
                Scaffold.scaffold(EmptyStateContent.title, null, LambdaFactory.composableLambda(-1256559364, new ScreenSectionContent(action, 2), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The sub-kind still follows the kind plus one, a pattern that holds only for
                // kinds 0 to 3.
                Scaffold.scaffold(IconSet.title, null, LambdaFactory.composableLambda(901079858, new ScreenSectionContent(action, 3), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // ComposableSingletons.lambdaNotificationsOff fills the first slot, the only value
                // this switch takes from that holder.
                Scaffold.scaffold(ComposableSingletons.lambdaNotificationsOff, null, LambdaFactory.composableLambda(-1450093208, new ScreenSectionContent(action, 4), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The sub-kind jumps to 7, skipping 5 and 6, so a screen's content variant cannot
                // be computed from its kind by an offset.
                Scaffold.scaffold(TopBarComposables.topBarLambda, null, LambdaFactory.composableLambda(1924505415, new ScreenSectionContent(action, 7), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 4 to 6 map to the consecutive sub-kinds 7, 8 and 9.
                Scaffold.scaffold(MenuComposables.menuLambda, null, LambdaFactory.composableLambda(1127832553, new ScreenSectionContent(action, 8), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // This is the last of that run; the next case jumps to sub-kind 12.
                Scaffold.scaffold(ConversationComposables.toolbarLambda, null, LambdaFactory.composableLambda(1697278182, new ScreenSectionContent(action, 9), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // ScreenSectionContent sub-kinds 10 and 11 are not used here; those numbers appear
                // only as ButtonsContent sub-kinds further down.
                Scaffold.scaffold(ButtonDefaults.defaultContentPadding, null, LambdaFactory.composableLambda(-1218878109, new ScreenSectionContent(action, 12), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 8 and 9 both take a firstEntry field, one from ScheduleComposableLambdas
                // and one from ScheduleScreenLambdas.
                Scaffold.scaffold(ScheduleComposableLambdas.firstEntry, null, LambdaFactory.composableLambda(-2141407143, new ScreenSectionContent(action, 13), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Sub-kind 14 is skipped between this case and the previous one.
                Scaffold.scaffold(ScheduleScreenLambdas.firstEntry, null, LambdaFactory.composableLambda(-2112292205, new ScreenSectionContent(action, 15), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Sub-kind 16 follows directly after the previous case's 15.
                Scaffold.scaffold(ComposableLambdas.title, null, LambdaFactory.composableLambda(-1662841738, new ScreenSectionContent(action, 16), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The sub-kind jumps from 16 to 21.
                Scaffold.scaffold(ScreenLambdas.screenLambda, null, LambdaFactory.composableLambda(1075719854, new ScreenSectionContent(action, 21), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Sub-kind 22, one after the previous case.
                Scaffold.scaffold(SettingsLambdas.settingsLambda, null, LambdaFactory.composableLambda(158166624, new ScreenSectionContent(action, 22), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Sub-kind 25; no case in this switch uses 23 or 24.
                Scaffold.scaffold(SettingsTabLambdas.tabLambda, null, LambdaFactory.composableLambda(-2037817886, new ScreenSectionContent(action, 25), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Sub-kind 27; 26 is not used.
                Scaffold.scaffold(BackIconLambdas.backLambda, null, LambdaFactory.composableLambda(1482865158, new ScreenSectionContent(action, 27), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // This is the last ScreenSectionContent case; the remaining kinds build their body
                // as ButtonsContent instead.
                Scaffold.scaffold(ListDefaults.defaultPadding, null, LambdaFactory.composableLambda(452693491, new ScreenSectionContent(action, 29), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // From here the body is a ButtonsContent around the same action, with sub-kind 4.
                // The Scaffold call is otherwise the same as above.
                Scaffold.scaffold(ThemeTokens.token, null, LambdaFactory.composableLambda(784907677, new ButtonsContent(action, 4), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // ButtonsContent sub-kind 10, paired with SettingsEntries.notificationEntry.
                Scaffold.scaffold(SettingsEntries.notificationEntry, null, LambdaFactory.composableLambda(471571924, new ButtonsContent(action, 10), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Reached by any kind outside 0 to 17, and uses ButtonsContent sub-kind 11.
                Scaffold.scaffold(ComposableEntries.topBarEntry, null, LambdaFactory.composableLambda(1977758804, new ButtonsContent(action, 11), composer), null, 0.0f, null, null, theme, composer, 390, 122);
                return Unit.INSTANCE;
            }
        }
    }
}
