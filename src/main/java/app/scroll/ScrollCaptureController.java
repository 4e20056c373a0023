/*
 * Builds a ScrollCaptureTarget for the best scrollable under a semantics root and hands it to the
 * platform. startScrollCapture collects and sorts candidates, creates a coroutine scope and a
 * ScrollCaptureCallback for the last candidate, builds the target from that candidate's bounds and
 * viewport, and passes the target to onReadyto.
 */
package app.scroll;

import android.graphics.Point;
import android.view.ScrollCaptureTarget;
import android.view.View;

import collection.MutableVector;
import compare.SelectorComparator;
import coroutines.CoroutineContext;
import functions.OneArgFunction;
import geometry.Bounds;
import graphics.RectConversions;
import intgeometry.IntBounds;
import launch.ScopeFactory;
import layout.Coordinates;
import layoututil.CoordinateUtils;
import packing.IntPairs;
import platform.ScrollCaptureTargets;
import runtime.EqualityPolicy;
import runtime.MutableState;
import runtime.SnapshotStates;
import scope.ContextScope;
import semantics.SemanticsTree;
import traversal.NodeUtils;

import java.util.function.Consumer;

/**
 * Wires Compose scrollables to the platform scroll-capture framework.
 *
 * Builds the scroll capture target for the chosen scrollable candidate and
 * hands it to the platform, backed by a ScrollCaptureCallback.
 */
public final class ScrollCaptureController {

    /**
     * Snapshot-backed boolean state, set to false by the instance initializer; startScrollCapture
     * never writes it but passes this controller to each ScrollCaptureCallback.
     */
    public final MutableState capturingState;

    {
        capturingState = SnapshotStates.mutableStateOf(Boolean.FALSE, EqualityPolicy.INSTANCE);
    }

    /**
     * Called when the platform framework searches for its scroll source.
     */
    public void startScrollCapture(
            View view,
            SemanticsTree rootNode,
            CoroutineContext coroutineContext,
            Consumer<ScrollCaptureTarget> onReadyto) {

        // The vector starts with an array of 16 slots.
        MutableVector candidates = new MutableVector(new ScrollCaptureCandidate[16]);
        // Walk the tree under the root, collecting scroll capture candidates.
        NodeUtils.traverse(
                rootNode.getRoot(),
                0,
                new BoundMethodReference(1, 8, MutableVector.class, candidates, "add", "add(Ljava/lang/Object;)Z")
        );

        // Sort the candidates; the last one is used.
        OneArgFunction[] selectors = {CandidateSelectors.PRIMARY, CandidateSelectors.SECONDARY};
        candidates.sortWith(new SelectorComparator(1, selectors));

        // An empty vector yields null, and the method then returns without calling onReadyto;
        // otherwise the element at index size minus one is used.
        ScrollCaptureCandidate scrollCaptureCandidate = (ScrollCaptureCandidate) (candidates.isEmpty() ? null : candidates.content[candidates.size - 1]);
        if (scrollCaptureCandidate == null) {
            return;
        }
        IntBounds viewport = scrollCaptureCandidate.viewportBoundsInWindow;

        // Each capture gets a new scope built from the given context, shared only with the
        // callback created for it.
        ContextScope scope = ScopeFactory.create(coroutineContext);
        ScrollCaptureCallback callback = new ScrollCaptureCallback(
                scrollCaptureCandidate.node, viewport, scope, this);

        Coordinates coordinates = scrollCaptureCandidate.coordinates;
        // The target rect is the candidate's bounds within its root coordinates, converted to
        // integer bounds and then to an Android Rect; the scroll bounds set later use the viewport
        // instead.
        Bounds boundsInWindow = CoordinateUtils.rootOf(coordinates).boundsOf(coordinates, true);
        // The Point reads x from the high 32 bits and y from the low 32 bits, so a packed value of
        // (5L << 32) | 7 gives Point(5, 7).
        long centerPoint = IntPairs.pack(viewport.left, viewport.top);
        ScrollCaptureTarget scrollCaptureTarget = ScrollCaptureTargets.create(
                view,
                RectConversions.toAndroidRect(NodeUtils.toIntBounds(boundsInWindow)),
                new Point((int) (centerPoint >> 32), (int) (4294967295L & centerPoint)),
                callback
        );
        scrollCaptureTarget.setScrollBounds(RectConversions.toAndroidRect(viewport));
        // onReadyto is called at most once per call, only after the scroll bounds have been set.
        onReadyto.accept(scrollCaptureTarget);
    }
}
