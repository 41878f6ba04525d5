/*
 * Inflates layout_friend_tags into the container and binds its children. It registers itself on
 * its own notifier during construction, then inflates once in onFinishInflate and notifies. That
 * runs onViewChanged, which assigns the count text, photo view and tag container before calling
 * init.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendTagContainerView_ extends FriendTagContainerView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated_ = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public FriendTagContainerView_(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override
    public final void onFinishInflate() {
        // This guard keeps the layout from being inflated and bound twice if onFinishInflate runs
        // again.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.layout_friend_tags, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        // Only the count, photo and tag container lookups are stored; the numberLayout and
        // networkTips lookups keep no reference.
        finder.internalFindViewById(R.id.numberLayout);
        countText = (TextView) finder.internalFindViewById(R.id.count);
        finder.internalFindViewById(R.id.networkTips);
        photoView = (SquareDraweeView) finder.internalFindViewById(R.id.simpleShowImage);
        tagContainer = (FrameLayout) finder.internalFindViewById(R.id.tag_containers);

        // init runs only after binding, since it configures photoView and creates the tag list
        // that setData and detach rely on.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
