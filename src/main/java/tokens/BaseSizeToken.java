/*
 * Abstract base that hands its int argument unchanged to the t_2 constructor.
 */
package tokens;

import t2.t_2;

public abstract class BaseSizeToken extends t_2 {
    public BaseSizeToken(int value) {
        super(value);
    }
}
