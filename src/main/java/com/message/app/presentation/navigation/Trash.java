/*
 * Represents the trash destination as one stateless value that compares and hashes by class, with
 * a serializer kept in a static lazy holder. Unlike the other route classes here, the holder is
 * given a DefaultValueProvider.
 */
package com.message.app.presentation.navigation;

import app.navigation2.DefaultValueProvider;

import app.presentation.coroutines.AppUtils;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import serialization.SerializableMarker;

/**
 * Trash screen route.
 */
@SerializableMarker()
public final class Trash {
    @org.jetbrains.annotations.NotNull()
    public static final com.message.app.presentation.navigation.Trash INSTANCE = new com.message.app.presentation.navigation.Trash();
    /**
     * serializer() casts this field to LazyValue, so it has to hold one despite the Object type.
     */
    public static final java.lang.Object $cachedSerializer$delegate = AppUtils.lazy(LazyMode.PUBLICATION, new DefaultValueProvider(0));
    
    private Trash() {
        super();
    }
    
    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // No fields to compare, so membership in the class is the whole equality rule; null fails
        // it.
        if (!(other instanceof com.message.app.presentation.navigation.Trash)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Fixed for all instances, which matches equals treating them as one value.
        return 2075103153;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "Trash";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.Trash> serializer() {
        // Recasts the lazily held serializer through Object without verifying its generic type at
        // runtime.
        kotlinx.serialization.KSerializer<java.lang.Object> value = (kotlinx.serialization.KSerializer<java.lang.Object>) ((LazyValue) $cachedSerializer$delegate).getValue();
        return (kotlinx.serialization.KSerializer<com.message.app.presentation.navigation.Trash>)(Object)value;
    }
}
