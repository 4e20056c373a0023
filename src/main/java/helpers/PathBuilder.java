/*
 * Static helpers that either replay fixed call sequences on an E0.g_2 builder, feeding their float
 * arguments in order, or append E0 step objects to an ArrayList. The four new...Path factories
 * each create g_2(0) and call l with the first two floats before the rest. The emit... methods
 * extend a builder the caller already holds. Paired floats always go to the two-argument calls j,
 * k or l, and single floats go to h, i, q or r.
 */
package helpers;

import E0.A_2;
import E0.g_2;
import E0.k;
import E0.n_2;
import E0.t_2;
import E0.u_2;

import java.util.ArrayList;

public abstract class PathBuilder {

    /**
     * Calls r, k, q and then e, with p2 and p3 going together to k.
     */
    public static void emitSpanClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.r(p1);
        path.k(p2, p3);
        path.q(p4);
        path.e();
    }

    /**
     * Makes four single-argument calls, h, r, h and q, and no e call.
     */
    public static void emitStepRoundTrip(g_2 path, float p1, float p2, float p3, float p4) {
        path.h(p1);
        path.r(p2);
        path.h(p3);
        path.q(p4);
    }

    /**
     * Makes no e call: h, then k with p2 and p3, then i.
     */
    public static void emitCurveClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.h(p1);
        path.k(p2, p3);
        path.i(p4);
    }

    public static void emitArcStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.r(p1);
        path.j(p2, p3);
        path.i(p4);
    }

    /**
     * Returns a new builder after l(p1, p2), q(p3) and i(p4); the caller can keep extending it.
     */
    public static g_2 newQuadPath(float p1, float p2, float p3, float p4) {
        g_2 path = new g_2(0);
        path.l(p1, p2);
        path.q(p3);
        path.i(p4);
        return path;
    }

    /**
     * Same start as newQuadPath, but runs i, q, i on p3 to p5.
     */
    public static g_2 newPentaPath(float p1, float p2, float p3, float p4, float p5) {
        g_2 path = new g_2(0);
        path.l(p1, p2);
        path.i(p3);
        path.q(p4);
        path.i(p5);
        return path;
    }

    /**
     * Appends exactly three entries per call: A_2 of p1, u_2 of p2, then the given close object
     * itself. The same k instance can therefore appear many times in the list.
     */
    public static void addGlyphSteps(float p1, float p2, k close, ArrayList list) {
        list.add(new A_2(p1));
        list.add(new u_2(p2));
        list.add(close);
    }

    /**
     * Appends one n_2 built from x and y.
     */
    public static void addPointStep(float x, float y, ArrayList out) {
        out.add(new n_2(x, y));
    }

    public static void emitLineClose(g_2 path, float p1, float p2, float p3) {
        path.h(p1);
        path.r(p2);
        path.h(p3);
        path.e();
    }

    public static void emitQuadStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.h(p1);
        path.k(p2, p3);
        path.h(p4);
    }

    /**
     * Appends the segment, an n_2 for the end point, then close, in that order. segment and close
     * are stored as references, not copies.
     */
    public static void addSegmentSteps(
            ArrayList list,
            t_2 segment,
            float endX,
            float endY,
            k close
    ) {
        list.add(segment);
        list.add(new n_2(endX, endY));
        list.add(close);
    }

    /**
     * Differs from newCurvePath only in calling r rather than q for p4.
     */
    public static g_2 newLinePath(float p1, float p2, float p3, float p4, float p5) {
        g_2 path = new g_2(0);
        path.l(p1, p2);
        path.h(p3);
        path.r(p4);
        path.h(p5);
        return path;
    }

    public static void emitHalfStep(g_2 path, float p1, float p2, float p3) {
        path.h(p1);
        path.q(p2);
        path.h(p3);
    }

    /**
     * Calls e before anything else, then starts again with l(p1, p2), q(p3) and i(p4).
     */
    public static void emitMoveClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.e();
        path.l(p1, p2);
        path.q(p3);
        path.i(p4);
    }

    public static void emitInsetClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.i(p1);
        path.j(p2, p3);
        path.q(p4);
        path.e();
    }

    public static void emitCornerStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.q(p1);
        path.i(p2);
        path.k(p3, p4);
    }

    public static void emitPivotStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.k(p1, p2);
        path.q(p3);
        path.h(p4);
    }

    /**
     * Here e falls in the middle of the sequence: q(p1), e, then l(p2, p3) and q(p4).
     */
    public static void emitEdgeClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.q(p1);
        path.e();
        path.l(p2, p3);
        path.q(p4);
    }

    public static void emitBridgeStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.q(p1);
        path.h(p2);
        path.q(p3);
        path.i(p4);
    }

    public static void emitFanStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.h(p1);
        path.j(p2, p3);
        path.h(p4);
    }

    public static void emitWedgeClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.k(p1, p2);
        path.h(p3);
        path.q(p4);
        path.e();
    }

    public static void emitRingClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.q(p1);
        path.k(p2, p3);
        path.q(p4);
        path.e();
    }

    public static g_2 newCurvePath(float p1, float p2, float p3, float p4, float p5) {
        g_2 path = new g_2(0);
        path.l(p1, p2);
        path.h(p3);
        path.q(p4);
        path.h(p5);
        return path;
    }

    public static void emitTurnStep(g_2 path, float p1, float p2, float p3) {
        path.h(p1);
        path.q(p2);
        path.i(p3);
    }

    public static void emitTailClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.h(p1);
        path.k(p2, p3);
        path.h(p4);
        path.e();
    }

    public static void emitDropStep(g_2 path, float p1, float p2, float p3) {
        path.i(p1);
        path.q(p2);
        path.h(p3);
    }

    /**
     * Ends with r(p4) rather than e; p2 and p3 go together to k.
     */
    public static void emitSweepStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.i(p1);
        path.k(p2, p3);
        path.r(p4);
    }

    public static void emitNotchStep(g_2 path, float p1, float p2, float p3) {
        path.q(p1);
        path.h(p2);
        path.q(p3);
    }

    public static void emitLoopStep(g_2 path, float p1, float p2, float p3, float p4) {
        path.i(p1);
        path.j(p2, p3);
        path.q(p4);
    }

    /**
     * p1 and p2 go to i and q, then the method ends with j(p3, p4) followed by e.
     */
    public static void emitHookClose(g_2 path, float p1, float p2, float p3, float p4) {
        path.i(p1);
        path.q(p2);
        path.j(p3, p4);
        path.e();
    }
}
