/*
 * Persistent map typed to m0_2 keys and U0_2 values, with a shared empty instance EMPTY built from
 * k.e and size 0. Map lookups accept Object, so each override checks the runtime type before it
 * delegates to the typed base class.
 */
package collections2;

import f0.U0_2;
import f0.k0_2;
import f0.m0_2;

import k0.c_2;
import k0.k;

public final class EmptyPersistentMap extends c_2 implements k0_2 {
    public static final EmptyPersistentMap EMPTY = new EmptyPersistentMap(k.e, 0);

    public EmptyPersistentMap(k root, int size) {
        super(root, size);
    }

    // Keys and values of any other type are treated as absent.
    @Override
    public boolean containsKey(Object key) {
        return (key instanceof m0_2) && super.containsKey((m0_2) key);
    }

    @Override
    public boolean containsValue(Object value) {
        return (value instanceof U0_2) && super.containsValue((U0_2) value);
    }

    @Override
    public Object get(Object key) {
        return (key instanceof m0_2) ? (U0_2) super.get((m0_2) key) : null;
    }

    @Override
    public Object getOrDefault(Object key, Object value) {
        // A key of another type returns the given default untouched. A matching key casts the
        // default to U0_2, which throws ClassCastException if it is a non-null value of another
        // type.
        return (key instanceof m0_2) ? (U0_2) super.getOrDefault((m0_2) key, (U0_2) value) : value;
    }
}
