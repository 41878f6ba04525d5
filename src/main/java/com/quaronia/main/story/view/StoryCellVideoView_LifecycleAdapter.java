package com.quaronia.main.story.view;

import android.arch.lifecycle.GenericLifecycleObserver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

/**
 * Forwards only ON_DESTROY to the view and ignores other events.
 */
public class StoryCellVideoView_LifecycleAdapter implements GenericLifecycleObserver {
    final StoryCellVideoView owner;

    StoryCellVideoView_LifecycleAdapter(StoryCellVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.destroy();
        }
    }
}
