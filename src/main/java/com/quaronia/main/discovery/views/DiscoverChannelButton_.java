/*
 * Builds a DiscoverChannelButton with its layout inflated and its view fields bound through the
 * AndroidAnnotations notifier API. create constructs the button and calls onFinishInflate. That
 * call inflates discover_channel_button into the button once, then fires the notifier so
 * onViewChanged looks up the five child views that bindData relies on.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.common.image.SquareDraweeView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverChannelButton_ extends DiscoverChannelButton
        implements HasViews, OnViewChangedListener {
    private boolean isInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DiscoverChannelButton create(Context context, AttributeSet attrs) {
        DiscoverChannelButton_ button = new DiscoverChannelButton_(context, attrs);
        button.onFinishInflate();
        return button;
    }

    public DiscoverChannelButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swapping in this instance's notifier before registering, then restoring the previous
        // one, ties the registration to viewInjector rather than to whatever notifier was current.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public void onFinishInflate() {
        // isInflated stops a second onFinishInflate, such as one from XML inflation after create,
        // from inflating the layout twice.
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.discover_channel_button, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views) {
        itemContainer = (RelativeLayout) views.internalFindViewById(R.id.item_container);
        newBadgeView = (ImageView) views.internalFindViewById(R.id.new_badge_view);
        titleView = (TextView) views.internalFindViewById(R.id.text);
        iconView = (SquareDraweeView) views.internalFindViewById(R.id.icon);
        countView = (TextView) views.internalFindViewById(R.id.count_view_4);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id.
        return (T) findViewById(id);
    }
}
