/*
 * Supplies initial values on demand: the int variant fixed at construction picks, in invoke,
 * either a plain value (a serializer for the Trash route object, or a default BubbleShape, Density
 * or AvatarShape) or a newly built Compose MutableState seeded with false, null, 0L, an empty
 * string or Alignment.CENTER. Nothing is cached, so each invoke of a state-returning variant
 * creates a separate state object, and a caller that needs one state to persist must hold on to
 * the result itself.
 */
package app.navigation2;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

import app.prefs.AvatarShape;
import app.prefs.BubbleShape;
import app.prefs.Density;

import androidx.compose.runtime.SnapshotStateKt;

import app.theme2.ThemeDefaults;

import layout.Alignment;

import com.message.app.presentation.navigation.Trash;

import kotlin.jvm.functions.Function0;

/**
 * One class serves many call sites; the variant alone decides which value comes back, and it
 * cannot change after construction.
 */
public final class DefaultValueProvider implements Function0 {
    /**
     * Selector for invoke: 0 to 28 have their own cases, and any other value, negative included,
     * falls through to a MutableState holding null.
     */
    public final int variant;

    public DefaultValueProvider(int variant) {
        this.variant = variant;
    }

        /**
         * Returns Object, so callers cast to the type their variant produces, for example
         * MutableState for 5 to 28 and BubbleShape for 1.
         */
        @Override
    public final Object invoke() {
        Object annotationTypeOf;
        final Object parcelableSafeArgs;
        switch (this.variant) {
            case 0:
                // Builds a serializer for the singleton Trash route: the string is its serial
                // name, the annotation array is empty, and Trash.INSTANCE is the one value it
                // writes and reads back.
                annotationTypeOf = new ObjectSerializer("com.message.app.presentation.navigation.Trash", Trash.INSTANCE, new Annotation[0]);
                return annotationTypeOf;

            case 1:
                parcelableSafeArgs = BubbleShape.ROUNDED;
                annotationTypeOf = parcelableSafeArgs;
                return annotationTypeOf;

            case 2:
                annotationTypeOf = Density.COMFORTABLE;
                return annotationTypeOf;

            case 3:
                parcelableSafeArgs = AvatarShape.CIRCLE;
                annotationTypeOf = parcelableSafeArgs;
                return annotationTypeOf;

            case 4:
                // Reading the field makes sure ThemeDefaults is initialized.
                annotationTypeOf = ThemeDefaults.primaryGradient;
                // The gradient just read is discarded; this variant always hands its caller null,
                // not a value.
                return null;

            case 5:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                // Every state here uses structural equality, so setting a value equal to the
                // current one, for example false again on a state already holding false, is not
                // treated as a change and does not invalidate readers.
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 6:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 7:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 8:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 9:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 10:
                // The literal 0L is boxed to Long, so the state holds a Long and readers must cast
                // to Long; an Integer 0 would not compare equal to it under structural equality.
                annotationTypeOf = 0L;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 11:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 12:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 13:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 14:
                annotationTypeOf = Alignment.CENTER;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 15:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 16:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 17:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 18:
                annotationTypeOf = 0L;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 19:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 20:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 21:
                annotationTypeOf = 0L;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 22:
                // Starts from an empty string rather than null, so readers of this variant get a
                // non-null String.
                annotationTypeOf = "";
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 23:
                annotationTypeOf = Boolean.FALSE;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 24:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 25:
                annotationTypeOf = null;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 26:
                annotationTypeOf = 0L;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 27:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());

            case 28:
                parcelableSafeArgs = Boolean.FALSE;
                annotationTypeOf = parcelableSafeArgs;
                return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());
        }
        // Reached only by variants outside 0 to 28; the result is the same null-seeded state that
        // cases 6, 7 and others build.
        annotationTypeOf = null;
        return SnapshotStateKt.mutableStateOf(annotationTypeOf, SnapshotStateKt.structuralEqualityPolicy());
    }
}
