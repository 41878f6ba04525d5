/*
 * Builds a ConnectSocietyView with its layout inflated and its click handling attached. build runs
 * the private constructor, which registers the view with its own OnViewChangedNotifier, and then
 * calls onFinishInflate. That inflates the connect_society_view layout into the view once and
 * fires the notifier. The notifier's onViewChanged attaches a ConnectSocietyClickListener to the
 * wrapper view when the layout contains one.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.view.View;

import com.ralviria.media.player.R;

import unnamed.ConnectSocietyClickListener;
import unnamed.ItemListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectSocietyView_ extends ConnectSocietyView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private ConnectSocietyView_(Context context, ItemListener listener) {
        super(context, listener);
        // The static current notifier is swapped for this view's own only long enough to register,
        // then the previous one is put back. Registration therefore lands on viewInjector, and any
        // outer notifier is left as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static ConnectSocietyView build(Context context, ItemListener listener) {
        ConnectSocietyView_ connectSocietyView = new ConnectSocietyView_(context, listener);
        connectSocietyView.onFinishInflate();
        return connectSocietyView;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second call from inflating the layout again; super.onFinishInflate
        // still runs every time.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.connect_society_view, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        View view = finder.internalFindViewById(R.id.wrapper);
        if (view != null) {
            view.setOnClickListener(new ConnectSocietyClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
