/*
 * Click action that deletes one keyword through the view model; KeywordChipComposable creates and
 * remembers one per keyword.
 */
package app.settings.screen;

import com.message.app.presentation.viewmodel.SpamSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Removes a keyword from the spam settings: an OTP keyword in mode 0, a filter keyword otherwise.
 */
public final class KeywordRemover implements Function0 {
    public final SpamSettingsViewModel viewModel;
    public final String keyword;
    public final int mode;

    public KeywordRemover(SpamSettingsViewModel viewModel, String keyword, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke() {
        // Only 0 means OTP; 1 and any other value, for example 3, call removeKeyword.
        switch (mode) {
            case 0: {
                viewModel.removeOtpKeyword(keyword);
                return Unit.INSTANCE;
            }

            default: {
                // Nothing is checked about the keyword first, so an empty or repeated string goes
                // to the view model as given, and Unit is returned afterwards.
                viewModel.removeKeyword(keyword);
                return Unit.INSTANCE;
            }
        }
    }
}
