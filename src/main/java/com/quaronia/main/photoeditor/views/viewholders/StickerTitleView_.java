/*
 * Adds layout inflation and binding to the sticker title row. The constructor registers this
 * instance with its own notifier. onFinishInflate inflates the title layout once and fires that
 * notifier, and onViewChanged then assigns titleText, which bind needs. build makes an instance in
 * code and calls onFinishInflate itself, so the row is ready before it is returned.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerTitleView_
        extends StickerTitleView
        implements HasViews, OnViewChangedListener {

    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();


    public StickerTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The shared notifier is swapped for this instance's own only while registering, then
        // restored, so the registration lands here and other views keep their notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;

            inflate(getContext(), R.layout.sticker_title_view, this);

            lifecycleHelper.notifyViewChanged((HasViews) this);

        }
        super.onFinishInflate();
    }

    public static StickerTitleView build(Context context, AttributeSet attrs) {
        StickerTitleView_ instance = new StickerTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        titleText = (TextView) viewFinder.internalFindViewById(R.id.title_text);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
