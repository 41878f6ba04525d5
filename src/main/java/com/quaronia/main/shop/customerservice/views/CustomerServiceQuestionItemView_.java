/*
 * Builds a ready question row: each constructor registers the view for view-change callbacks, and
 * onFinishInflate inflates the row layout into the view itself and fires those callbacks, whose
 * handler looks up the title text view and stores it in the parent's field. A view created in code
 * must come from a build method, because the constructors alone never inflate anything; a view
 * inflated from XML gets onFinishInflate from the framework instead. The alreadyInflated flag
 * keeps inflation to at most one run, whichever path triggers it.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CustomerServiceQuestionItemView_
        extends CustomerServiceQuestionItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so any repeated call skips re-inflating and re-notifying.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier =
            new OnViewChangedNotifier();

    public CustomerServiceQuestionItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout only once and then notifies the view listeners.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_customer_service_question_list_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceQuestionItemView build(Context context) {
        // The constructor only registers the listener; calling onFinishInflate here is what
        // inflates the layout and assigns titleView before the view is returned.
        CustomerServiceQuestionItemView_ instance = new CustomerServiceQuestionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public CustomerServiceQuestionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceQuestionItemView build(Context context, AttributeSet attrs) {
        CustomerServiceQuestionItemView_ instance = new CustomerServiceQuestionItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public CustomerServiceQuestionItemView_(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the view and inflates its layout.
     */
    public static CustomerServiceQuestionItemView build(Context context, AttributeSet attrs,
                                                        int defStyleAttr) {
        CustomerServiceQuestionItemView_ instance = new CustomerServiceQuestionItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // replaceNotifier makes this view's notifier the current one so that
        // registerOnViewChangedListener attaches to it, and the previous notifier is then put back
        // so other views being built are not affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_question_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
