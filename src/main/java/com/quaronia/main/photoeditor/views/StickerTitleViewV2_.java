package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class StickerTitleViewV2_ extends StickerTitleViewV2 implements ViewFinder,
        ViewChangedListener {

    private boolean viewInflated = false;

    private final ViewInjector viewInjector = new ViewInjector();

    public StickerTitleViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.bind(viewInjector);
        ViewInjector.setViewChangedListener(this);
        ViewInjector.bind(previous);
    }


    /**
     * Ignores attrs and calls onFinishInflate itself, since no inflater will.
     */
    public static StickerTitleViewV2 create(Context context, AttributeSet attrs) {
        StickerTitleViewV2_ instance = new StickerTitleViewV2_(context, null);
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_title_v2, this);
            viewInjector.injectViews(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        // titleText is null until this runs, so bindData has to come after binding.
        this.titleText = ((TextView) finder.findViewById(R.id.title));
    }


}
