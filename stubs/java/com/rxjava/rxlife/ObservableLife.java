// Stand-in for RxLife (RxJava 3 flavour, not served): an Observable wrapper whose subscription is
// disposed when its LifecycleOwner reaches Lifecycle.Event.ON_DESTROY.
package com.rxjava.rxlife;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Made by {@link RxLife}. Subscribing registers a lifecycle observer on the main thread; the
 * subscription is disposed on ON_DESTROY, or not made at all if the owner is already destroyed.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.onMain = onMain;
    }

    public final Disposable subscribe() {
        return subscribe(value -> { }, null, () -> { });
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null, () -> { });
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, () -> { });
    }

    /**
     * A null {@code onError} (only from the shorter overloads) sends errors to
     * RxJavaPlugins.onError as OnErrorNotImplementedException, as RxJava does.
     */
    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                      Action onComplete) {
        Objects.requireNonNull(onNext, "onNext == null");
        Objects.requireNonNull(onComplete, "onComplete == null");
        CallbackObserver<T> observer = new CallbackObserver<>(onNext, onError, onComplete);
        subscribe(observer);
        return observer;
    }

    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer == null");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            observer.onSubscribe(Disposable.disposed());
            return;
        }
        Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        source.subscribe(new LifeObserver<>(observer, owner.getLifecycle()));
    }

    /** Observer made from callbacks; disposing it disposes the subscription. */
    private static final class CallbackObserver<T> implements Observer<T>, Disposable {

        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final Action onComplete;
        private final AtomicReference<Disposable> upstream = new AtomicReference<>();
        private volatile boolean done;

        CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (!upstream.compareAndSet(null, d)) {
                d.dispose();
            }
        }

        @Override
        public void onNext(T t) {
            if (done || isDisposed()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Disposable d = upstream.get();
                if (d != null) {
                    d.dispose();
                }
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            if (onError == null) {
                RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                return;
            }
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            Disposable d = upstream.getAndSet(Disposable.disposed());
            if (d != null) {
                d.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            Disposable d = upstream.get();
            return d != null && d.isDisposed();
        }
    }

    /** Forwards to the downstream observer until disposed, ended, or the owner is destroyed. */
    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private final AtomicReference<Disposable> upstream = new AtomicReference<>();
        private final AtomicBoolean disposed = new AtomicBoolean();
        private final AtomicBoolean observing = new AtomicBoolean();

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (!upstream.compareAndSet(null, d)) {
                d.dispose();
                return;
            }
            runOnMain(this::addLifecycleObserver);
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!isDisposed()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isDisposed()) {
                finish();
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                finish();
                downstream.onComplete();
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            if (disposed.compareAndSet(false, true)) {
                Disposable d = upstream.get();
                if (d != null) {
                    d.dispose();
                }
                runOnMain(this::removeLifecycleObserver);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        /** Marks the end of the stream without disposing upstream (it has already ended). */
        private void finish() {
            if (disposed.compareAndSet(false, true)) {
                runOnMain(this::removeLifecycleObserver);
            }
        }

        private void addLifecycleObserver() {
            if (isDisposed()) {
                return;
            }
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                dispose();
                return;
            }
            lifecycle.addObserver(this);
            observing.set(true);
        }

        private void removeLifecycleObserver() {
            if (observing.compareAndSet(true, false)) {
                lifecycle.removeObserver(this);
            }
        }

        private static void runOnMain(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                new Handler(Looper.getMainLooper()).post(action);
            }
        }
    }
}
