// Stand-in for RxLife's entry class (com.rxjava.rxlife, not served), imported under its obfuscated name q_2.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class q_2 {
    private q_2() {}

    /** Ends the stream when the owner is destroyed. */
    public static <T> p_2<T> c(LifecycleOwner owner) {
        return d(owner, Lifecycle.Event.ON_DESTROY);
    }

    /** Ends the stream when the owner reaches the event. */
    public static <T> p_2<T> d(LifecycleOwner owner, Lifecycle.Event event) {
        return new p_2<>(Scope.of(owner, event));
    }
}
