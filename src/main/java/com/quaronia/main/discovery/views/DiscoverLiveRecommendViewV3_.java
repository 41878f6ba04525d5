/*
 * Generated view subclass that builds the DiscoverLiveRecommendViewV3 row from
 * R.layout.discover_live_recommend_view_v2. Constructors register this instance for view-change
 * callbacks. onFinishInflate inflates the layout once and triggers onViewChanged, which assigns
 * the views, wires the all-lives tap and calls setupViews. The create factory lets code build a
 * ready instance without XML.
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

public final class DiscoverLiveRecommendViewV3_ extends DiscoverLiveRecommendViewV3
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public DiscoverLiveRecommendViewV3_(Context context) {
        super(context);
        initHelpers();
    }

    public DiscoverLiveRecommendViewV3_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelpers();
    }

    /**
     * No XML inflater calls onFinishInflate for a view built in code, so create calls it to
     * inflate the layout and run setupViews before returning.
     */
    public static DiscoverLiveRecommendViewV3 create(Context context) {
        DiscoverLiveRecommendViewV3_ instance = new DiscoverLiveRecommendViewV3_(context);
        instance.onFinishInflate();
        return instance;
    }
    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating a second copy of the
        // layout into the view.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_view_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view only on its own notifier by making that notifier the static current one
     * for the moment of registration, then restoring the previous one.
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
        // setupViews runs after the lookups because it uses recyclerView, and a missing
        // all_lives_tv simply leaves the tap unwired.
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
