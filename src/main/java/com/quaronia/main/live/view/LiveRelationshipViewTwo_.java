/*
 * Concrete subclass that binds no views. onFinishInflate only marks the view as inflated and fires
 * its notifier, and no layout of its own is inflated.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRelationshipViewTwo_
        extends LiveRelationshipViewTwo
        implements HasViews {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public LiveRelationshipViewTwo_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is registered between the swap and the restore. This view's notifier therefore
        // has no listener, so firing it binds nothing.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
