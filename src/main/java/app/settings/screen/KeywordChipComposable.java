/*
 * Builds the delete button for one keyword and wires it to a KeywordRemover whose mode mirrors
 * this object's mode. On each run that is not skipped, it caches the click handler in the
 * composition and rebuilds it only when the view model instance or the keyword changes. It then
 * passes the handler, with icon content, to S2_2.h. Mode 0 uses DeleteIconComposable as content;
 * any other mode uses DeleteActionContent.
 */
package app.settings.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.render.S2_2;

import com.message.app.presentation.viewmodel.SpamSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Delete button for a keyword entry; the remembered click handler removes the
 * keyword (an OTP keyword in mode 0, a filter keyword otherwise).
 */
public final class KeywordChipComposable implements Function2 {
    public final SpamSettingsViewModel viewModel;
    public final String keyword;
    /**
     * A value of 0 selects the OTP branch. Every other value takes the default branch, which
     * always builds a mode 1 remover.
     */
    public final int mode;

    public KeywordChipComposable(SpamSettingsViewModel spamSettingsViewModel, String str, int i) {
        this.mode = i;
        this.viewModel = spamSettingsViewModel;
        this.keyword = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Each branch opens its own replaceable group with a different key, so one branch
                // never reads the handler the other remembered.
                composerImpl2.startReplaceableGroup(652396382);
                // The non-short-circuit | makes the composer record both values. If the view model
                // is the same but the keyword is new, the result is true and a new remover is
                // built.
                boolean zChanged = composerImpl2.changedInstance(viewModel) | composerImpl2.changed(keyword);
                Object objRememberedValue = composerImpl2.rememberedValue();
                // The Empty sentinel marks a slot that was never filled, as on the first
                // composition.
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new KeywordRemover(viewModel, keyword, 0);
                    composerImpl2.updateRememberedValue(objRememberedValue);
                }
                Function0 function0 = (Function0) objRememberedValue;
                composerImpl2.endReplaceableGroup();
                // The handler is the remembered instance, so S2_2.h receives the same object
                // across recompositions while both inputs stay the same.
                S2_2.h(function0, null, false, null, null, n0.f_2.b(-1070944050, new DeleteIconComposable(keyword), composerImpl2), composerImpl2, 196608, 30);
                return Unit.INSTANCE;
            }

            default: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                composerImpl4.startReplaceableGroup(652548347);
                boolean zChanged2 = composerImpl4.changedInstance(viewModel) | composerImpl4.changed(keyword);
                Object objRememberedValue2 = composerImpl4.rememberedValue();
                if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                    // Mode 1 is fixed here, so a chip built with mode 5 still removes through
                    // removeKeyword.
                    objRememberedValue2 = new KeywordRemover(viewModel, keyword, 1);
                    composerImpl4.updateRememberedValue(objRememberedValue2);
                }
                Function0 function02 = (Function0) objRememberedValue2;
                composerImpl4.endReplaceableGroup();
                S2_2.h(function02, null, false, null, null, n0.f_2.b(-1656510061, new DeleteActionContent(keyword), composerImpl4), composerImpl4, 196608, 30);
                return Unit.INSTANCE;
            }
        }
    }
}
