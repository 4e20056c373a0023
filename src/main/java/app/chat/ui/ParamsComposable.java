/*
 * A restart lambda that calls RoomTransactions.Label again with the string, long, modifier, second
 * long and flags captured when it was built. Compose passes a composer and an Integer, and only
 * the composer is used.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.data.room.RoomTransactions;
import f0.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsComposable implements Function2 {
    public final long color;
    public final long fontSize;
    public final String label;
    public final int changed;
    public final int flags;
    public final Modifier style;

    public ParamsComposable(String str, long j, Modifier modifier, long j2, int i, int i2) {
        this.label = str;
        this.fontSize = j;
        this.style = modifier;
        this.color = j2;
        this.changed = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the captured changed flags before d_2.Z transforms them; for
        // example, captured 4 becomes 5.
        int changedFlags = d_2.Z(this.changed | 1);
        long j = this.color;
        int i = this.flags;
        RoomTransactions.Label(this.label, this.fontSize, this.style, j, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
