/*
 * Uninstantiable static facade. Each of its eight methods forwards its int, long or i arguments
 * unchanged to the same-named method on q, its superclass, and returns q's result.
 */
package e.c3;

import org.jetbrains.annotations.NotNull;

public final class o extends q {
    private o() {
    }

    public static int a(int receiver, int other) {
        return q.a(receiver, other);
    }

    public static int a(int receiver, int first, int second) {
        return q.a(receiver, first, second);
    }

    public static long a(long receiver, long other) {
        return q.a(receiver, other);
    }

    @NotNull
    public static i a(@NotNull i receiver, int step) {
        return q.a(receiver, step);
    }

    public static int b(int receiver, int other) {
        return q.b(receiver, other);
    }

    public static long b(long receiver, long other) {
        return q.b(receiver, other);
    }

    @NotNull
    public static i c(int receiver, int to) {
        return q.c(receiver, to);
    }

    @NotNull
    public static k d(int receiver, int to) {
        return q.d(receiver, to);
    }

}
