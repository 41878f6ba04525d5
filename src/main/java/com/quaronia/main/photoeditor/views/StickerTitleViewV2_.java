/*
 * Inflates the title row layout once and binds titleText from R.id.title through the notifier.
 * build makes an instance in code with no attributes and runs onFinishInflate itself, so titleText
 * is set before bindData is called.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerTitleViewV2_ extends StickerTitleViewV2 implements HasViews,
        OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public StickerTitleViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notifier swap registers this view on its own notifier alone and then restores the
        // previous one, so notifyViewChanged in onFinishInflate reaches only this view.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    public static StickerTitleViewV2 build(Context context, AttributeSet attrs) {
        StickerTitleViewV2_ instance = new StickerTitleViewV2_(context, null);
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public final void onFinishInflate() {
        // The flag makes a repeat call, such as one following build, skip inflation so the row is
        // not duplicated.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_title_v2, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleText = ((TextView) finder.internalFindViewById(R.id.title));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
