package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Implements no ViewChangedListener and inflates no layout; its children come from where the view
 * is declared.
 */
public final class LiveRelationshipViewTwo_
        extends LiveRelationshipViewTwo
        implements ViewFinder {

    private boolean inflated = false;
    private final ViewInjector viewNotifier = new ViewInjector();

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
        // Nothing registers between the swap and the restore, so notifyViewChanged reaches no
        // listener of this view.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.viewNotifier);
        ViewInjector.replaceNotifier(previousNotifier);
    }

}
