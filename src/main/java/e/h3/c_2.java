/*
 * Uninstantiable; its one static method returns d_2.a of the given int.
 */
package e.h3;

import e.v0;

public final class c_2 extends e_2 {
    private c_2() {
    }

    @v0
    public static int a(int receiver) {
        return d_2.a(receiver);
    }
}
