/*
 * Inflates choose_user_char_view into a ChooseUserCharView subclass and binds char_name to the
 * parent's field. The constructor registers this view with its own notifier. onFinishInflate
 * inflates the layout once and then notifies, which calls onViewChanged to do the lookup.
 * buildFromAttributes creates an instance and runs that inflation step directly.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseUserCharView_ extends ChooseUserCharView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChooseUserCharView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static ChooseUserCharView buildFromAttributes(Context context, AttributeSet attrs) {
        ChooseUserCharView_ instance = new ChooseUserCharView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Registers this listener on the view's own notifier, then restores whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.choose_user_char_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // findViewById returns null when no child has this id, leaving charName unset.
        this.charName = (TextView) view.internalFindViewById(R.id.char_name);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
