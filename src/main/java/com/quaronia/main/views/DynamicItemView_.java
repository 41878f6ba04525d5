/*
 * Concrete base row with no layout of its own: onFinishInflate only fires this view's notifier,
 * once, and onViewChanged applies setupLayout. The constructors register with a private
 * OnViewChangedNotifier. The build methods construct an instance and call onFinishInflate, so a
 * row made in code gets its padding and layout params.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicItemView_ extends DynamicItemView implements HasViews, OnViewChangedListener {


    /**
     * Makes the setupLayout pass run only once, even if onFinishInflate is called again.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DynamicItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public DynamicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public DynamicItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewNotifier();
    }

    private void initViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Restoring the prior notifier keeps this registration scoped to viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // No inflate call here, unlike the subclasses, because this class names no layout.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DynamicItemView build(Context context) {
        DynamicItemView_ instance = new DynamicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DynamicItemView build(Context context, AttributeSet attrs) {
        DynamicItemView_ instance = new DynamicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DynamicItemView build(Context context, AttributeSet attrs, int defStyle) {
        DynamicItemView_ instance = new DynamicItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings({"hiding", "unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
