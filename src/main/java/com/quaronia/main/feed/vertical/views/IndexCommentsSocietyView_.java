/*
 * Inflates view_index_comments_new into IndexCommentsSocietyView and binds its children. The
 * constructor registers the instance with a notifier of its own, and onFinishInflate inflates once
 * and fires it. onViewChanged assigns the three comment item views and the overflow text, attaches
 * the click listener, and then calls initItems. Because initItems runs there, setData can only be
 * used after inflation has completed.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.IndexCommentsClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class IndexCommentsSocietyView_
    extends IndexCommentsSocietyView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate; repeat calls skip inflation and notification and only
     * reach the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public IndexCommentsSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * The view is built in code here, so onFinishInflate is called directly; the returned view
     * already has itemViews built.
     */
    public static IndexCommentsSocietyView createIndexCommentsSocietyView(Context context, AttributeSet attrs) {
        IndexCommentsSocietyView_ instance = new IndexCommentsSocietyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_index_comments_new, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        firstItemView = ((IndexCommentsItemViewNew) finder.internalFindViewById(R.id.firstItemView));
        secondItemView = ((IndexCommentsItemViewNew) finder.internalFindViewById(R.id.secondItemView));
        thirdItemView = ((IndexCommentsItemViewNew) finder.internalFindViewById(R.id.thirdItemView));
        // The view with id comment_text becomes overflowCountText, which setData shows, hides and
        // fills with the overflow count.
        overflowCountText = ((TextView) finder.internalFindViewById(R.id.comment_text));
        // The click listener is attached only when that view exists in the layout.
        if (overflowCountText != null) {
            overflowCountText.setOnClickListener(
                new IndexCommentsClickListener(this));
        }
        // Called last, after the three item fields are assigned, so itemViews captures the
        // inflated item views.
        initItems();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
