package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Has no view fields, so it only inflates its layout and registers no change listener.
 */
public final class StickerLibraryHeadView_ extends StickerLibraryHeadView implements ViewFinder {

    private boolean viewInflated = false;

    private final ViewInjector viewInjector = new ViewInjector();

    public StickerLibraryHeadView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.bind(viewInjector);
        ViewInjector.bind(previous);
    }


    @Override
    public final void onFinishInflate() {
        // Inflates only once, even if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_sticker_library_head, this);
            viewInjector.injectViews(this);
        }
        super.onFinishInflate();
    }


}
