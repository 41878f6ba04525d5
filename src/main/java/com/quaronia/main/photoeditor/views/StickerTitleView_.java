/*
 * Subclass that gives StickerTitleView its content. The first onFinishInflate inflates the title
 * layout into the view and notifies this instance's notifier. Its onViewChanged call then binds
 * the title and intro text views by id. build makes an instance in code and runs that inflation
 * directly.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StickerTitleView_ extends StickerTitleView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the title layout is inflated only once per instance.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StickerTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public static StickerTitleView build(Context context, AttributeSet attrs) {
        // Nothing else calls onFinishInflate for a view created in code, so build does.
        StickerTitleView_ instance = new StickerTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Registers this view only with its own notifier by making that notifier the static
        // current one during registration and then putting the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Only field binding happens here, because the view has no setup step; bindData can be
        // used once this has run.
        titleView = (TextView) view.internalFindViewById(R.id.sticker_title);
        introView = (TextView) view.internalFindViewById(R.id.sticker_intro);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sticker_title_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
