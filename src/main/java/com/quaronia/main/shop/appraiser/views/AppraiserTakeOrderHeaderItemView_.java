/*
 * Concrete header view that inflates its layout into itself and binds the three view fields of
 * AppraiserTakeOrderHeaderItemView. Each constructor registers the instance with its own notifier.
 * The static build methods construct the view and call onFinishInflate, which inflates the layout
 * once and fires the notifier, and onViewChanged then looks each view up by id.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraiserTakeOrderHeaderItemView_ extends AppraiserTakeOrderHeaderItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is called more than once, for example by
     * build and again later.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AppraiserTakeOrderHeaderItemView_(Context context) {
        super(context);
        initViewChanges();
    }

    public AppraiserTakeOrderHeaderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChanges();
    }

    public AppraiserTakeOrderHeaderItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChanges();
    }

    /**
     * The constructor alone does not inflate anything. build calls onFinishInflate so the returned
     * view already has its children and bound fields.
     */
    public static AppraiserTakeOrderHeaderItemView build(Context context) {
        AppraiserTakeOrderHeaderItemView_ instance = new AppraiserTakeOrderHeaderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderHeaderItemView build(Context context, AttributeSet attrs) {
        AppraiserTakeOrderHeaderItemView_ instance = new AppraiserTakeOrderHeaderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderHeaderItemView build(Context context, AttributeSet attrs, int defStyle) {
        AppraiserTakeOrderHeaderItemView_ instance = new AppraiserTakeOrderHeaderItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChanges() {
        // Installs this instance's notifier just for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusView = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_status_desc_and_countdown_time);
        countdownView = (CountdownView) hasViews.internalFindViewById(R.id.tv_countdownView);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflates the layout with this view as its parent, so its children are added directly
            // here.
            inflate(getContext(), R.layout.view_appraiser_take_order_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, returning null when the id is absent.
        return (T) findViewById(id);
    }
}
