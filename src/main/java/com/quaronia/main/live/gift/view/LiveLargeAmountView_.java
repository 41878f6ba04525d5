/*
 * Subclass of LiveLargeAmountView that inflates view_live_six_six_six into itself and then binds
 * the three @ViewById fields. The static create and framework inflation both end in
 * onFinishInflate, which inflates the layout once and notifies viewHelper. That notification calls
 * onViewChanged, which looks the views up and then calls onViewsReady.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class LiveLargeAmountView_ extends LiveLargeAmountView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public LiveLargeAmountView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.initHelper();
    }

    /**
     * A view built in code gets no framework onFinishInflate call, so it is called here to inflate
     * and bind before the view is returned.
     */
    public static LiveLargeAmountView create(Context context, AttributeSet attrs) {
        LiveLargeAmountView_ instance = new LiveLargeAmountView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelper() {
        // The static current notifier is swapped for viewHelper only long enough to register this
        // view as its listener, and the previous one is then put back.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.itemsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.items_layout);
        this.angleDownIcon = hasViews.internalFindViewById(R.id.bubble_angle_down_icon);
        this.angleRightIcon = hasViews.internalFindViewById(R.id.bubble_angle_right_icon);

        // Runs only after all three fields are assigned, so onViewsReady can use them.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout must be inflated before notifyViewChanged, because onViewChanged finds
            // the views by id inside this view.
            inflate(getContext(), R.layout.view_live_six_six_six, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
