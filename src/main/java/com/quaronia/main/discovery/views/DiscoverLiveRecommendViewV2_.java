/*
 * Generated view subclass that builds the DiscoverLiveRecommendViewV2 row. Each constructor
 * registers this instance for view-change callbacks. onFinishInflate inflates
 * R.layout.discover_live_recommend_view_v2 into the view once, and the callback that follows
 * assigns the views, wires the all-lives tap and calls setupViews.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverLiveRecommendViewV2_ extends DiscoverLiveRecommendViewV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public DiscoverLiveRecommendViewV2_(Context context) {
        super(context);
        initHelpers();
    }

    public DiscoverLiveRecommendViewV2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelpers();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_view_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in as the static current one, registers this view on it, then
     * restores the previous notifier, so the registration lands only on this view's own notifier.
     */
    private void initHelpers() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once after inflation. setupViews must come last because it uses the recyclerView
        // assigned here, and a missing all_lives_tv leaves the tap unwired.
        titleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.title_layout);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recommend_live_rv);
        View view_all_lives_tv = hasViews.internalFindViewById(R.id.all_lives_tv);
        if (view_all_lives_tv!= null) {
            view_all_lives_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAllLivesClick();
                }
            });
        }
        setupViews();
    }

}
