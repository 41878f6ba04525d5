/*
 * Forwards lifecycle events from a LifecycleOwner to the matching NiceLiveView methods. Create,
 * resume and stop pass the owner; pause and destroy take no argument. Other events, such as start,
 * are ignored.
 */
package com.quaronia.main.live.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NiceLiveView_LifecycleAdapter implements GeneratedAdapter {
    final NiceLiveView liveView;

    NiceLiveView_LifecycleAdapter(NiceLiveView liveView) {
        this.liveView = liveView;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Calls flagged onAny are ignored, since each event is handled on its own specific call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall decides whether to invoke, so it can skip a
            // method already called for this event. Without a logger, the call always goes
            // through.
            if (!hasLogger || methodCallsLogger.approveCall("onCreate", 1)) {
                this.liveView.onCreate(lifecycleOwner);
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || methodCallsLogger.approveCall("onResume", 1)) {
                this.liveView.onResume(lifecycleOwner);
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || methodCallsLogger.approveCall("onPause", 1)) {
                this.liveView.onPause();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || methodCallsLogger.approveCall("onStop", 1)) {
                this.liveView.onStop(lifecycleOwner);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || methodCallsLogger.approveCall("onDestroy", 1))) {
            this.liveView.onDestroy();
        }
    }
}
