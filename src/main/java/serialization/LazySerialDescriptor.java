/*
 * SerialDescriptor whose real descriptor comes from a producer run through K1_2.lazy, so the real
 * one is built only when a method first needs it. Name, element count, element names, element
 * descriptors, optionality and kind are forwarded to it. isNullable and isInline return false
 * without building it.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import app.presentation.coroutines.K1_2;

import t2.SerialKind;

import v3.Lazy;

import J3.Function0;

public final class LazySerialDescriptor implements SerialDescriptor {

    public final Lazy descriptor;

    public LazySerialDescriptor(Function0 producer) {
        // The producer is not run here. The first getDescriptor call runs it, and later calls read
        // the same stored value from the Lazy.
        this.descriptor = K1_2.lazy(producer);
    }

    @Override
    public String getSerialName() {
        return getDescriptor().getSerialName();
    }

    @Override
    public int getElementsCount() {
        return getDescriptor().getElementsCount();
    }

    @Override
    public String getElementName(int i) {
        // Index checks are left to the wrapped descriptor, so out-of-range behaviour is whatever
        // it does.
        return getDescriptor().getElementName(i);
    }

    // The wrapped descriptor is built on first use.
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) descriptor.getValue();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int i) {
        return getDescriptor().getElementDescriptor(i);
    }

    @Override
    public boolean isElementOptional(int i) {
        return getDescriptor().isElementOptional(i);
    }

    @Override
    public SerialKind getKind() {
        return getDescriptor().getKind();
    }

    @Override
    public boolean isInline() {
        return false;
    }
}
