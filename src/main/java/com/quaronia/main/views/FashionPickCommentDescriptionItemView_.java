/*
 * Concrete FashionPickCommentDescriptionItemView that inflates
 * view_fashion_pick_comment_item_description into itself and binds its text views, rating bar and
 * action button. The constructor registers this object on its own OnViewChangedNotifier.
 * onFinishInflate inflates once and then notifies, which runs onViewChanged to look up each view
 * and attach a FashionPickActionClickListener to the action view. Only the Context constructor is
 * defined, so build, which calls onFinishInflate itself, is the way to get an instance whose views
 * are ready before bindData.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.FashionPickActionClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FashionPickCommentDescriptionItemView_ extends FashionPickCommentDescriptionItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that a repeated call neither inflates the layout again
     * nor re-runs the lookups.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public FashionPickCommentDescriptionItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    private void initAnnotations() {
        // The private notifier is current only while this object registers, so the registration
        // lands on inflateState and the previous notifier is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static FashionPickCommentDescriptionItemView build(final Context context) {
        final FashionPickCommentDescriptionItemView_ instance = new FashionPickCommentDescriptionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_fashion_pick_comment_item_description, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews targetView) {
        // Fills the protected fields that setData in the parent class writes to; they are null
        // before this runs.
        countView = (TextView) targetView.internalFindViewById(R.id.view_count);
        ratingBar = (RatingBar) targetView.internalFindViewById(R.id.rb_score);
        contentView = (TextView) targetView.internalFindViewById(R.id.tv_content);
        priceView = (TextView) targetView.internalFindViewById(R.id.tv_price);
        titleView = (TextView) targetView.internalFindViewById(R.id.tv_title);
        actionView = (TextView) targetView.internalFindViewById(R.id.tv_action);
        // The action view may be missing from the layout, so its listener is attached only when it
        // was found.
        if (actionView != null) {
            actionView.setOnClickListener(new FashionPickActionClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
