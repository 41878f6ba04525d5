/*
 * Subclass of PicView that inflates R.layout.view_pic into itself and binds picture to the sdv_pic
 * view. Each constructor registers the instance on its own bindingHelper. onFinishInflate then
 * inflates the layout once and notifies that helper, which calls onViewChanged to look up the
 * child view. Code that builds the view directly should use create(), because setData needs
 * picture to be bound.
 */
package com.quaronia.main.shop.sizepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PicView_ extends PicView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from adding the layout again.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public PicView_(final Context context) {
        super(context);
        init_();
    }

    public PicView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PicView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static PicView create(final Context context) {
        final PicView_ instance = new PicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pic, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier makes the static register call land on bindingHelper.
        // The previous notifier is then restored so other views keep theirs.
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
        picture = hasViews.internalFindViewById(R.id.sdv_pic);
    }

}
