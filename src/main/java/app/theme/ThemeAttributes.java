/*
 * Holds a single shared array of twelve attribute resource ids and nothing else; the class is
 * abstract, so the array is used through the class name rather than an instance.
 */
package app.theme;

public abstract class ThemeAttributes {
    // Attribute resource ids, in styleable order.
    public static final int[] attributeIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968750,
            2130968810,
            2130968824,
            2130968831
    };

}
