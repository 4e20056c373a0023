/*
 * Immutable 128-bit identifier stored as two longs, compared by value and printed in the
 * 8-4-4-4-12 hexadecimal layout.
 */
package app.uuid;

import java.io.Serializable;

import util.RoomTransactions;

import app.regex.Charsets;

/**
 * A 128-bit identifier held as two longs and printed in the 8-4-4-4-12 hexadecimal form.
 */
public final class Uuid implements Serializable {

    public static final Uuid NIL = new Uuid(0L, 0L);

    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Uuid)) return false;
        Uuid other = (Uuid) o;
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits;
    }

    /**
     * XORs the two halves, then folds the 64-bit result into 32 bits, so identifiers that are
     * equal by both longs hash alike.
     */
    @Override
    public int hashCode() {
        long raw = mostSigBits ^ leastSigBits;
        return (int) raw ^ (int) (raw >> 32);
    }

    /**
     * Each writeHex call gets a start index and a byte count; counts 4, 2, 2, 2, 6 fill 8, 4, 4, 4
     * and 12 characters, leaving dashes at 8, 13, 18 and 23 in a 36-character result.
     */
    @Override
    public String toString() {
        byte[] hex = new byte[36];
        RoomTransactions.writeHex(leastSigBits, hex, 24, 6);
        hex[23] = '-';
        RoomTransactions.writeHex(leastSigBits >>> 48, hex, 19, 2);
        hex[18] = '-';
        RoomTransactions.writeHex(mostSigBits, hex, 14, 2);
        hex[13] = '-';
        RoomTransactions.writeHex(mostSigBits >>> 16, hex, 9, 2);
        hex[8] = '-';
        RoomTransactions.writeHex(mostSigBits >>> 32, hex, 0, 4);
        return new String(hex, Charsets.ASCII);
    }

}
