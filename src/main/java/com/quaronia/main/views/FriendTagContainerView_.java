package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates layout_friend_tags into itself once, then binds the views and runs init.
 */
public final class FriendTagContainerView_ extends FriendTagContainerView
        implements ViewFinder, InjectionTarget {

    private boolean hasInflated_ = false;
    private final ViewInjector viewBinder = new ViewInjector();

    public FriendTagContainerView_(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        // Registers with this instance's injector, then restores the previous one.
        final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replace(oldBinder);
    }

    @Override
    public final void onFinishInflate() {
        // Prevents a second inflation if onFinishInflate is called again.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.layout_friend_tags, this);
            viewBinder.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        finder.findViewById(R.id.numberLayout);
        countText = (TextView) finder.findViewById(R.id.count);
        finder.findViewById(R.id.networkTips);
        photoView = (SquareDraweeView) finder.findViewById(R.id.simpleShowImage);
        tagContainer = (FrameLayout) finder.findViewById(R.id.tag_containers);

        // Must come after photoView is assigned, because init dereferences it.
        init();
    }

}
