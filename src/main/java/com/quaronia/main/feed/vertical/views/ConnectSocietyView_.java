package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.view.View;

import com.ralviria.media.player.R;

import unnamed.ConnectSocietyClickListener;
import unnamed.ItemListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class ConnectSocietyView_ extends ConnectSocietyView implements ViewFinder, unnamed.InjectionTarget {
    private boolean initialized = false;
    private final ViewInjector viewInjector = new ViewInjector();

    private ConnectSocietyView_(Context context, ItemListener listener) {
        super(context, listener);
        // The previous injector is put back right after registering, so only this registration
        // uses this view's own injector.
        ViewInjector previousInjector = ViewInjector.replace(this.viewInjector);
        ViewInjector.register(this);
        ViewInjector.replace(previousInjector);
    }

    /**
     * Factory for creating the view in code. No inflater calls onFinishInflate here, so it is
     * called by hand. The initialized flag makes any later call skip the inflation.
     */
    public static ConnectSocietyView build(Context context, ItemListener listener) {
        ConnectSocietyView_ connectSocietyView = new ConnectSocietyView_(context, listener);
        connectSocietyView.onFinishInflate();
        return connectSocietyView;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), 2130903659, this);
            this.viewInjector.notifyViews(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewsReady(ViewFinder finder) {
        // If the layout has no wrapper view, no click listener is set and the card does not react
        // to taps.
        View view = finder.findViewById(R.id.wrapper);
        if (view != null) {
            view.setOnClickListener(new ConnectSocietyClickListener(this));
        }
    }
}
