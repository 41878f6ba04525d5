package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Inflates the tile layout into itself and makes the whole view clickable.
 */
public final class TrendGoodsTakePicView_ extends TrendGoodsTakePicView implements unnamed.ViewFinder, unnamed.InjectionTarget {

    private boolean initialized = false;

    private final unnamed.ViewInjector holder = new unnamed.ViewInjector();

    public TrendGoodsTakePicView_(Context context) {
        super(context);
        initHolder();
    }

    public TrendGoodsTakePicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public TrendGoodsTakePicView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    public static TrendGoodsTakePicView create(Context context) {
        TrendGoodsTakePicView_ instance = new TrendGoodsTakePicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to once, however often onFinishInflate is called.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903614, this);
            holder.notifyViewChanged((unnamed.ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initHolder() {
        // Registers with this view's own injector, then restores the previous current injector.
        unnamed.ViewInjector previousInjector = unnamed.ViewInjector.replaceCurrent(holder);
        unnamed.ViewInjector.register((unnamed.InjectionTarget) this);
        unnamed.ViewInjector.replaceCurrent(previousInjector);
    }

    @Override
    public void onViewChanged(unnamed.ViewFinder source) {
        // The view itself is the click target, so no children are looked up.
        setOnClickListener(new unnamed.TakePicClickListener(this));
    }

}
