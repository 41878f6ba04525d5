/*
 * Forwards lifecycle events from an owner to a NiceHQLiveView, calling its onCreate, onResume,
 * onPause, onStop or onDestroy for the matching event; any other event, such as ON_START, has no
 * branch and is ignored.
 */
package com.quaronia.main.live.view;

import android.arch.lifecycle.GenericLifecycleObserver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class NiceHQLiveView_LifecycleAdapter implements GenericLifecycleObserver {
    final NiceHQLiveView mReceiver;

    /**
     * Package-private, so only code in this package can create it; the receiver is fixed for the
     * adapter's lifetime.
     */
    NiceHQLiveView_LifecycleAdapter(NiceHQLiveView receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void onStateChanged(final LifecycleOwner owner, final Lifecycle.Event event) {
        // The checks are independent ifs, but an event equals at most one constant, so at most one
        // receiver method runs per call.
        if (event == Lifecycle.Event.ON_CREATE) {
            this.mReceiver.onCreate();
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            this.mReceiver.onResume();
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            this.mReceiver.onPause();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            this.mReceiver.onStop();
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.mReceiver.onDestroy();
        }
    }
}
