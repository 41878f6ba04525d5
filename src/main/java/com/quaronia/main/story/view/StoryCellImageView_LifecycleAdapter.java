/*
 * Routes lifecycle events to a StoryCellImageView. Only ON_DESTROY, delivered as a specific event
 * rather than in the catch-all pass, calls destroy, which hides the loading view; all other events
 * are ignored.
 */
package com.quaronia.main.story.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class StoryCellImageView_LifecycleAdapter implements GeneratedAdapter {

    final StoryCellImageView owner;

    StoryCellImageView_LifecycleAdapter(StoryCellImageView owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (!onAny && event == Lifecycle.Event.ON_DESTROY) {
            owner.destroy();
        }
    }
}
