/*
 * Adds view binding to the feedback row. Each constructor registers the row on its own notifier.
 * onFinishInflate inflates the row layout once and fires that notifier, which makes onViewChanged
 * look up the content and no-more text views and then set up the click handler. The static
 * factories build the row in code and call onFinishInflate themselves.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuFeedbackView_
        extends SkuFeedbackView
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and bound at most once, however many times onFinishInflate is
     * called.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuFeedbackView_(Context context) {
        super(context);
        setupBinding();
    }

    public SkuFeedbackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBinding();
    }

    public SkuFeedbackView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBinding();
    }

    /**
     * Rows created in code never go through XML inflation, so onFinishInflate is called by hand to
     * inflate and bind the layout.
     */
    public static SkuFeedbackView createView(Context context) {
        SkuFeedbackView_ view = new SkuFeedbackView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuFeedbackView createViewWithAttrs(Context context, AttributeSet attrs) {
        SkuFeedbackView_ view = new SkuFeedbackView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuFeedbackView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuFeedbackView_ view = new SkuFeedbackView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void setupBinding() {
        // The current notifier is swapped out just long enough to register this row on its own
        // one, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentText = hasViews.internalFindViewById(R.id.tv_content);
        nomoreText = hasViews.internalFindViewById(R.id.tv_nomore);
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // The layout is inflated into this view itself, and notifying then binds the children
            // before the superclass's onFinishInflate runs.
            inflate(getContext(), R.layout.view_sku_feedback, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the view with that id.
        View view = findViewById(id);
        return ((T) view);
    }

}
