/*
 * Switches the chat type on tap: kind 0 targets GROUP and any other kind targets INDIVIDUAL. When
 * the stored current type already equals the target, nothing happens; otherwise haptic feedback
 * runs first and then selectionChanged receives the target type.
 */
package app.newmessage.ui;

import app.prefs.ChatType;

import android.os.Build;

import app.gif.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionTypeAction implements Function0 {
    public final int kind;
    public final ChatType selectionType;
    public final HapticFeedback selectionCallback;
    public final Function1 selectionChanged;

    public SelectionTypeAction(ChatType selectionType, HapticFeedback selectionCallback, Function1 selectionChanged, int kind) {
        this.kind = kind;
        this.selectionType = selectionType;
        this.selectionCallback = selectionCallback;
        this.selectionChanged = selectionChanged;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ChatType group = ChatType.GROUP;
                if (selectionType != group) {
                    HapticFeedback callback = this.selectionCallback;
                    callback.getClass();
                    // The feedback constant depends on the platform level: 26 on API 34 and above,
                    // 4 below it. A null callback makes getClass throw before any change is
                    // reported.
                    callback.performFeedback(Build.VERSION.SDK_INT >= 34 ? 26 : 4);
                    selectionChanged.invoke(group);
                }
                return Unit.INSTANCE;
            default:
                ChatType individual = ChatType.INDIVIDUAL;
                if (selectionType != individual) {
                    HapticFeedback callback = this.selectionCallback;
                    callback.getClass();
                    callback.performFeedback(Build.VERSION.SDK_INT >= 34 ? 26 : 4);
                    selectionChanged.invoke(individual);
                }
                return Unit.INSTANCE;
        }
    }
}
