/*
 * Provides one stateless value for the privacy policy destination, with equality and hashing based
 * only on its class and a serializer taken from a static lazy holder.
 */
package com.message.app.presentation.navigation;

import app.presentation.coroutines.AppUtils;

import coil3.e_2;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import serialization.SerializableMarker;

/**
 * Privacy policy screen route.
 */
@SerializableMarker()
public final class PrivacyPolicy {
    @org.jetbrains.annotations.NotNull()
    public static final com.message.app.presentation.navigation.PrivacyPolicy INSTANCE = new com.message.app.presentation.navigation.PrivacyPolicy();
    /**
     * serializer() casts this field to LazyValue, so it has to hold one despite its Object type.
     */
    public static final java.lang.Object $cachedSerializer$delegate = AppUtils.lazy(LazyMode.PUBLICATION, new e_2(21));
    
    private PrivacyPolicy() {
        super();
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Every instance of this class equals every other; only the type is checked.
        if (!(other instanceof com.message.app.presentation.navigation.PrivacyPolicy)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // A fixed hash, consistent with the type-only equals.
        return -1848573357;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        // Yields the simple class name, with no package.
        return "PrivacyPolicy";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.PrivacyPolicy> serializer() {
        // Unchecked double cast; a serializer built for another class would not be caught here.
        kotlinx.serialization.KSerializer<java.lang.Object> value = (kotlinx.serialization.KSerializer<java.lang.Object>) ((LazyValue) $cachedSerializer$delegate).getValue();
        return (kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.PrivacyPolicy>)(Object)value;
    }
}
