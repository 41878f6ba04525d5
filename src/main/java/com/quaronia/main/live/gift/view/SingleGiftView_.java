/*
 * Inflates view_single_gift into this view and assigns progressView and iconView. The constructor
 * briefly swaps in a private notifier, registers this object on it, then restores the previous
 * notifier so other views are not affected. onFinishInflate inflates the layout once and notifies,
 * which runs onViewChanged to look up both child views.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.progressbar.DonutProgress;

public final class SingleGiftView_ extends SingleGiftView
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public SingleGiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    /**
     * Views built in code are never inflated from XML, so build calls onFinishInflate itself to
     * inflate the layout and bind the child views.
     */
    public static SingleGiftView build(Context context, AttributeSet attrs) {
        SingleGiftView_ instance = new SingleGiftView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelpers() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        progressView = ((DonutProgress) view.internalFindViewById(R.id.gift_progress));
        iconView = ((RemoteDraweeView) view.internalFindViewById(R.id.gift_icon));
    }

    @Override
    public void onFinishInflate() {
        // The injected flag means the layout is inflated at most once, even if onFinishInflate is
        // called more than once.
        if (!injected) {
            injected = true;
            View.inflate(getContext(), R.layout.view_single_gift, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
