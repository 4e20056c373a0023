/*
 * Composable content nested three levels deep by variant. Variant 2 draws a Surface whose content
 * is a variant 1 lambda. Variant 1 passes the SMS flag and a variant 0 lambda to
 * TextReader.content. Variant 0 builds the navigation graph for MainActivity. Each level passes
 * the same activity and flag to its child, and every level skips its body when the composer
 * reports nothing to do.
 */
package app.ui.inject;

import collections2.ComposableLambdaKt;
import app.render.SurfaceKt;
import app.navigation2.AppNavGraph;
import navigation.NavDestination;
import navigation.NavHostState;
import app.worker.TextReader;

import com.message.app.presentation.ui.MainActivity;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;

import transactions.RoomTransactions;

import functions.Function0;
import functions.Function2;
import stdlib.Unit;

public final class ComposableContent implements Function2 {
    public final int variant;
    public final MainActivity activity;
    public final boolean isDefaultSmsApp;
    
    /**
     * Always yields variant 0, the innermost navigation content.
     */
    public ComposableContent(MainActivity activity, boolean isDefaultSmsApp) {
        this.variant = 0;
        this.activity = activity;
        this.isDefaultSmsApp = isDefaultSmsApp;
    }
    
    /**
     * Any variant other than 0 or 1 takes the Surface branch.
     */
    public ComposableContent(boolean isDefaultSmsApp, MainActivity activity, int variant) {
        this.variant = variant;
        this.isDefaultSmsApp = isDefaultSmsApp;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl skippable;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (ComposerImpl) composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        NavHostState navController = RoomTransactions.rememberNavController(new NavDestination[0], composer);
                        MainActivity activity = this.activity;
                        // The state is collected on every composition even when the flag is false,
                        // and its value is read only when the flag is true; for example, flag true
                        // with a value of 42 gives threadId 42.
                        MutableState threadIdState = ComposeUtils.collectAsState(activity.selectedThreadId, composer);
                        // When not the default SMS app, the collected thread id is ignored and -1 is
                        // passed, meaning no thread.
                        long threadId = this.isDefaultSmsApp ? ((Number) threadIdState.getValue()).longValue() : -1L;
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        // Opens a replace group around the remembered clear action; end(false)
                        // below closes it.
                        composerImpl.startReplaceGroup(149914302);
                        boolean changed = composerImpl.changedInstance(activity);
                        Object remembered = composerImpl.rememberedValue();
                        // The clear action is rebuilt only when the activity instance changed or
                        // nothing is remembered yet, so recompositions with the same activity
                        // reuse one ThreadIdClearAction.
                        if (changed || remembered == ComposerCompanion.Empty) {
                            // Variant 1 of ThreadIdClearAction resets the selected thread rather
                            // than marking the activity handled.
                            remembered = new ThreadIdClearAction(activity, 1);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function0 onClearThread = (Function0) remembered;
                        composerImpl.end(false);
                        AppNavGraph.content(navController, null, threadId, onClearThread, composerImpl, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl skippable;
                    // Same skip test as variant 0: with changedArg 2 the body is skipped when the
                    // composer is skipping, while 3 gives (3 & 3) == 3 and the body composes.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (ComposerImpl) composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        MainActivity activity = this.activity;
                        boolean isDefaultSmsApp;
                        TextReader.content(isDefaultSmsApp = this.isDefaultSmsApp,
                                ComposableLambdaKt.composableLambda(1991235530, new ComposableContent(activity, isDefaultSmsApp), composer),
                                composer, 48);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl skippable;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (skippable = (ComposerImpl) composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        // The child lambda is built with variant 1 explicitly, so the chain
                        // continues into the TextReader content.
                        SurfaceKt.Surface(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0F, 0.0F, null,
                                ComposableLambdaKt.composableLambda(844493823, new ComposableContent(this.isDefaultSmsApp, this.activity, 1), composer),
                                composer, 12582918, 126);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
