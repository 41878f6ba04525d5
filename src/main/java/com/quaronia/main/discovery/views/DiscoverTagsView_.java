package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.views.SquareFrameLayout;

import unnamed.DiscoverItemListener;
import unnamed.DiscoverViewProvider;
import unnamed.InjectionTarget;
import unnamed.TagsContentClickListener;
import unnamed.TagsFollowClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the tag card layout and binds its views. Build instances through
 * create().
 */
public final class DiscoverTagsView_ extends DiscoverTagsView implements ViewFinder, InjectionTarget {
    private boolean viewInflated = false;
    private final ViewInjector viewNotifier = new ViewInjector();

    public static DiscoverTagsView create(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        DiscoverTagsView_ view = new DiscoverTagsView_(context, listener, presenter);
        // Built in code, so onFinishInflate is called by hand to inflate and bind the views.
        view.onFinishInflate();
        return view;
    }

    private DiscoverTagsView_(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        super(context, listener, presenter);
        // This view's notifier is active only while registering, then the previous one is
        // restored.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.viewNotifier);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Guard so the layout is inflated only once.
        if(!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), 2130903674, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.followButton = (Button)finder.findViewById(2131624544);
        this.subtitleView = (TextView)finder.findViewById(2131624126);
        this.titleView = (TextView)finder.findViewById(2131625698);
        // bindData adds the tags view to this container, so it must be bound before the first
        // bind.
        this.container = (SquareFrameLayout) finder.findViewById(2131624100);

        View contentView;
        contentView = finder.findViewById(2131624581);
        // Click handlers are attached only when the view exists in the layout. A missing view is
        // skipped without an error.
        if(contentView != null) {
            contentView.setOnClickListener(new TagsContentClickListener(this));
        }

        if(this.followButton != null)
        {
            this.followButton.setOnClickListener(new TagsFollowClickListener(this));
        }
    }
}
