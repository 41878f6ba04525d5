/*
 * Builds the sticker picker's contents. The first onFinishInflate inflates
 * layout_live_step_02_sticker_view into this view, binds the map, notice and none items by id,
 * then calls initViews, which labels them and applies the selection. The flag prevents a second
 * inflation. init_ registers this object with its own notifier during construction, so
 * notifyViewChanged reaches onViewChanged.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamSceneStickerView_ extends StreamSceneStickerView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each constructor only registers with the notifier; the layout is added later, in
     * onFinishInflate.
     */
    public StreamSceneStickerView_(Context context) {
        super(context);
        init_();
    }

    public StreamSceneStickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StreamSceneStickerView_(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call inflates; super.onFinishInflate still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_live_step_02_sticker_view,
                    this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this object's notifier, then restores the previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // All three items must be assigned before initViews, which calls setData and
        // setOnClickListener on each; a missing or mistyped id fails there or at the cast.
        mapItem = (BillboardItemView) hasViews
                .internalFindViewById(R.id.view_step02_sticker_map_item);
        hasViews.internalFindViewById(R.id.view_step02_sticker_rv);
        noticeItem = (BillboardItemView) hasViews
                .internalFindViewById(R.id.view_step02_sticker_notice_item);
        noneItem = (BillboardItemView) hasViews
                .internalFindViewById(R.id.view_step02_sticker_none_item);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here and is checked at the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
