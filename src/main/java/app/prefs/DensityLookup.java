/*
 * Maps a stored key string to its Density constant, falling back to COMFORTABLE when no constant's
 * key equals it.
 */
package app.prefs;

public final class DensityLookup {
    public static Density fromKey(String str) {
        for (Density density : Density.values()) {
            if (density.key.equals(str)) {
                return density;
            }
        }
        return Density.COMFORTABLE;
    }
}
