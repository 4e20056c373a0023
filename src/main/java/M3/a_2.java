/*
 * Declares one lookup that returns a value read from an object for a given property.
 */
package M3;

import Q3.i_2;

public interface a_2 {
    Object getValue(Object obj, i_2 property);
}
