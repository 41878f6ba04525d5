/*
 * Passes lifecycle events from a LifecycleOwner to the wrapped factory. It calls the factory's
 * onStop(owner) only for a specific ON_STOP event; ON_ANY dispatches and all other events do
 * nothing.
 */
package com.quaronia.main.live.view.like;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AbsLikeFactory_LifecycleAdapter implements GeneratedAdapter {
    final AbsLikeFactory factory;

    AbsLikeFactory_LifecycleAdapter(AbsLikeFactory factory) {
        this.factory = factory;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                // Without a logger the call always goes ahead; with one, approveCall decides,
                // which lets the lifecycle library skip a repeated onStop.
                if (!hasLogger || methodCallsLogger.approveCall("onStop", 1)) {
                    this.factory.onStop(owner);
                }
            }
        }
    }
}
