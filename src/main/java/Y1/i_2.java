/*
 * Holds one g_2 instance, created with the object and never replaced.
 */
package Y1;

public final class i_2 {
    public final g_2 a = new g_2();
}
