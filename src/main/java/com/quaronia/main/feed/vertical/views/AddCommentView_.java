/*
 * Adds layout inflation and view binding to AddCommentView. The constructor registers the instance
 * with its own notifier. onFinishInflate then inflates view_add_comment into the view once and
 * fires that notifier, which calls onViewChanged to bind inputView and set up the click handling.
 * The framework calls onFinishInflate when the view comes from XML, and createAddCommentView calls
 * it directly when the view is built in code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class AddCommentView_
    extends AddCommentView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so any later call skips inflation and notification and
     * goes straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public AddCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * No layout inflater is involved when the view is built here, so onFinishInflate is called by
     * hand; the returned view already has its children and inputView bound.
     */
    public static AddCommentView createAddCommentView(Context context, AttributeSet attrs) {
        AddCommentView_ instance = new AddCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_add_comment, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        inputView = ((AtFriendsTextView) finder.internalFindViewById(R.id.comment_text));
        // inputView is assigned before setupClickListener runs, so it sees the inflated view.
        setupClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is inferred from the caller's assignment, so a wrong type fails there
        // with a ClassCastException. An id missing from the hierarchy gives null.
        return (T) findViewById(id);
    }
}
