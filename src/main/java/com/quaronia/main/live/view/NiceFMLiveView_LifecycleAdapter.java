/*
 * Dispatches lifecycle events to the matching NiceFMLiveView methods: ON_CREATE, ON_RESUME,
 * ON_PAUSE, ON_STOP and ON_DESTROY each call the method of the same name, and every other event
 * does nothing.
 */
package com.quaronia.main.live.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NiceFMLiveView_LifecycleAdapter implements GeneratedAdapter {

    final NiceFMLiveView receiver;

    NiceFMLiveView_LifecycleAdapter(NiceFMLiveView receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // When a MethodCallsLogger is given, approveCall must allow the named method first, so a
        // method already called for this dispatch is skipped; with no logger, every call goes
        // through.
        int hasLogger = logger != null ? 1 : 0;
        // Calls with onAny set do nothing, since no receiver method handles every event.
        if(!onAny) {
            if(event == Lifecycle.Event.ON_CREATE) {
                if(hasLogger == 0 || logger.approveCall("onCreate", 1)) {
                    this.receiver.onCreate();
                    return;
                }

                return;
            }

            if(event == Lifecycle.Event.ON_RESUME) {
                if(hasLogger == 0 || logger.approveCall("onResume", 1)) {
                    this.receiver.onResume();
                    return;
                }

                return;
            }

            if(event == Lifecycle.Event.ON_PAUSE) {
                if(hasLogger == 0 || logger.approveCall("onPause", 1)) {
                    this.receiver.onPause();
                    return;
                }

                return;
            }

            if(event == Lifecycle.Event.ON_STOP) {
                if(hasLogger == 0 || logger.approveCall("onStop", 1)) {
                    this.receiver.onStop();
                    return;
                }

                return;
            }

            if(event != Lifecycle.Event.ON_DESTROY) {
                return;
            }

            if(hasLogger == 0 || logger.approveCall("onDestroy", 1)) {
                this.receiver.onDestroy();
                return;
            }
        }

    }
}
