/*
 * Inflates choose_user_view into a ChooseUserView subclass and binds avatar and user_name to the
 * parent's fields. The constructor registers this view with its own notifier. onFinishInflate
 * inflates the layout once and then notifies, which runs onViewChanged. buildFromAttributes
 * creates an instance and calls onFinishInflate itself, for use outside the layout inflater.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseUserView_ extends ChooseUserView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflating and binding again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChooseUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static ChooseUserView buildFromAttributes(Context context, AttributeSet attrs) {
        ChooseUserView_ instance = new ChooseUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Makes this view's notifier current only for the registration, then restores the one that
        // was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.avatar = (AvatarView) view.internalFindViewById(R.id.avatar);
        this.userName = (TextView) view.internalFindViewById(R.id.user_name);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.choose_user_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype; a mismatched type
        // fails with a ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
