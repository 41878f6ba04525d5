/*
 * Subclass of DiscoverLocationTipView that inflates view_discover_location_tip into itself and
 * attaches the click handler once the views exist. The constructors register the instance with its
 * own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged to find rl_open_location_notify and send its clicks to
 * onLocationNotifyClick. The static build methods create an instance in code and run that first
 * inflation.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLocationTipView_ extends DiscoverLocationTipView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverLocationTipView_(Context context) {
        super(context);
        this.init_();
    }

    public DiscoverLocationTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public DiscoverLocationTipView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init_();
    }

    private void init_() {
        // The instance's notifier is made current only long enough to register this view with it;
        // the previous one is then restored so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_rl_open_location_notify = hasViews.internalFindViewById(R.id.rl_open_location_notify);
        // If the layout lacks the row, no listener is attached and the tip has no tap action.
        if(view_rl_open_location_notify != null) {
            view_rl_open_location_notify.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverLocationTipView_.this.onLocationNotifyClick(view);
                }
            });
        }

    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one run even if onFinishInflate is called both by build and
        // by the framework.
        if(!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(this.getContext(), R.layout.view_discover_location_tip, this);
            // Notifying after inflation is what lets onViewChanged find the inflated row.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public static DiscoverLocationTipView build(Context context) {
        DiscoverLocationTipView_ instance = new DiscoverLocationTipView_(context);
        // A view made with new is never inflated from XML, so build calls onFinishInflate itself
        // to inflate the layout and wire the click.
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverLocationTipView build(Context context, AttributeSet attrs) {
        DiscoverLocationTipView_ instance = new DiscoverLocationTipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverLocationTipView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverLocationTipView_ instance = new DiscoverLocationTipView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
