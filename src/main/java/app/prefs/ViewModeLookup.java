/*
 * Maps a stored key string to its FontScale constant, falling back to DEFAULT when no constant's
 * key equals it.
 */
package app.prefs;

public final class ViewModeLookup {
    public static FontScale fromKey(String str) {
        for (FontScale fontScale : FontScale.values()) {
            if (fontScale.key.equals(str)) {
                return fontScale;
            }
        }
        return FontScale.DEFAULT;
    }
}
