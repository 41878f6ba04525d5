package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ViewBinderHelper;

public final class StickerItemView_ extends StickerItemView
    implements ViewFinder, ViewChangeListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean viewInflated = false;

    private final ViewBinderHelper viewNotifier = new ViewBinderHelper();

    public StickerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static notifier is swapped to this view's own while registering, then restored so
        // other views are unaffected.
        ViewBinderHelper previousNotifier = ViewBinderHelper.replaceNotifier(viewNotifier);
        ViewBinderHelper.registerOnViewChangedListener((ViewChangeListener)this);
        ViewBinderHelper.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Inflating here adds the children, and the notify call then binds photo and
            // lockOverlay.
            inflate(getContext(), R.layout.view_sticker_item, this);
            viewNotifier.notifyViewChanged((ViewFinder)this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        photo = ((RemoteDraweeView) finder.findViewById(2131559953));
        lockOverlay = ((RelativeLayout) finder.findViewById(R.id.lock_overlay));
        // The placeholder is applied only once photo has been found, not in the constructor.
        applyPlaceholder();
    }

}
