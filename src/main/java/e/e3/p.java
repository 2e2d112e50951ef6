/*
 * Uninstantiable static facade whose methods forward their arguments unchanged and return the
 * target's result. Methods that build an m from a function, seed, iterator or nothing go to s. The
 * block-taking c and d go to q. Methods taking an m receiver go to u, the superclass, except a(m),
 * which goes to s.
 */
package e.e3;

import e.b1;
import e.g2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class p extends u {

    private p() {
    }

    /**
     * Every call is qualified by class; written unqualified, N(receiver) would resolve to this
     * method and recurse instead of reaching u.N.
     */
    @NotNull
    public static <T> HashSet<T> N(@NotNull m<? extends T> receiver) {
        return u.N(receiver);
    }

    @NotNull
    public static <T> List<T> O(@NotNull m<? extends T> receiver) {
        return u.O(receiver);
    }

    @NotNull
    public static <T> m<T> a(@NotNull m<? extends T> receiver) {
        return s.a(receiver);
    }

    @NotNull
    public static <T> m<T> a(@NotNull e.y2.t.a<? extends T> seedFunction,
                             @NotNull e.y2.t.l<? super T, ? extends T> nextFunction) {
        return s.a(seedFunction, nextFunction);
    }

    @e.u2.g
    @NotNull
    public static <T> m<T> a(@Nullable T seed,
                             @NotNull e.y2.t.l<? super T, ? extends T> nextFunction) {
        return s.a(seed, nextFunction);
    }

    @NotNull
    public static <T> m<T> a(@NotNull Iterator<? extends T> receiver) {
        return s.a(receiver);
    }

    /**
     * Raw-typed long form: m and e.y2.t.l have no type arguments, so transform is not checked
     * against the element type. separator through marker are forwarded to u.a in order.
     */
    public static String a(m receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
                           CharSequence truncated, e.y2.t.l transform, int mask, Object marker) {
        return u.a(receiver, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    @NotNull
    public static <T> m<T> b() {
        return s.b();
    }

    @NotNull
    public static <T> m<T> b(@NotNull m<? extends T> receiver, int n) {
        return u.b(receiver, n);
    }

    /**
     * c and d take the same block type and both forward to q; c yields an Iterator while d yields
     * an m.
     */
    @b1(version = "1.3")
    @NotNull
    public static <T> Iterator<T> c(@e.b @NotNull e.y2.t.p<? super o<? super T>, ? super e.s2.d_2<? super g2>, ? extends
            Object> block) {
        return q.c(block);
    }

    @b1(version = "1.3")
    @NotNull
    public static <T> m<T> d(@e.b @NotNull e.y2.t.p<? super o<? super T>, ? super e.s2.d_2<? super g2>, ? extends
            Object> block) {
        return q.d(block);
    }

    @NotNull
    public static <T> Iterable<T> h(@NotNull m<? extends T> receiver) {
        return u.h(receiver);
    }

    public static <T> int p(@NotNull m<? extends T> receiver) {
        return u.p(receiver);
    }

    public static <T> T v(@NotNull m<? extends T> receiver) {
        return u.v(receiver);
    }

    @NotNull
    public static <T, R> m<R> x(@NotNull m<? extends T> receiver,
                                @NotNull e.y2.t.l<? super T, ? extends R> transform) {
        return u.x(receiver, transform);
    }

}
