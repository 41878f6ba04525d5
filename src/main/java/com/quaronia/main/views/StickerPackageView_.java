package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The built form of StickerPackageView: makes its views once it is created.
 */
public final class StickerPackageView_ extends StickerPackageView {

    public StickerPackageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static StickerPackageView build(Context context, AttributeSet attrs) {
        return new StickerPackageView_(context, attrs);
    }
}
