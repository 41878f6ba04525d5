/*
 * Concrete subclass that inflates the relationship text layout into itself and binds the label and
 * badge by id. The constructor registers the view with its own notifier. onFinishInflate inflates
 * once and fires that notifier, which calls onViewChanged. build gives the same result for views
 * created in code rather than from XML.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRelationshipTextView_
        extends LiveRelationshipTextView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static LiveRelationshipTextView build(Context context, AttributeSet attrs) {
        LiveRelationshipTextView_ instance = new LiveRelationshipTextView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and
        // duplicating the children.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.live_relationship_text_view, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    public LiveRelationshipTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.label = (TextView) viewFinder.internalFindViewById(R.id.label);
        // The badge is bound as a plain View, since only its visibility is ever changed.
        this.badge = viewFinder.internalFindViewById(R.id.badge);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
