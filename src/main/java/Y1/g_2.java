/*
 * Mutable holder for an O_2 reference and two boolean flags.
 */
package Y1;

public final class g_2 {
    public O_2 a;
    public boolean b;
    public boolean c;
}
