/*
 * Inflates view_feed_story_entrance into FeedStoryEntranceView and wires a horizontally scrolling
 * RecyclerView of story entrances. Each of the three constructors ends in init_, which registers
 * the instance with its own notifier. onFinishInflate inflates once and fires that notifier.
 * onViewChanged then sets the layout manager and item decoration, runs the superclass initData,
 * and only after that builds the StoryEntranceAdapter over entranceList and adds a scroll
 * listener.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.feed.vertical.adapter.StoryEntranceAdapter;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.EntranceItemDecoration;
import unnamed.StoryEntranceScrollListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class FeedStoryEntranceView_
    extends FeedStoryEntranceView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    /**
     * Every constructor calls init_ after super, so registration happens whichever constructor XML
     * inflation or the factory uses.
     */
    public FeedStoryEntranceView_(Context context) {
        super(context);
        init_();
    }

    public FeedStoryEntranceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FeedStoryEntranceView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Code-built instances never get a framework onFinishInflate call, so the factory makes it.
     * Without it, the RecyclerView and adapter would never be set up.
     */
    public static FeedStoryEntranceView createFeedStoryEntranceView(Context context) {
        FeedStoryEntranceView_ instance = new FeedStoryEntranceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_story_entrance, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // make this view's notifier current while registering for view callbacks
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        _recyclerView = ((RecyclerView) finder.internalFindViewById(R.id._recyclerView));
        _container = ((LinearLayout) finder.internalFindViewById(R.id._container));
        // The result is discarded; no field keeps the divider view.
        finder.internalFindViewById(R.id._middleDivider);
        // Built from the context held in contextRef, which the superclass must already have set by
        // this point.
        layoutManager = new LinearLayoutManager(contextRef.get());
        // The entrances scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        _recyclerView.setLayoutManager(layoutManager);
        // Added before any adapter exists, so the first layout pass already applies the
        // decoration.
        _recyclerView.addItemDecoration(new EntranceItemDecoration(getResources(), 2131493127, 2131230892, 0, true, true));
        // Runs before the adapter is created, so the adapter receives entranceList as initData
        // leaves it.
        super.initData();
        adapter = new StoryEntranceAdapter(contextRef.get(), entranceList);
        _recyclerView.setAdapter(adapter);
        // Added last, once the adapter is attached, and given this view so scroll callbacks can
        // reach it.
        _recyclerView.addOnScrollListener(new StoryEntranceScrollListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
