// Part of the RxLife stand-in (com.rxjava.rxlife, not served): where a subscription lives; it is disposed when a
// Lifecycle reaches the given event or when a View is detached from its window.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;

/**
 * In this stub Scope is an abstract class with package-private attach and detach, while RxLife's
 * Scope is a public interface (onScopeStart, onScopeEnd), so code outside this package cannot
 * supply its own scope.
 */
public abstract class Scope {
    abstract void attach(Disposable d);

    abstract void detach();

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else new Handler(Looper.getMainLooper()).post(r);
    }

    public static Scope of(LifecycleOwner owner, Lifecycle.Event event) {
        return new Scope() {
            private LifecycleEventObserver observer;

            @Override
            void attach(Disposable d) {
                onMain(() -> {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        d.dispose();
                        return;
                    }
                    observer = (source, e) -> {
                        if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                            d.dispose();
                            lifecycle.removeObserver(observer);
                        }
                    };
                    lifecycle.addObserver(observer);
                });
            }

            @Override
            void detach() {
                onMain(() -> {
                    if (observer != null) owner.getLifecycle().removeObserver(observer);
                });
            }
        };
    }

    public static Scope of(View view) {
        return new Scope() {
            private View.OnAttachStateChangeListener listener;

            @Override
            void attach(Disposable d) {
                onMain(() -> {
                    listener = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            d.dispose();
                            v.removeOnAttachStateChangeListener(this);
                        }
                    };
                    view.addOnAttachStateChangeListener(listener);
                });
            }

            @Override
            void detach() {
                onMain(() -> {
                    if (listener != null) view.removeOnAttachStateChangeListener(listener);
                });
            }
        };
    }
}
