/*
 * Subclass that gives StickerWaterMarkItemView its content. The first onFinishInflate inflates the
 * watermark layout into the view and notifies this instance's notifier, whose onViewChanged call
 * binds the drawee view by id. build creates an instance in code and triggers that inflation
 * itself.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StickerWaterMarkItemView_ extends StickerWaterMarkItemView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the watermark layout is inflated only once per instance.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StickerWaterMarkItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public static StickerWaterMarkItemView build(Context context, AttributeSet attrs) {
        // A view made in code is not inflated by the framework, so build calls onFinishInflate
        // itself.
        StickerWaterMarkItemView_ instance = new StickerWaterMarkItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Registers this view only with its own notifier by making that notifier the static
        // current one during registration and then restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sticker_watermark, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Only the field is bound here, because the view has no setup step; bindData needs this to
        // have run.
        watermarkView = (RemoteDraweeView) view.internalFindViewById(R.id.sticker_watermark);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
