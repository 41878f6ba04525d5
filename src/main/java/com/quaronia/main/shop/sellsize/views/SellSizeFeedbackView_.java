/*
 * Inflates R.layout.view_sell_size_feedback into SellSizeFeedbackView on the first
 * onFinishInflate, then calls onViewChanged through its notifier. This view has no looked-up child
 * fields, so onViewChanged only wires the click listener. Constructors register the view with its
 * own notifier. The buildView factories call onFinishInflate themselves, so code-built views are
 * set up like XML-inflated ones.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellSizeFeedbackView_ extends SellSizeFeedbackView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SellSizeFeedbackView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static SellSizeFeedbackView buildView(Context context) {
        SellSizeFeedbackView_ instance = new SellSizeFeedbackView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellSizeFeedbackView buildView(Context context, AttributeSet attrs) {
        SellSizeFeedbackView_ instance = new SellSizeFeedbackView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellSizeFeedbackView buildView(
                                                       Context context,
                                                       AttributeSet attrs,
                                                       int defStyleAttr) {
        SellSizeFeedbackView_ instance = new SellSizeFeedbackView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeFeedbackView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    public SellSizeFeedbackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    /**
     * The current notifier is swapped for this instance's during registration and restored
     * afterward, so the registration goes to this view's notifier alone.
     */
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initListeners is reached only through here, after the layout is inflated.
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Children are added to this view before the notifier calls onViewChanged, so the
            // click listener attaches to the finished view.
            inflate(getContext(), R.layout.view_sell_size_feedback, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; returns null when no child has the id.
        return (T) findViewById(id);
    }
}
