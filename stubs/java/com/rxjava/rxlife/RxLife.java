// Part of the RxLife stand-in (com.rxjava.rxlife, not served): the entry that gives a converter for `as(...)`.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    /** Ends the subscription when the owner is destroyed. */
    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(owner, Lifecycle.Event.ON_DESTROY);
    }

    /** Ends the subscription at the owner's given event (or its destruction, whichever comes first). */
    public static <T> RxConverter<T> as(LifecycleOwner owner, Lifecycle.Event event) {
        return new RxConverter<>(Scope.of(owner, event));
    }

    /** Ends the subscription when the view is detached from its window. */
    public static <T> RxConverter<T> as(View view) {
        return new RxConverter<>(Scope.of(view));
    }
}
