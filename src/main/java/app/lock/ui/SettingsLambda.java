/*
 * Restartable composable call with two variants, picked by which constructor built it. Variant 0
 * renders lambda content behind an enabled flag, and variant 1 draws a reply icon from an animated
 * float. Both pass the stored changed flags with bit 0 set.
 */
package app.lock.ui;

import settingsui.SettingsComponents;

import app.worker.TextReader;

import core.Unit;

import functions.Function2;

import collections2.ComposableLambda;

import animation.AnimatableFloat;

import runtime.Composer;
import runtime.ComposeUtils;

public final class SettingsLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    public final int changed;

    /**
     * The float-first overload yields variant 1 and the boolean-first overload yields variant 0,
     * so argument order alone picks the branch.
     */
    public SettingsLambda(AnimatableFloat content, boolean enabled, int changed) {
        this.variant = 1;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
    }

    public SettingsLambda(boolean enabled, ComposableLambda content, int changed) {
        this.variant = 0;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Any variant other than 0 reaches the reply icon, and only constructor 460 sets one.
        switch (this.variant) {
            case 0: {
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                TextReader.renderContent(this.enabled, (ComposableLambda) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                SettingsComponents.ReplyIcon((AnimatableFloat) this.content, this.enabled, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
