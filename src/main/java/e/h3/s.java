/*
 * Uninstantiable static facade over String and CharSequence helpers. Each method forwards its
 * arguments, in order and unchanged, to the same-named method on c0, b0, t, u, a0 or e0 and
 * returns that call's result, if any. Most names come in two shapes: a short form with @NotNull or
 * @Nullable parameters, and a long form ending in an int mask and an Object marker. The target
 * class varies by overload, not by name, so check each body before moving a call.
 */
package e.h3;

import e.b1;
import e.y2.u.p1;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class s extends e0 {

    private s() {
    }

    /**
     * mask and marker pass through untouched; this layer never reads them, so whatever they mean
     * is decided in c0.a.
     */
    public static int a(CharSequence receiver, char other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return c0.a(receiver, other, startIndex, ignoreCase, mask, marker);
    }

    /**
     * Differs from the previous overload only in taking a String rather than a char as other, so a
     * char literal argument selects the char version.
     */
    public static int a(CharSequence receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return c0.a(receiver, other, startIndex, ignoreCase, mask, marker);
    }

    @NotNull
    public static String a(@NotNull CharSequence receiver, int n) {
        return b0.a(receiver, n);
    }

    /**
     * With a String receiver and a char third argument, Java picks this overload over the
     * CharSequence one with an int startIndex, because String and char are the more specific
     * parameter types.
     */
    public static String a(String receiver, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return b0.a(receiver, oldChar, newChar, ignoreCase, mask, marker);
    }

    public static String a(String receiver, char delimiter, String value, int mask, Object marker) {
        return c0.a(receiver, delimiter, value, mask, marker);
    }

    @NotNull
    public static String a(@NotNull String receiver, @NotNull CharSequence other) {
        return c0.a(receiver, other);
    }

    public static String a(String receiver, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return b0.a(receiver, oldValue, newValue, ignoreCase, mask, marker);
    }

    @NotNull
    public static Comparator<String> a(@NotNull p1 order) {
        return b0.a(order);
    }

    /**
     * Both delimiter overloads forward to c0.a, and the array type, char[] or String[], decides
     * which one runs. A bare null array argument matches both and will not compile without a cast.
     */
    public static List a(CharSequence receiver, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return c0.a(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    public static List a(CharSequence receiver, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return c0.a(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    public static <T> void a(@NotNull Appendable receiver, T element,
                             @Nullable e.y2.t.l<? super T, ? extends CharSequence> transform) throws IOException {
        t.a(receiver, element, transform);
    }

    /**
     * Returns a boolean rather than an index; unlike the int-returning char overload, it has no
     * startIndex parameter.
     */
    public static boolean a(CharSequence receiver, char other, boolean ignoreCase, int mask, Object marker) {
        return c0.a(receiver, other, ignoreCase, mask, marker);
    }

    public static boolean a(String receiver, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
        return b0.a(receiver, thisOffset, other, otherOffset, length, ignoreCase, mask, marker);
    }

    public static boolean a(@NotNull String receiver, @NotNull String other, int startIndex, boolean ignoreCase) {
        return b0.a(receiver, other, startIndex, ignoreCase);
    }

    public static boolean a(String receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return b0.a(receiver, other, startIndex, ignoreCase, mask, marker);
    }

    public static int b(CharSequence receiver, char other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return c0.b(receiver, other, startIndex, ignoreCase, mask, marker);
    }

    public static int b(CharSequence receiver, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return c0.b(receiver, other, startIndex, ignoreCase, mask, marker);
    }

    @NotNull
    public static String b(@NotNull String receiver, char delimiter, @NotNull String value) {
        return c0.b(receiver, delimiter, value);
    }

    public static String b(String receiver, char delimiter, String value, int mask, Object marker) {
        return c0.b(receiver, delimiter, value, mask, marker);
    }

    @NotNull
    public static String b(@NotNull String receiver, int length, char padChar) {
        return c0.b(receiver, length, padChar);
    }

    @NotNull
    public static String b(@NotNull String receiver, @NotNull CharSequence other) {
        return c0.b(receiver, other);
    }

    public static String b(String receiver, String delimiter, String value, int mask, Object marker) {
        return c0.b(receiver, delimiter, value, mask, marker);
    }

    public static boolean b(CharSequence receiver, char other, boolean ignoreCase, int mask, Object marker) {
        return c0.b(receiver, other, ignoreCase, mask, marker);
    }

    public static boolean b(@NotNull String receiver, @NotNull String other, boolean ignoreCase) {
        return b0.b(receiver, other, ignoreCase);
    }

    public static boolean b(String receiver, String other, boolean ignoreCase, int mask, Object marker) {
        return b0.b(receiver, other, ignoreCase, mask, marker);
    }

    /**
     * Goes to u.c, as does the mask-and-marker c overload taking two Strings; the other c
     * overloads go to c0 or b0.
     */
    @NotNull
    public static String c(@NotNull String receiver) {
        return u.c(receiver);
    }

    public static String c(String receiver, char delimiter, String value, int mask, Object marker) {
        return c0.c(receiver, delimiter, value, mask, marker);
    }

    @NotNull
    public static String c(@NotNull String receiver, @NotNull CharSequence other) {
        return c0.c(receiver, other);
    }

    public static String c(String receiver, String other, int mask, Object marker) {
        return u.c(receiver, other, mask, marker);
    }

    public static boolean c(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return c0.c(receiver, other, ignoreCase, mask, marker);
    }

    public static boolean c(@Nullable String receiver, @Nullable String other, boolean ignoreCase) {
        return b0.c(receiver, other, ignoreCase);
    }

    public static String d(String receiver, String delimiter, String value, int mask, Object marker) {
        return c0.d(receiver, delimiter, value, mask, marker);
    }

    public static boolean d(@NotNull String receiver, @NotNull String other, boolean ignoreCase) {
        return b0.d(receiver, other, ignoreCase);
    }

    public static boolean d(String receiver, String other, boolean ignoreCase, int mask, Object marker) {
        return b0.d(receiver, other, ignoreCase, mask, marker);
    }

    public static String e(String receiver, String delimiter, String value, int mask, Object marker) {
        return c0.e(receiver, delimiter, value, mask, marker);
    }

    @b1(version = "1.1")
    @Nullable
    public static Integer f(@NotNull String receiver) {
        return a0.f(receiver);
    }

    @b1(version = "1.1")
    @Nullable
    public static Long g(@NotNull String receiver) {
        return a0.g(receiver);
    }

    /**
     * The call is qualified with e0, the superclass, so it reaches e0's h instead of recursing
     * into this one.
     */
    @NotNull
    public static String h(@NotNull String receiver, int n) {
        return e0.h(receiver, n);
    }

    @NotNull
    public static CharSequence l(@NotNull CharSequence receiver) {
        return c0.l(receiver);
    }

}
