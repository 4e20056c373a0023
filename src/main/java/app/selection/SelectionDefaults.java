/*
 * Shared defaults built once when the class loads: a paint value for selection and the default
 * selection colors.
 */
package app.selection;

public abstract class SelectionDefaults {
    public static final f0.z_2 selectionPaint;
    public static final SelectionColors defaultSelectionColors;
    // What ValueConverter gives an unspecified offset: a vector with both coordinates NaN.
    public static final animation.Vector2D unspecifiedVector = new animation.Vector2D(Float.NaN, Float.NaN);

    static {
        z_2 defaultInstance = z_2.g;
        f0.S_2 defaultMarker = f0.S_2.i;
        selectionPaint = new f0.z_2(defaultInstance, defaultMarker);
        long primaryColor = y0.N_2.d(4282550004L);
        // The background color is derived from the handle color with the factor 0.4f, so both
        // defaults change together.
        defaultSelectionColors = new SelectionColors(primaryColor, y0.t_2.b(primaryColor, 0.4f));
    }
}
