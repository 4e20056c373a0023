/*
 * Static helpers that replay fixed sequences of drawing commands onto a vector Path. The append
 * methods extend a path the caller already holds, the new methods create a Path, start it with
 * moveTo at (x, y) and return it, and the add methods push one segment object onto a caller's
 * list. No state is kept between calls, so each result depends only on the arguments and on the
 * order of commands inside the method. Three append methods begin with close() followed by moveTo,
 * ending the current subpath before opening another, while several others end with close().
 */
package app.drawing;

import vector.Path;
import vector.CubicSegment;
import vector.MoveToSegment;
import vector.QuadSegment;

import java.util.ArrayList;

/**
 * Shared sequences of path-building calls.
 */
public abstract class PathBuilder {
    /**
     * Uses absolute targets for the first three steps and treats cy as a horizontal offset, so
     * with x=10, y=20, cx=30, cy=5 the pen visits (10, ?), (10, 20), (30, 20) and ends at (35,
     * 20).
     */
    public static void appendHorizontalRun(Path p, float x, float y, float cx, float cy) {
        p.horizontalTo(x); p.verticalTo(y); p.horizontalTo(cx); p.relativeHorizontalTo(cy);
    }
    /**
     * The quad step is followed by a vertical run to cx and a horizontal run to cy before the
     * subpath is closed back to its start.
     */
    public static void appendQuadStepClosed(Path p, float x, float y, float cx, float cy) {
        p.quadTo(x, y); p.verticalTo(cx); p.horizontalTo(cy); p.close();
    }
    /**
     * Mixes absolute and relative vertical moves: y is added to the current height, so
     * verticalTo(cx) afterwards discards that offset.
     */
    public static void appendLineCurveA(Path p, float x, float y, float cx, float cy) {
        p.verticalTo(x); p.relativeVerticalTo(y); p.verticalTo(cx); p.horizontalTo(cy);
    }
    public static void appendLineCurveB(Path p, float x, float y, float cx, float cy) {
        p.relativeVerticalTo(x); p.verticalTo(y); p.quadTo(cx, cy);
    }
    /**
     * Despite the quad in its name, only straight runs are added, giving an open L shape from (x,
     * y) across to cx and down to cy.
     */
    public static Path newQuadPath(float x, float y, float cx, float cy) {
        Path p = new Path(0); p.moveTo(x, y); p.horizontalTo(cx); p.verticalTo(cy); return p;
    }
    public static Path newVerticalQuadPath(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.verticalTo(cx); p.quadTo(cy, ex); return p;
    }
    /**
     * The list is raw, so any element type can sit beside the segments added here and callers must
     * cast when reading.
     */
    public static void addCubicToList(float x, float y, float cx, float cy, ArrayList subpaths) {
        subpaths.add(new CubicSegment(x, y, cx, cy));
    }
    public static void addLineToList(float x, ArrayList subpaths) {
        subpaths.add(new MoveToSegment(x));
    }
    public static void appendCloseSegment(Path p, float x, float y) {
        p.relativeHorizontalTo(x); p.horizontalTo(y); p.close();
    }
    /**
     * Closing first finishes whatever subpath is open, so the new moveTo starts a separate subpath
     * rather than drawing a line to (x, y).
     */
    public static void appendTriangleStep(Path p, float x, float y, float cx) {
        p.close(); p.moveTo(x, y); p.horizontalTo(cx);
    }
    /**
     * The horizontal run belongs to the old subpath, which close() then finishes, and the relative
     * step is measured from the new start (y, cx).
     */
    public static void appendMixedStep(Path p, float x, float y, float cx, float cy) {
        p.horizontalTo(x); p.close(); p.moveTo(y, cx); p.relativeVerticalTo(cy);
    }
    public static Path newCurvedPath(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.lineTo(cx, cy); p.relativeVerticalTo(ex); return p;
    }
    public static void addQuadToList(float x, float y, float cx, float cy, ArrayList subpaths) {
        subpaths.add(new QuadSegment(x, y, cx, cy));
    }
    public static void appendClosedQuad(Path p, float x, float y, float cx) {
        p.close(); p.moveTo(x, y); p.verticalTo(cx);
    }
    public static void appendClosedCurve(Path p, float x, float y, float cx, float cy) {
        p.close(); p.moveTo(x, y); p.verticalTo(cx); p.horizontalTo(cy);
    }
    public static void appendBoundedCurve(Path p, float x, float y, float cx, float cy) {
        p.lineTo(x, y); p.verticalTo(cx); p.horizontalTo(cy); p.close();
    }
    /**
     * Four relative steps alternating vertical and horizontal, then close; arguments 10, 5, -10,
     * -5 trace a 5 by 10 box that returns to its start, so close() adds no visible edge.
     */
    public static void appendRectStep(Path p, float x, float y, float cx, float cy) {
        p.relativeVerticalTo(x); p.relativeHorizontalTo(y); p.relativeVerticalTo(cx); p.relativeHorizontalTo(cy); p.close();
    }
    public static void appendCurveRelative(Path p, float x, float y, float cx, float cy) {
        p.horizontalTo(x); p.verticalTo(y); p.relativeVerticalTo(cx); p.relativeHorizontalTo(cy);
    }
    public static Path newCurvedPathB(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.quadTo(cx, cy); p.horizontalTo(ex); return p;
    }
    public static void appendRelativeQuad(Path p, float x, float y, float cx) {
        p.relativeHorizontalTo(x); p.horizontalTo(y); p.verticalTo(cx);
    }
    /**
     * The two relative offsets move the pen before the absolute lineTo, so only the lineTo target
     * does not depend on the starting point.
     */
    public static void appendRelativeCurveClosed(Path p, float x, float y, float cx, float cy) {
        p.relativeHorizontalTo(x); p.relativeVerticalTo(y); p.lineTo(cx, cy); p.close();
    }
    public static Path newRelativePath(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.verticalTo(cx); p.horizontalTo(cy); p.relativeHorizontalTo(ex); return p;
    }
    public static void appendRelativeRect(Path p, float x, float y, float cx) {
        p.relativeHorizontalTo(x); p.horizontalTo(y); p.relativeHorizontalTo(cx);
    }
    public static void appendRectRelative(Path p, float x, float y, float cx, float cy) {
        p.horizontalTo(x); p.relativeHorizontalTo(y); p.horizontalTo(cx); p.relativeHorizontalTo(cy);
    }
    public static Path newPathWithQuadTail(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.verticalTo(cx); p.relativeVerticalTo(cy); p.verticalTo(ex); return p;
    }
    /**
     * Parameter order differs from the other helpers: the quad arguments come first and x is the
     * final vertical offset.
     */
    public static void appendArcClosing(Path p, float cx, float cy, float x) {
        p.quadTo(cx, cy); p.relativeVerticalTo(x); p.close();
    }
    public static void appendMixedCurve(Path p, float x, float y, float cx, float cy) {
        p.relativeVerticalTo(x); p.verticalTo(y); p.horizontalTo(cx); p.relativeHorizontalTo(cy);
    }
    /**
     * The horizontal run keeps y, so the lineTo starts from (cx, y) and ends at (cy, ex).
     */
    public static Path newJoinedPath(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.horizontalTo(cx); p.lineTo(cy, ex); return p;
    }
    public static void appendVerticalRun(Path p, float x, float y, float cx, float cy) {
        p.relativeVerticalTo(x); p.verticalTo(y); p.relativeVerticalTo(cx); p.relativeHorizontalTo(cy);
    }
    /**
     * The relative drop cx is measured from y, and the following verticalTo(cy) replaces that
     * height.
     */
    public static Path newStaircasePath(float x, float y, float cx, float cy, float ex) {
        Path p = new Path(0); p.moveTo(x, y); p.relativeVerticalTo(cx); p.verticalTo(cy); p.horizontalTo(ex); return p;
    }
}
