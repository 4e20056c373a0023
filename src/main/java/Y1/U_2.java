/*
 * Holds one mutable boolean flag a, false until set.
 */
package Y1;

public final class U_2 {
    public boolean a;
}
