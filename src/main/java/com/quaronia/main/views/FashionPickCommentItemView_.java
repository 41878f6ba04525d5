/*
 * Concrete FashionPickCommentItemView that inflates view_fashion_pick_comment_item into itself and
 * binds the like button, avatar strip and comment view. The constructor registers this object on a
 * private OnViewChangedNotifier. onFinishInflate inflates once and notifies it, and onViewChanged
 * then looks up the views and attaches a FashionPickLikeClickListener to the like button. build
 * calls onFinishInflate directly, so an instance made in code has its views before bindData runs.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.nodetail.views.FashionPickCommentView;

import unnamed.FashionPickLikeClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FashionPickCommentItemView_ extends FashionPickCommentItemView
	implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public FashionPickCommentItemView_(Context context) {
	super(context);
        initAnnotations();
    }

    private void initAnnotations() {
        // Registration happens while inflateState is the current notifier, and the earlier
        // notifier is put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static FashionPickCommentItemView build(final Context context) {
	final FashionPickCommentItemView_ instance = new FashionPickCommentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guards so that a second onFinishInflate does not add the layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_fashion_pick_comment_item, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews targetView) {
        likeView = (TextView) targetView.internalFindViewById(R.id.like_view);
        // avatarLayout is public, unlike the other two fields, so code outside the class can reach
        // it directly.
        avatarLayout = (SmallAvatarLayout) targetView.internalFindViewById(R.id.avatar_layout);
        commentView = (FashionPickCommentView) targetView.internalFindViewById(R.id.comment_view);
        // The like listener is attached only when the layout contains the like view.
        if (likeView != null) {
            likeView.setOnClickListener(new FashionPickLikeClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
