/*
 * Subclass that inflates feed_live_recommend_view into itself once, then fills titleView and
 * recyclerView, binds the more button to onMoreLiveClick and calls initRecyclerView. It has only
 * the attrs constructor, and build calls onFinishInflate itself for instances created in code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveRecommendView_
    extends FeedLiveRecommendView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate, whether from build or from XML, from inflating the layout
     * a second time.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedLiveRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * The listener is registered with this instance's notifier alone; the previously current
     * notifier is restored afterwards.
     */
    private void registerViewListener() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FeedLiveRecommendView build(Context context, AttributeSet attrs) {
        FeedLiveRecommendView_ instance = new FeedLiveRecommendView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        {
            View view = hasViews.internalFindViewById(R.id.more_live_btn);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FeedLiveRecommendView_.this.onMoreLiveClick();
                    }

                }
                );
            }
        }
        // Runs after both fields are bound, because initRecyclerView uses recyclerView.
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Must run before the notifier fires, since the lookups search this view's children.
            inflate(getContext(), R.layout.feed_live_recommend_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
