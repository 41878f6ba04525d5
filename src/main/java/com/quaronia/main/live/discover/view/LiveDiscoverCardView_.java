/*
 * Subclass that inflates the card layout and injects its views. build constructs the view and
 * calls onFinishInflate, which inflates once and then notifies the private notifier. onViewChanged
 * then looks up viewPager and indicator and attaches the page listener. init_ registers this view
 * on that notifier during construction, which must happen before inflation.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The type Live discover card view.
 */
public final class LiveDiscoverCardView_ extends LiveDiscoverCardView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Instantiates a new Live discover card view.
     *
     * @param context the context
     * @param iLiveDiscoverCallback the iLive discover call back
     */
    public LiveDiscoverCardView_(Context context, LiveDiscoverCallback iLiveDiscoverCallback) {
        super(context, iLiveDiscoverCallback);
        init_();
    }

    /**
     * Build live discover card view.
     *
     * @param context the context
     * @param iLiveDiscoverCallback the iLive discover call back
     * @return the live discover card view
     */
    public static LiveDiscoverCardView build(Context context, LiveDiscoverCallback iLiveDiscoverCallback) {
        LiveDiscoverCardView_ instance = new LiveDiscoverCardView_(context, iLiveDiscoverCallback);
        // The view is built in code rather than from XML, so build triggers inflation itself.
        // Constructing the class directly leaves viewPager and indicator null until
        // onFinishInflate runs.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This view's notifier is swapped in so the registration lands on it, then the previous
        // notifier is restored so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.viewpager);
        indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator);
        // This is the only point where the page listener is added; the inflate guard keeps it to
        // one listener per view.
        setPageChangeListener();
    }

    @Override
    public void onFinishInflate() {
        // The guard stops a second inflation, and a duplicate page listener, if onFinishInflate is
        // called again after build.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_live_discover_card_view, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast trusts the caller to request the right view type; a mismatch fails
        // only where the result is used.
        return ((T) findViewById(id));
    }

}
