/*
 * Binds FeedLiveRecommendViewGuest to its layout. The constructor registers this view as a
 * view-changed listener on its own notifier. onFinishInflate inflates the layout once and notifies
 * that notifier, which runs onViewChanged to look up the title and RecyclerView and then call
 * initViews. create() builds an instance in code and triggers the same inflation path itself.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedLiveRecommendViewGuest_
    extends FeedLiveRecommendViewGuest
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice if onFinishInflate is called both by XML inflation and by
     * create().
     */
    private boolean isInflated = false;
    private final OnViewChangedNotifier bridge = new OnViewChangedNotifier();

    public FeedLiveRecommendViewGuest_(Context context, AttributeSet attr) {
        super(context, attr);
        initInjection();
    }

    public static FeedLiveRecommendViewGuest create(Context context, AttributeSet attr) {
        FeedLiveRecommendViewGuest_ instance = new FeedLiveRecommendViewGuest_(context, attr);
        // No XML inflater calls onFinishInflate for an instance built in code, so it is called
        // here to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.feed_live_recommend_view, this);
            bridge.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // The bridge is made current only for this registration, then the previous notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bridge);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        // initViews runs only after both views are assigned, because it configures recyclerView.
        initViews();
    }

}
