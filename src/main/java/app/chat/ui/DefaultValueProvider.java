/*
 * Produces initial values for state slots, where the $variant given at construction selects one of
 * 30 outcomes. Most outcomes create a new MutableState through ComposeRuntime.mutableStateOf with
 * StatePolicies.policy. Each invoke therefore returns a distinct state object. A few variants
 * instead return a serializer singleton, a boxed Integer or null.
 */
package app.chat.ui;

import app.compose.ComposeRuntime;
import app.compose.CompositionLocalRef;
import app.compose.StatePolicies;
import app.gif.HapticLocals;
import kotlin.jvm.functions.Function0;
import serialization.BooleanTypeSerializer;
import serialization.FloatTypeSerializer;
import serialization.IntTypeSerializer;
import serialization.StringTypeSerializer;
import serialization.UnitTypeSerializer;

public final class DefaultValueProvider implements Function0 {
    /**
     * Values above 28 or below 0 fall to default, which yields a state holding null.
     */
    public final int $variant;

    public DefaultValueProvider(int $variant2) {
        this.$variant = $variant2;
    }

    @Override
    public final Object invoke() {
        // Initial contents: false for 0, 2, 3, 5, 6, 9, 12 to 15, 21, 22, 26 and 27; null for 1,
        // 8, 10, 28 and default; the empty string for 7 and 23 to 25.
        switch (this.$variant) {
            case 0:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 1:
                return ComposeRuntime.mutableStateOf(null, StatePolicies.policy);
            case 2:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 3:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            // Variant 4 reads HapticLocals.local into a local and returns null instead of a state
            // object, so its caller receives null.
            case 4:
                {
                    CompositionLocalRef local = HapticLocals.local;
                    return null;
                }
            case 5:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 6:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 7:
                return ComposeRuntime.mutableStateOf("", StatePolicies.policy);
            case 8:
                return ComposeRuntime.mutableStateOf(null, StatePolicies.policy);
            case 9:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 10:
                return ComposeRuntime.mutableStateOf(null, StatePolicies.policy);
            // Variant 11 returns the boxed Integer 3, not a MutableState.
            case 11:
                return 3;
            case 12:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 13:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 14:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 15:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            // Variants 16 to 20 return existing INSTANCE singletons for String, Int, Unit, Boolean
            // and Float serialization, so they create nothing per call.
            case 16:
                return StringTypeSerializer.INSTANCE;
            case 17:
                return IntTypeSerializer.INSTANCE;
            case 18:
                return UnitTypeSerializer.INSTANCE;
            case 19:
                return BooleanTypeSerializer.INSTANCE;
            case 20:
                return FloatTypeSerializer.INSTANCE;
            case 21:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 22:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 23:
                return ComposeRuntime.mutableStateOf("", StatePolicies.policy);
            case 24:
                return ComposeRuntime.mutableStateOf("", StatePolicies.policy);
            case 25:
                return ComposeRuntime.mutableStateOf("", StatePolicies.policy);
            case 26:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 27:
                return ComposeRuntime.mutableStateOf(Boolean.FALSE, StatePolicies.policy);
            case 28:
                return ComposeRuntime.mutableStateOf(null, StatePolicies.policy);
            default:
                return ComposeRuntime.mutableStateOf(null, StatePolicies.policy);
        }
    }
}
