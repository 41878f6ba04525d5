// Stand-in for RxLife's Kotlin extension class (com.rxjava.rxlife, not served), imported under its obfuscated name
// f_2 and called as static methods.
package com.rxjava.rxlife;

import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Observable;

public final class f_2 {
    private f_2() {}

    /** Ends the stream when the owner is destroyed. */
    public static <T> ObservableLife<T> r(Observable<T> upstream, LifecycleOwner owner) {
        return new ObservableLife<>(upstream, Scope.of(owner, Lifecycle.Event.ON_DESTROY));
    }

    /** Ends the stream when the view leaves its window. */
    public static <T> ObservableLife<T> p(Observable<T> upstream, View view) {
        return new ObservableLife<>(upstream, Scope.of(view));
    }
}
