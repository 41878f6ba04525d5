/*
 * Creates DiscoverTagsView instances that inflate discover_tags_view into themselves. create runs
 * the constructor, which registers the view with its own notifier, and then calls onFinishInflate,
 * which inflates once and fires that notifier. onViewChanged then fills the title, subtitle,
 * follow button and container fields and wires the click listeners. The parent's bindData uses
 * these fields, so binding has to wait until create has returned.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.views.SquareFrameLayout;

import com.quaronia.main.R;
import unnamed.DiscoverItemListener;
import unnamed.DiscoverViewProvider;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TagsContentClickListener;
import unnamed.TagsFollowClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTagsView_ extends DiscoverTagsView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static DiscoverTagsView create(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        DiscoverTagsView_ view = new DiscoverTagsView_(context, listener, presenter);
        view.onFinishInflate();
        return view;
    }

    private DiscoverTagsView_(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        super(context, listener, presenter);
        // Registration is routed into viewNotifier by swapping it in briefly and then restoring
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The guard stops repeated onFinishInflate calls from inflating twice or wiring the
        // listeners twice.
        if(!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), R.layout.discover_tags_view, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.followButton = (Button)finder.internalFindViewById(R.id.follow_button);
        this.subtitleView = (TextView)finder.internalFindViewById(R.id.subtitle_view);
        this.titleView = (TextView)finder.internalFindViewById(R.id.title_view_10);
        this.container = (SquareFrameLayout) finder.internalFindViewById(R.id.view_cover);

        View contentView;
        contentView = finder.internalFindViewById(R.id.content_view_3);
        // Listeners are attached only to views found in the inflated layout; if content_view_3 or
        // follow_button is missing, that click is left unhandled.
        if(contentView != null) {
            contentView.setOnClickListener(new TagsContentClickListener(this));
        }

        if(this.followButton != null)
        {
            this.followButton.setOnClickListener(new TagsFollowClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
