package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.IndexCommentsClickListener;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Subclass that inflates view_index_comments_new and binds the three item views and the overflow
 * label.
 */
public final class IndexCommentsSocietyView_
    extends IndexCommentsSocietyView
    implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated_ = false;

    private final ActivityLifecycleHelper viewChangeNotifier_ = new ActivityLifecycleHelper();

    public IndexCommentsSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        ActivityLifecycleHelper previousNotifier_ = ActivityLifecycleHelper.replaceNotifier(viewChangeNotifier_);
        ActivityLifecycleHelper.registerOnViewChangedListener(this);
        ActivityLifecycleHelper.replaceNotifier(previousNotifier_);
    }

    public static IndexCommentsSocietyView createIndexCommentsSocietyView(Context context, AttributeSet attrs) {
        // Built in code, so the factory calls onFinishInflate itself to inflate and bind the
        // layout.
        IndexCommentsSocietyView_ instance = new IndexCommentsSocietyView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call inflates; repeated calls just reach the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_index_comments_new, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        firstItemView = ((IndexCommentsItemViewNew) finder.findViewById(R.id.firstItemView));
        secondItemView = ((IndexCommentsItemViewNew) finder.findViewById(R.id.secondItemView));
        thirdItemView = ((IndexCommentsItemViewNew) finder.findViewById(R.id.thirdItemView));
        // The overflow label is the view with id comment_text in this layout. It gets a click
        // listener only if that id is present.
        overflowCountText = ((TextView) finder.findViewById(R.id.comment_text));
        if (overflowCountText != null) {
            overflowCountText.setOnClickListener(
                new IndexCommentsClickListener(this));
        }
        // initItems copies the current item view references into a list, so it must run after all
        // three are bound.
        initItems();
    }

}
