package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class SubStickerView_
        extends SubStickerView
        implements ViewFinder, ViewChangedListener {

    private boolean initialized = false;
    private final ViewInjector viewChangedNotifier = new ViewInjector();

    public SubStickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap in this instance's notifier for the registration, then restore the previous one so
        // other views under construction are unaffected.
        ViewInjector oldNotifier = ViewInjector.replaceNotifier(viewChangedNotifier);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and binding happen once, even if onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.sub_sticker_view, this);
            viewChangedNotifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder aHasViews) {
        // Only image is bound here. No @AfterViews step follows for this view.
        image = (RemoteDraweeView) aHasViews.findViewById(R.id.image);
    }

}
