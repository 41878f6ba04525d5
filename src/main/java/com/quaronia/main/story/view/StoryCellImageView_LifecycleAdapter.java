package com.quaronia.main.story.view;

import android.arch.lifecycle.GenericLifecycleObserver;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class StoryCellImageView_LifecycleAdapter implements GenericLifecycleObserver {

    final StoryCellImageView owner;

    StoryCellImageView_LifecycleAdapter(StoryCellImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY is forwarded to the owner, which then hides its loading view. All other
        // lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.destroy();
        }
    }
}
