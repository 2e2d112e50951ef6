// Stand-in for RxLife (RxJava 3 flavour, not served): converters for Observable.to(...) that tie
// a subscription to a LifecycleOwner and dispose it on Lifecycle.Event.ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Used as {@code observable.to(RxLife.as(owner)).subscribe(...)}. Activities, androidx Fragments
 * and FragmentActivities are all LifecycleOwners.
 */
public final class RxLife {

    private RxLife() {
    }

    /** Binds to {@code owner}; callbacks arrive on whatever thread the upstream uses. */
    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return converter(owner, false);
    }

    /** Like {@link #as}, but observes on AndroidSchedulers.mainThread(). */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return converter(owner, true);
    }

    /** Same as {@link #as}. */
    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return converter(owner, false);
    }

    private static <T> ObservableConverter<T, ObservableLife<T>> converter(LifecycleOwner owner, boolean onMain) {
        if (owner == null) {
            throw new NullPointerException("owner == null");
        }
        return upstream -> new ObservableLife<>(upstream, owner, onMain);
    }
}
