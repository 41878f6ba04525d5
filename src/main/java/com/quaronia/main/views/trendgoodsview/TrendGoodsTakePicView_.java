/*
 * Wires the take-picture cell. Constructors register this view on its own notifier; the first
 * onFinishInflate, from create or the framework, inflates the layout into this view and notifies
 * it. onViewChanged then makes the whole cell clickable through a listener that holds this view.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsTakePicView_ extends TrendGoodsTakePicView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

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
        if (!initialized) {
            initialized = true;
            // Inflation happens only once, guarded by the flag, before listeners are told the
            // views exist.
            inflate(getContext(), R.layout.trend_goods_take_pic_view, this);
            holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initHolder() {
        // The holder is current only while this view registers, then the earlier notifier comes
        // back.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews source) {
        // No children are looked up; the whole cell is the click target.
        setOnClickListener(new unnamed.TakePicClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
