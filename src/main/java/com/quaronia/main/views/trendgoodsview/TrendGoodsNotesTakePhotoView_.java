package com.quaronia.main.views.trendgoodsview;

import android.content.Context;

/**
 * Builds this view in code: create() inflates the layout into the view itself and wires children
 * once.
 */
public final class TrendGoodsNotesTakePhotoView_ extends TrendGoodsNotesTakePhotoView implements unnamed.ViewFinder {

    private boolean injected = false;

    private final unnamed.ViewInjector holder = new unnamed.ViewInjector();

    public TrendGoodsNotesTakePhotoView_(Context context) {
        super(context);
        unnamed.ViewInjector.replaceCurrent(unnamed.ViewInjector.replaceCurrent(holder));
    }

    /**
     * Calling onFinishInflate here runs the same one-time inflation that XML inflation would
     * trigger.
     */
    public static TrendGoodsNotesTakePhotoView create(Context context) {
        TrendGoodsNotesTakePhotoView_ instance = new TrendGoodsNotesTakePhotoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to once, however often onFinishInflate is called.
        if (!injected) {
            injected = true;
            inflate(getContext(), 2130903612, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
