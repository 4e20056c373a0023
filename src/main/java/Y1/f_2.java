/*
 * Immutable pair of a string name a and an h_2 payload b.
 */
package Y1;

public final class f_2 {
    public final String a;
    public final h_2 b;

    public f_2(String name, h_2 payload) {
        this.a = name;
        this.b = payload;
    }
}
