/*
 * Two ColorToken constants, both built from the same argument through BaseToken.
 */
package tokens;

public final class ColorToken extends BaseToken {
    public static final ColorToken TOKEN_1 = new ColorToken(22);
    public static final ColorToken TOKEN_2 = new ColorToken(22);

    public ColorToken(int value) {
        super(value);
    }
}
