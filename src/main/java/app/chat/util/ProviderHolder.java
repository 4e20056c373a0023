/*
 * Holds one static Compose composition local whose default value is produced by
 * NullResultLambda.INSTANCE.
 */
package app.chat.util;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ProviderHolder {
    public static final StaticProvidableCompositionLocal defaultProvider = new StaticProvidableCompositionLocal(NullResultLambda.INSTANCE);
}
