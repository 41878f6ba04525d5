/*
 * Subclass that inflates the tab row layout into itself and binds the parent's view fields. Each
 * constructor registers the instance on its own change notifier. onFinishInflate then inflates
 * once and fires that notifier. onViewChanged looks up the four views by id, wires the location
 * prompt's click to onLocationNotifyClick and calls onAfterViews. create() calls onFinishInflate
 * by hand for instances built in code.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowTabView_ extends DiscoverShowTabView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, for example when create() has already called onFinishInflate
     * and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscoverShowTabView_(Context context) {
        super(context);
        init_();
    }

    public DiscoverShowTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DiscoverShowTabView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DiscoverShowTabView create(Context context) {
        DiscoverShowTabView_ instance = new DiscoverShowTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.discover_show_tab_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the registration and restored right
        // after, so this listener lands on this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks its id; only the click wiring below checks for
        // null.
        locationNotifyLayout = hasViews.internalFindViewById(R.id.rl_open_location_notify);
        underlineView = hasViews.internalFindViewById(R.id.view_underline);
        cityRecommendView = hasViews.internalFindViewById(R.id.tv_one_city_recommend);
        tabContainer = hasViews.internalFindViewById(R.id.layout_btns);


        if (locationNotifyLayout != null) {
            locationNotifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLocationNotifyClick(view);
                }
            });
        }



        onAfterViews();
    }
}
