/*
 * Two ShapeToken constants built directly on t_2, both from the same argument.
 */
package tokens;

import t2.t_2;

public final class ShapeToken extends t_2 {
    public static final ShapeToken TOKEN_1 = new ShapeToken(22);
    public static final ShapeToken TOKEN_2 = new ShapeToken(22);

    public ShapeToken(int value) {
        super(value);
    }
}
