/*
 * Inflates view_feed_comments into FeedCommentsView and binds its children. Construction registers
 * the instance with a notifier of its own, and onFinishInflate inflates once and fires it.
 * onViewChanged then assigns the three comment text slots and the "more" text, attaches the
 * more-comments click listener, and finally calls setupViews. XML inflation and
 * createFeedCommentsView both reach onFinishInflate, so both produce a bound view.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.views.FastTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.CommentsClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class FeedCommentsView_
    extends FeedCommentsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flips to true on the first onFinishInflate, so a second call cannot add the layout's
     * children to this view again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public FeedCommentsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Builds the view in code and triggers onFinishInflate itself, because no inflater will; the
     * caller gets a view whose fields are already assigned.
     */
    public static FeedCommentsView createFeedCommentsView(Context context, AttributeSet attrs) {
        FeedCommentsView_ instance = new FeedCommentsView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_comments, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        _firstText = ((AtFriendsTextView) finder.internalFindViewById(R.id._firstText));
        _secondText = ((AtFriendsTextView) finder.internalFindViewById(R.id._secondText));
        _thirdText = ((AtFriendsTextView) finder.internalFindViewById(R.id._thirdText));
        _more_text = ((FastTextView) finder.internalFindViewById(R.id._more_text));
        // The click listener is attached only when the layout has _more_text. The three text slots
        // are assigned whatever their lookups return, including null.
        if (_more_text != null) {
            _more_text.setOnClickListener(
                new CommentsClickListener(this));
        }
        // Runs only after every field above is assigned, so setupViews works on the inflated
        // children.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
