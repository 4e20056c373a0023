/*
 * Provides a single field-less instance for the starred messages destination, compared and hashed
 * by class only, with a serializer taken from a static lazy holder.
 */
package com.message.app.presentation.navigation;

import app.presentation.coroutines.AppUtils;

import coil3.e_2;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import serialization.SerializableMarker;

/**
 * Starred messages screen route.
 */
@SerializableMarker()
public final class Starred {
    @org.jetbrains.annotations.NotNull()
    public static final com.message.app.presentation.navigation.Starred INSTANCE = new com.message.app.presentation.navigation.Starred();
    /**
     * The cast in serializer() requires this Object field to hold a LazyValue.
     */
    public static final java.lang.Object $cachedSerializer$delegate = AppUtils.lazy(LazyMode.PUBLICATION, new e_2(29));
    
    private Starred() {
        super();
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // Type alone decides equality here, so a second Starred object still equals INSTANCE.
        if (!(other instanceof com.message.app.presentation.navigation.Starred)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return 479042360;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "Starred";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.Starred> serializer() {
        // Unchecked cast through Object; the lazy holder must have built a serializer for this
        // class.
        kotlinx.serialization.KSerializer<java.lang.Object> value = (kotlinx.serialization.KSerializer<java.lang.Object>) ((LazyValue) $cachedSerializer$delegate).getValue();
        return (kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.Starred>)(Object)value;
    }
}
