/*
 * A concrete subclass of StickerItemView that inflates its layout, binds the photo and lock
 * overlay fields, then applies the placeholder. The constructor registers this view with its own
 * notifier, and onFinishInflate() inflates once and fires it, which runs onViewChanged(). build()
 * is the entry point for instances created in code: it calls onFinishInflate() itself, since no
 * layout inflater will.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerItemView_ extends StickerItemView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StickerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration goes to this instance's notifier, and the previous global notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a repeated call from inflating the layout twice.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_sticker_item, this);
            viewNotifier.notifyViewChanged((HasViews)this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        photo = ((RemoteDraweeView) finder.internalFindViewById(2131559953));
        lockOverlay = ((RelativeLayout) finder.internalFindViewById(R.id.lock_overlay));
        // This runs only after both fields are assigned, because applyPlaceholder() uses photo.
        applyPlaceholder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static StickerItemView build(Context context, AttributeSet attrs) {
        StickerItemView_ instance = new StickerItemView_(context, attrs);
        // Calling onFinishInflate() here is what inflates and binds an instance created in code;
        // without it, photo and lockOverlay stay null.
        instance.onFinishInflate();
        return instance;
    }
}
