/*
 * Inflates view_simple_no_data_view into a SimpleNoResultView, binds tv_description and then calls
 * applyText so the stored text appears. Every constructor registers the instance with its private
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which calls back
 * onViewChanged. The build methods construct the view and call onFinishInflate, so a view made in
 * code comes back bound and showing its text.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleNoResultView_ extends SimpleNoResultView implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate; later calls only reach the parent's onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The parent stores text before init_ runs, so the text is ready when applyText fires.
     */
    public SimpleNoResultView_(Context context, String text) {
        super(context, text);
        init_();
    }

    public SimpleNoResultView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SimpleNoResultView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SimpleNoResultView build(Context context, String text) {
        SimpleNoResultView_ instance = new SimpleNoResultView_(context, text);
        instance.onFinishInflate();
        return instance;
    }

    public static SimpleNoResultView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SimpleNoResultView_ instance = new SimpleNoResultView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SimpleNoResultView build(Context context, AttributeSet attrs) {
        SimpleNoResultView_ instance = new SimpleNoResultView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored after registering, so only this view's notifier holds
        // the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // applyText must follow the lookup, since it writes to description.
        description = hasViews.internalFindViewById(R.id.tv_description);
        applyText();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_simple_no_data_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
