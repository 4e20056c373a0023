/*
 * Immutable value holder for one scroll capture candidate; ScrollCaptureController gathers these
 * into a vector, sorts them and reads the node, viewport and coordinates of the last one.
 */
package app.scroll;

import intgeometry.IntBounds;
import layout.Coordinates;
import semantics.SemanticsNode;

/**
 * A scroll-capable node with its depth, its viewport bounds in window
 * coordinates and its layout coordinates.
 */
public final class ScrollCaptureCandidate {
    public final SemanticsNode node;
    public final int depth;
    public final IntBounds viewportBoundsInWindow;
    public final Coordinates coordinates;

    public ScrollCaptureCandidate(SemanticsNode node, int depth, IntBounds viewportBoundsInWindow, Coordinates coords) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        coordinates = coords;
    }

    /**
     * toString lists all four fields in constructor order; equals and hashCode are not overridden,
     * so two candidates are equal only if they are the same instance.
     */
    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBoundsInWindow + ", coordinates=" + coordinates + ")";
    }
}
