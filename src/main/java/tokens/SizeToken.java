/*
 * Nine SizeToken constants, each passed through BaseSizeToken to t_2; they are distinct objects
 * whose constructor arguments do not differ.
 */
package tokens;

public final class SizeToken extends BaseSizeToken {
    public static final SizeToken TOKEN_1 = new SizeToken(22);
    public static final SizeToken TOKEN_2 = new SizeToken(22);
    public static final SizeToken TOKEN_3 = new SizeToken(22);
    public static final SizeToken TOKEN_4 = new SizeToken(22);
    public static final SizeToken TOKEN_5 = new SizeToken(22);
    public static final SizeToken TOKEN_6 = new SizeToken(22);
    public static final SizeToken TOKEN_7 = new SizeToken(22);
    public static final SizeToken TOKEN_8 = new SizeToken(22);
    public static final SizeToken TOKEN_9 = new SizeToken(22);

    public SizeToken(int value) {
        super(value);
    }
}
