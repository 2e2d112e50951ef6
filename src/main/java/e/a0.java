/*
 * Uninstantiable; its one static method returns b0.a applied to the given initializer.
 */
package e;

import org.jetbrains.annotations.NotNull;

public final class a0 extends c0 {
    private a0() {
    }

    @NotNull
    public static <T> y<T> a(@NotNull e.y2.t.a<? extends T> initializer) {
        return b0.a(initializer);
    }
}
