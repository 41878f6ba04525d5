/*
 * Inflates the reason layout into the view and binds reasonText. The constructor registers the
 * view with its own notifier. onFinishInflate inflates once and then fires that notifier, whose
 * onViewChanged looks up the text view through internalFindViewById. create calls onFinishInflate
 * itself, so views built in code get their layout without a layout file.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendReasonItemView_ extends RecommendReasonItemView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static RecommendReasonItemView create(
            Context context,
            AttributeSet attributeSet) {
        // The attributeSet argument is not passed on; the view is always built without attributes.
        RecommendReasonItemView_ mView = new RecommendReasonItemView_(context, null);
        mView.onFinishInflate();
        return mView;
    }

    public RecommendReasonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes this instance's notifier the current one only for the registration, so the
        // listener lands on it, and then puts the previous notifier back.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice when onFinishInflate runs both from
        // create and from the framework.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_feed_recommend_reason_item_, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The cast must match the view type the layout declares for this id, or a
        // ClassCastException is thrown here.
        reasonText = (TextView) viewFinder.internalFindViewById(R.id.text_recommend_reason);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
