/*
 * Runtime-retained annotation carrying one required string value.
 */
package Y1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface P_2 {
    String value();
}
