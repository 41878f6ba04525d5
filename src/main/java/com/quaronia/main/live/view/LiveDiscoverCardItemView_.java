/*
 * Concrete subclass of LiveDiscoverCardItemView that inflates live_discover_card into itself and
 * fills picView. Each constructor registers the instance with its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and fires that notifier, whose callback onViewChanged
 * binds the picture view. The build() factories call onFinishInflate so views created in code get
 * the same setup.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverCardItemView_ extends LiveDiscoverCardItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Guards against inflating the card layout twice when onFinishInflate is called both by
     * build() and by the framework.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveDiscoverCardItemView_(final Context context) {
        super(context);
        initNotifier();
    }

    public static LiveDiscoverCardItemView build(final Context context) {
        LiveDiscoverCardItemView_ view_ = new LiveDiscoverCardItemView_(context);
        view_.onFinishInflate();
        return view_;
    }

    public LiveDiscoverCardItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiveDiscoverCardItemView build(final Context context, final AttributeSet attrs) {
        LiveDiscoverCardItemView_ view_ = new LiveDiscoverCardItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    /**
     * The static current notifier is briefly replaced with viewChangedNotifier, this view is
     * registered on it, and the previous notifier is restored.
     */
    private void initNotifier() {
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.live_discover_card, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews view) {
        // Only picView is bound. setData relies on it being non-null, so it should be called after
        // inflation.
        this.picView = view.internalFindViewById(R.id.pic);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

}
