/*
 * Finishes TrendGoodsUserStatusView by inflating its layout and wiring up its subviews. The
 * constructor registers this view with its own private notifier. build() then calls
 * onFinishInflate, which inflates the layout once and fires that notifier. onViewChanged responds
 * by looking up the avatar, badge, status, name and time views and attaching the avatar and name
 * click listeners. Create instances through build, because the view fields stay null until
 * onFinishInflate has run.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.AvatarClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NameClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsUserStatusView_ extends TrendGoodsUserStatusView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier inflateNotifier = new OnViewChangedNotifier();

    public TrendGoodsUserStatusView_(Context context) {
        super(context);
        // The shared notifier is swapped for this instance's own notifier only while registering,
        // then restored. As a result, this view receives only its own inflation callback.
        OnViewChangedNotifier originalNotifier =
                OnViewChangedNotifier.replaceNotifier(inflateNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(originalNotifier);
    }

    public static TrendGoodsUserStatusView build(Context context) {
        TrendGoodsUserStatusView_ instance = new TrendGoodsUserStatusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops the layout from being inflated twice when onFinishInflate is reached more
        // than once, for example from build and again from the framework.
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.trend_goods_user_status_view, this);
            inflateNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        avatarView = (SquareDraweeView) finder.internalFindViewById(R.id.avatar);
        badgeView = (ImageView) finder.internalFindViewById(R.id.badge_view);
        statusView = (TextView) finder.internalFindViewById(R.id.status);
        nameView = (TextView) finder.internalFindViewById(R.id.name);
        timeView = (TextView) finder.internalFindViewById(R.id.created_at);
        // Listeners are attached only when the layout actually contains the matching view; a
        // missing view is simply left null.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new NameClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
