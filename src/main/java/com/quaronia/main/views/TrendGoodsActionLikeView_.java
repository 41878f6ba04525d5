/*
 * Inflates the like-action row layout into the view, assigns its child fields and routes avatar
 * and name taps to listener objects built with this view. The constructor registers the view with
 * its own notifier; onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the children.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LikeAvatarClickListener;
import unnamed.LikeNameClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsActionLikeView_ extends TrendGoodsActionLikeView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being added twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    /**
     * Swaps holder in as the current notifier while registering, then restores the previous one,
     * so this registration does not change any other view's notifier.
     */
    public TrendGoodsActionLikeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * attrs is ignored and null is passed on. onFinishInflate is called here because a view built
     * in code gets no inflation callback, and without it the child fields stay null.
     */
    public static TrendGoodsActionLikeView build(Context context, AttributeSet attrs) {
        TrendGoodsActionLikeView_ instance = new TrendGoodsActionLikeView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trend_goods_action_like_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A missing id leaves its field null; click listeners are attached only to the views that
        // were found.
        nameView = (TextView) viewFinder.internalFindViewById(R.id.name_view_5);
        avatarView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.avatar_view_2);
        timeView = (TextView) viewFinder.internalFindViewById(R.id.time_view_2);
        statusIcon = (ImageView) viewFinder.internalFindViewById(R.id.status_icon);

        if (avatarView != null) {
            avatarView.setOnClickListener(new LikeAvatarClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new LikeNameClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type fails at the caller's assignment rather than
        // here.
        return (T) findViewById(id);
    }
}
