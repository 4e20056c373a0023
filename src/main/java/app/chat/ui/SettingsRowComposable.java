/*
 * Replays StringResources.SettingsRow with the captured title, subtitle, two long values, Boolean
 * value and click callback. The stored change word gets bit 0 set before
 * ComposeRuntime.updateChangedFlags re-encodes it.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposeRuntime;
import app.resources.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowComposable implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final long $uriCreator;
    public final long $wrapError;
    public final boolean $value;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * Arguments are kept in the same order in which invoke forwards them to SettingsRow, followed
     * by the Composer and the re-encoded change bits.
     */
    public SettingsRowComposable(String $title, String $subtitle, long $uriCreator2, long $wrapError2, boolean $value2, Function0 $onClick2, int $$changed) {
        this.$title = $title;
        this.$subtitle = $subtitle;
        this.$uriCreator = $uriCreator2;
        this.$wrapError = $wrapError2;
        this.$value = $value2;
        this.$onClick = $onClick2;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();
        int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
        StringResources.SettingsRow(this.$title, this.$subtitle, this.$uriCreator, this.$wrapError, this.$value, this.$onClick, $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
