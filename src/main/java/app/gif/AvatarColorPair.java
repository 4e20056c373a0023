/*
 * Value type holding a container color and the color drawn on it, each packed in a long, with
 * equality and text form delegated to y0.t_2.
 */
package app.gif;

import y0.t_2;

public final class AvatarColorPair {
    public final long container;
    public final long onContainer;

    public AvatarColorPair(long container, long onContainer) {
        this.container = container;
        this.onContainer = onContainer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarColorPair)) {
            return false;
        }
        AvatarColorPair avatarColorPair = (AvatarColorPair) obj;
        // Both colors must match under t_2.c for two pairs to be equal.
        return t_2.c(this.container, avatarColorPair.container) && t_2.c(this.onContainer, avatarColorPair.onContainer);
    }

    @Override
    public final int hashCode() {
        int i = t_2.h;
        // Mixes the two longs as 31 * hash(container) + hash(onContainer).
        return Long.hashCode(this.onContainer) + Long.hashCode(this.container) * 31;
    }

    @Override
    public final String toString() {
        return "AvatarColorPair(container=" + ((Object) t_2.i(this.container)) + ", onContainer=" + ((Object) t_2.i(this.onContainer)) + ')';
    }
}
