/*
 * Restart content that serves two composables from one class: kind 0, set by the first
 * constructor, re-invokes ComposeDialogs.showSwitchable, and kind 1, set by the second, re-invokes
 * ScreenHelpers.MessageRow. The slots valueA, valueB and valueC hold different types per kind, and
 * invoke casts them back based on kind, so a value is only valid for the constructor that stored
 * it. Both paths set bit 1 on the captured flags and pass them through d_2.Z.
 */
package app.gif;

import app.dialogs.ComposeDialogs;
import app.ui.ScreenHelpers;

import f0.d_2;
import f0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {
    // selects which composable invoke() renders
    public final int kind;

    /**
     * Integer for kind 0, a Function0 for kind 1.
     */
    public final Object valueC;

    public final String title;
    public final String subtitle;

    /**
     * Float for kind 0, first Function1 for kind 1.
     */
    public final Object valueA;
    /**
     * Modifier for kind 0, second Function1 for kind 1.
     */
    public final Object valueB;
    public final Function0 leadingAction;
    public final Function0 trailingAction;
    public final int changedFlags;



    /**
     * Builds the kind 0 form; the modifier lands in valueB and num in valueC.
     */
    public SwitchableComposable(String title, Float value, Function0 leadingAction, Function0 trailingAction, r0.q_2 modifier, Integer num, String subtitle, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.valueA = value;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.valueB = modifier;
        this.valueC = num;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the kind 1 form; the extra Function0 lands in valueC.
     */
    public SwitchableComposable(String title, String subtitle, Function1 function_value1, Function1 function_value2,
                                Function0 leadingAction, Function0 trailingAction, Function0 function_value3, int changedFlags) {
        super();
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.valueA = function_value1;
        this.valueB = function_value2;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.valueC = function_value3;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {


            case 1:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = d_2.Z(this.changedFlags | 1);
                ScreenHelpers.MessageRow(this.title, this.subtitle, (Function1) this.valueA, (Function1) this.valueB, this.leadingAction, this.trailingAction, (Function0) this.valueC, composer, updatedFlags);
                return Unit.INSTANCE;
            // Covers kind 0 and any other value, so only kind 1 reaches MessageRow.
            default:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = d_2.Z(this.changedFlags | 1);
                String str = this.title;
                ComposeDialogs.showSwitchable(str, (Float) this.valueA, this.leadingAction, this.trailingAction, (r0.q_2) this.valueB, (Integer) this.valueC, this.subtitle, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }

    }
}
