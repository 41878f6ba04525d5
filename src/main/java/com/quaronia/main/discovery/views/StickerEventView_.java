package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.views.SquareDraweeView;

import unnamed.DiscoverItemListener;
import unnamed.InjectionTarget;
import unnamed.StickerEventActionClickListener;
import unnamed.StickerEventEntryClickListener;
import unnamed.StickerEventImageClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class StickerEventView_ extends StickerEventView implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector notifier = new ViewInjector();

    private StickerEventView_(Context context, DiscoverItemListener listener) {
        super(context, listener);
        // Register this view with its own notifier, then restore the previous one
        ViewInjector previous = ViewInjector.a(notifier);
        ViewInjector.a((InjectionTarget) this);
        ViewInjector.a(previous);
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
            notifier.a((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        typeIcon = (TextView) finder.findViewById(2131625681);
        typeBadge = (TextView) finder.findViewById(2131625680);
        indexView = (TextView) finder.findViewById(2131624542);
        image = (SquareDraweeView) finder.findViewById(2131624318);
        titleView = (TextView) finder.findViewById(2131624126);
        // One local serves the two click targets that keep no field; each gets a listener only if
        // its id exists in the layout.
        View view = finder.findViewById(2131624544);
        if (view != null) {
            view.setOnClickListener(new StickerEventActionClickListener(this));
        }
        if (image != null) {
            image.setOnClickListener(new StickerEventImageClickListener(this));
        }
        view = finder.findViewById(2131624581);
        if (view != null) {
            view.setOnClickListener(new StickerEventEntryClickListener(this));
        }
        // Runs after the lookups because it works on the image field assigned above.
        enableWebP();
    }

}
