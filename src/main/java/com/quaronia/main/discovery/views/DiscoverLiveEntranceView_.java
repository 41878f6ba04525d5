/*
 * Inflates the live entrance layout into DiscoverLiveEntranceView, binds its title, cover row and
 * card background by id, and routes clicks on the card background to onLiveCardClick. Construction
 * only registers for the view-changed callback. Calling onFinishInflate, which build does,
 * performs the inflation that triggers that callback.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveEntranceView_ extends DiscoverLiveEntranceView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public DiscoverLiveEntranceView_(Context context) {
        super(context);
        init();
    }

    /**
     * Creating the view does not inflate it, so build calls onFinishInflate right after
     * construction and returns a bound instance.
     */
    public static DiscoverLiveEntranceView build(Context context) {
        DiscoverLiveEntranceView_ view = new DiscoverLiveEntranceView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice if onFinishInflate runs again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.discover_live_entrance_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registers on this view's own notifier for the length of the call, then restores the
        // previous one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        coverLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_cover);
        liveCardBg = (SquareDraweeView) hasViews.internalFindViewById(R.id.bg_live_card);
        // When the layout has no view with this id, the field stays null and no click is wired.
        if (liveCardBg != null) {
            liveCardBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverLiveEntranceView_.this.onLiveCardClick();
                }
            });
        }
    }
}
