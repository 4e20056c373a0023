/*
 * Declares one callback taking an n0.a_2, a composer and an int mask.
 */
package N;

import f0.m_2;

public interface c_2 {
    void a(n0.a_2 drawText, m_2 composer, int mask0);
}
