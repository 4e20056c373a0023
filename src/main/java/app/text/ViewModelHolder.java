/*
 * Creates one shared J_2 instance when the class loads.
 */
package app.text;

import androidx.lifecycle.J_2;

import flags.FeatureFlags;

public final class ViewModelHolder {
    public static final J_2 viewModel;

    static {
        J_2 viewModelLazy = new J_2();
        // d gets y() only when the feature flag is on, and stays null otherwise.
        viewModelLazy.d = FeatureFlags.isEnabled() ? viewModelLazy.y() : null;
        viewModel = viewModelLazy;
    }
}
