/*
 * Builds a StickerEventView together with its layout. create constructs the view and calls
 * onFinishInflate, which inflates sticker_event_view once and fires the view's own notifier. The
 * notifier calls onViewChanged, which stores five child views into the fields that
 * StickerEventView reads in bindData, attaches click listeners, and turns on WebP for the image.
 * The registration in the constructor must come before create's inflation; otherwise onViewChanged
 * is never reached and bindData finds no views.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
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

    public static StickerEventView create(Context context, DiscoverItemListener listener) {
        StickerEventView_ view = new StickerEventView_(context, listener);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.sticker_event_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        typeIcon = (TextView) finder.internalFindViewById(R.id.type_icon);
        typeBadge = (TextView) finder.internalFindViewById(R.id.type_badge);
        indexView = (TextView) finder.internalFindViewById(R.id.index_view);
        image = (SquareDraweeView) finder.internalFindViewById(R.id.image_view);
        // The title field is bound to the view with id subtitle_view.
        titleView = (TextView) finder.internalFindViewById(R.id.subtitle_view);
        // This one local holds each click target in turn: follow_button gets the action listener,
        // then content_view_3 gets the entry listener, and each is skipped when its id is absent.
        View view = finder.internalFindViewById(R.id.follow_button);
        if (view != null) {
            view.setOnClickListener(new StickerEventActionClickListener(this));
        }
        if (image != null) {
            image.setOnClickListener(new StickerEventImageClickListener(this));
        }
        view = finder.internalFindViewById(R.id.content_view_3);
        if (view != null) {
            view.setOnClickListener(new StickerEventEntryClickListener(this));
        }
        // This runs after image is looked up, because enableWebP calls a method on it.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
