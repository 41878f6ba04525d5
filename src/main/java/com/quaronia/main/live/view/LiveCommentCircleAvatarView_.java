/*
 * Inflates live_comment_avatar_view into this view and binds both the avatar image and the overlay
 * icon. The constructor registers the view on its own notifier. The first onFinishInflate inflates
 * the layout and fires that notifier, so onViewChanged fills the two fields before the
 * superclass's onFinishInflate runs.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class LiveCommentCircleAvatarView_ extends LiveCommentCircleAvatarView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public LiveCommentCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier while registering, then restores the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.live_comment_avatar_view, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // setAnchor dereferences iconView, so it can only be called once this binding has run.
        this.avatarImage = (SquareDraweeView) finder.internalFindViewById(R.id.person_avatar);
        this.iconView = (ImageView) finder.internalFindViewById(R.id.iv_anchor_icon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
