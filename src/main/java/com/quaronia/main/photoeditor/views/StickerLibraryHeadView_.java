/*
 * Inflates the library header layout into itself the first time onFinishInflate runs. The view has
 * no fields to bind, so the constructor only swaps its notifier in and back out without
 * registering a listener.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerLibraryHeadView_ extends StickerLibraryHeadView implements HasViews {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public StickerLibraryHeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeat onFinishInflate call from adding the layout's children a second
        // time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_sticker_library_head, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
