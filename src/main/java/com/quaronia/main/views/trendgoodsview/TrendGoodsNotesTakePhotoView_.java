/*
 * Builds the take-photo notes view from code. create constructs the view and calls onFinishInflate
 * itself, which inflates the layout into this view once and then tells the notifier that the views
 * are ready. internalFindViewById lets any notified listener look up children of this view.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsNotesTakePhotoView_ extends TrendGoodsNotesTakePhotoView implements HasViews {

    private boolean injected = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TrendGoodsNotesTakePhotoView_(Context context) {
        super(context);
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(holder));
    }

    public static TrendGoodsNotesTakePhotoView create(Context context) {
        TrendGoodsNotesTakePhotoView_ instance = new TrendGoodsNotesTakePhotoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The injected flag keeps inflation to one run even when onFinishInflate is reached both
        // from create and from the framework.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.trend_goods_notes_take_photo_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
