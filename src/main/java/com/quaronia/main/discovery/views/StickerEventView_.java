package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import unnamed.DiscoverItemListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.StickerEventActionClickListener;
import unnamed.StickerEventEntryClickListener;
import unnamed.StickerEventImageClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerEventView_ extends StickerEventView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private StickerEventView_(Context context, DiscoverItemListener listener) {
        super(context, listener);
        // Register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * A view built in code never receives onFinishInflate, so create calls it to inflate the
     * layout.
     */
    public static StickerEventView create(Context context, DiscoverItemListener listener) {
        StickerEventView_ view = new StickerEventView_(context, listener);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so a repeated onFinishInflate does not inflate a second copy of the layout.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2130903665, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        typeIcon = (TextView) finder.internalFindViewById(2131625681);
        typeBadge = (TextView) finder.internalFindViewById(2131625680);
        indexView = (TextView) finder.internalFindViewById(2131624542);
        image = (SquareDraweeView) finder.internalFindViewById(2131624318);
        titleView = (TextView) finder.internalFindViewById(2131624126);
        // One local serves the two click targets that keep no field; each gets a listener only if
        // its id exists in the layout.
        View view = finder.internalFindViewById(2131624544);
        if (view != null) {
            view.setOnClickListener(new StickerEventActionClickListener(this));
        }
        if (image != null) {
            image.setOnClickListener(new StickerEventImageClickListener(this));
        }
        view = finder.internalFindViewById(2131624581);
        if (view != null) {
            view.setOnClickListener(new StickerEventEntryClickListener(this));
        }
        // Runs after the lookups because it works on the image field assigned above.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
