/*
 * Abstract base, alongside BaseSizeToken, that passes its int straight to t_2.
 */
package tokens;

import t2.t_2;

public abstract class BaseToken extends t_2 {
    public BaseToken(int value) {
        super(value);
    }
}
