/*
 * Restart block for ScreenHelpers.LabeledInput. It captures that call's style, label, hint,
 * content slot and both flag words, so the composer can run the same composable again with
 * identical arguments.
 */
package app.search;

import E0.f_2;

import app.ui.ScreenHelpers;

import f0.Composer;
import f0.d_2;

import J3.Function2;

import v3.Unit;

public final class DelegatingContent implements Function2 {
    public final f_2 style;
    public final String label;
    public final String hint;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;

    public DelegatingContent(f_2 style, String label, String hint, Function2 content, int changedBits, int defaultBits) {
        this.style = style;
        this.label = label;
        this.hint = hint;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    // Re-invokes the composable on recomposition with its original arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing 1 sets the lowest bit of the saved changed flags before updateChangedFlags adapts
        // them for the new pass. For example, saved flags 6 become 7 before adjustment.
        int flags = d_2.updateChangedFlags(this.changedBits | 1);
        // defaultBits is passed through unchanged, so parameters that used defaults in the first
        // call keep using them.
        ScreenHelpers.LabeledInput(this.style, this.label, this.hint, this.content, composer, flags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
