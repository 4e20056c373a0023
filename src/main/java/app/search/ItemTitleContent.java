/*
 * Two composable bodies for a phone number entry, chosen by variant. Variant 0 draws a title that
 * joins the label and the number, using a theme text style and colour. Any other variant draws
 * only the number with default text settings. Both branches first check the skip flags, so
 * unchanged inputs reuse the earlier output.
 */
package app.search;

import app.messages.PhoneNumber;

import S3.s_2;

import Z0.K_2;

import app.render.C5;
import app.render.D0_2;
import app.render.F0_2;
import app.render.l6;
import app.render.m6;

import f0.Composer;
import f0.ComposerImpl;
import f0.S0;

import J3.Function2;

import v3.Unit;

public final class ItemTitleContent implements Function2 {
    /**
     * 0 selects the label-plus-number title. Every other value falls through to the plain number
     * branch.
     */
    public final int variant;
    public final PhoneNumber item;

    public ItemTitleContent(PhoneNumber phoneNumber, int i) {
        this.variant = i;
        this.item = phoneNumber;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                PhoneNumber phoneNumber = this.item;
                // If s_2.isBlank accepts the label, the title is the number alone. Otherwise label
                // and number are joined with a middle dot, so label Home and number 555 give Home
                // · 555.
                if (s_2.isBlank(phoneNumber.label)) {
                    str = phoneNumber.number;
                } else {
                    str = phoneNumber.label + " · " + phoneNumber.number;
                }
                S0 compositionLocal = m6.a;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The text style is field k of the value consumed from local m6.a, and the colour
                // is field s of the value from F0_2.a. Both are read during composition, so a
                // change in either local recomposes this text.
                K_2 style = ((l6) composerImpl2.consume(compositionLocal)).k;
                C5.Text(str, null, ((D0_2) composerImpl2.consume(F0_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 0, 3120, 55290);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // No style or colour is supplied here, so the text keeps every default.
                C5.Text(this.item.number, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
