/*
 * Lifecycle adapter that forwards only ON_DESTROY to the view's destroy(); it ignores onAny calls
 * and all other events.
 */
package com.quaronia.main.story.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class StoryCellVideoView_LifecycleAdapter implements GeneratedAdapter {
    final StoryCellVideoView owner;

    StoryCellVideoView_LifecycleAdapter(StoryCellVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (!onAny && event == Lifecycle.Event.ON_DESTROY) {
            this.owner.destroy();
        }
    }
}
