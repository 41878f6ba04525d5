/*
 * Subclass of SizeView that inflates R.layout.view_size into itself and binds content to the
 * tv_content view. Constructors register the instance on its own bindingHelper. onFinishInflate
 * inflates the layout once and notifies that helper, which runs onViewChanged. Use create() to
 * build one in code, since it triggers the first inflation that XML inflation would otherwise
 * trigger.
 */
package com.quaronia.main.shop.sizepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SizeView_ extends SizeView
        implements HasViews, OnViewChangedListener {

    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public SizeView_(final Context context) {
        super(context);
        init_();
    }

    public SizeView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SizeView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Views built with new never get onFinishInflate from the framework, so it is called here to
     * inflate and bind before the instance is returned.
     */
    public static SizeView create(final Context context) {
        final SizeView_ instance = new SizeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_size, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        content = hasViews.internalFindViewById(R.id.tv_content);
    }

}
