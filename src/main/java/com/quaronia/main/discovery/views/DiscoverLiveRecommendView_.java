/*
 * Generated view subclass of DiscoverLiveRecommendView that inflates
 * R.layout.discover_live_recommend_view into itself once and then fills in the parent's view
 * fields. Each constructor registers this instance for view-change callbacks. onFinishInflate
 * inflates and notifies, and onViewChanged assigns titleLayout and recyclerView, routes taps on
 * all_lives_tv to onAllLivesClick and finally calls setupViews. Code can build a ready instance
 * with create.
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

public final class DiscoverLiveRecommendView_ extends DiscoverLiveRecommendView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public DiscoverLiveRecommendView_(Context context) {
        super(context);
        initHelpers();
    }

    public DiscoverLiveRecommendView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelpers();
    }

    /**
     * Inflation only happens in onFinishInflate, which no XML inflater calls for a view built in
     * code, so create calls it itself before returning.
     */
    public static DiscoverLiveRecommendView create(Context context) {
        DiscoverLiveRecommendView_ instance = new DiscoverLiveRecommendView_(context);
        instance.onFinishInflate();
        return instance;
    }
    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a repeated onFinishInflate call adds no second copy
        // of the layout.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is swapped for this view's own notifier only while registering,
     * then restored, so the callback goes only to this instance.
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
        // setupViews is called last because it relies on the view fields assigned here, and a
        // missing all_lives_tv leaves the tap unwired.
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
