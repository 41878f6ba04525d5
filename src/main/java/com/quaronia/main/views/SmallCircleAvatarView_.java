/*
 * A concrete SmallCircleAvatarView that supplies its own child views. On the first onFinishInflate
 * it inflates small_circle_avatar_view into itself, and its notifier then calls onViewChanged.
 * onViewChanged looks up avatar_2 and badge and stores them in the inherited fields. The parent's
 * setters can be used only after that.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmallCircleAvatarView_ extends SmallCircleAvatarView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmallCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes this view's notifier current so that the registration below lands on it. It then
        // restores whatever notifier was current before, so enclosing views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second call from inflating the layout twice and adding duplicate
        // children.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(),
                    R.layout.small_circle_avatar_view,
                    this);
            this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        avatar = (SquareDraweeView) hasViews.internalFindViewById(R.id.avatar_2);
        badge = (ImageView) hasViews.internalFindViewById(R.id.badge);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
