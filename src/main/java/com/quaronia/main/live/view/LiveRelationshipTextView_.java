package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Instantiate this subclass. It inflates the layout and binds label and badge.
 */
public final class LiveRelationshipTextView_
        extends LiveRelationshipTextView implements ViewFinder, ViewChangedListener {

    private boolean inflated = false;
    private final ViewInjector viewNotifier = new ViewInjector();

    /**
     * attrs is not passed on; the view is built with null attributes and inflated here.
     */
    public static LiveRelationshipTextView build(Context context, AttributeSet attrs) {
        LiveRelationshipTextView_ instance = new LiveRelationshipTextView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation to one run.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903699, this);
            this.viewNotifier.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();
    }

    public LiveRelationshipTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // viewNotifier is made current only while this view registers, then the previous notifier
        // is restored.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.viewNotifier);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.label = (TextView) viewFinder.findViewById(R.id.label);
        // badge stays a plain View because only its visibility is set.
        this.badge = viewFinder.findViewById(R.id.badge);
    }
}
