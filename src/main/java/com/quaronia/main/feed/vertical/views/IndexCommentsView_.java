/*
 * Subclass of IndexCommentsView that inflates index_comments_view_layout, looks up its four
 * TextViews, attaches click and long-click listeners to them and then calls initCommentViews. The
 * constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls onViewChanged, so the view fields are filled
 * only after inflation finishes.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.FirstCommentClickListener;
import unnamed.FirstCommentLongClickListener;
import unnamed.MoreCountClickListener;
import unnamed.SecondCommentClickListener;
import unnamed.SecondCommentLongClickListener;
import unnamed.ThirdCommentClickListener;
import unnamed.ThirdCommentLongClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexCommentsView_ extends IndexCommentsView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public IndexCommentsView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this instance's notifier only long enough to register, then restores the
        // previous one so that any other object being built keeps its own notifier.
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final void onFinishInflate() {
        // The inflated flag keeps a repeated onFinishInflate from adding the layout's children a
        // second time.
        if (inflated) {
        } else {
            inflated = true;
            inflate(getContext(), R.layout.index_comments_view_layout, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        firstComment = (TextView) finder.internalFindViewById(R.id.first_comment);
        thirdComment = (TextView) finder.internalFindViewById(R.id.third_comment);
        moreCountText = (TextView) finder.internalFindViewById(R.id.more_count_text);
        secondComment = (TextView) finder.internalFindViewById(R.id.second_comment);
        // Each null check lets a layout without that view skip its listener instead of failing.
        if (moreCountText != null) {
            moreCountText.setOnClickListener(new MoreCountClickListener(this));
        }
        if (firstComment != null) {
            firstComment.setOnClickListener(new FirstCommentClickListener(this));
            firstComment.setOnLongClickListener(new FirstCommentLongClickListener(this));
        }
        if (secondComment != null) {
            secondComment.setOnClickListener(new SecondCommentClickListener(this));
            secondComment.setOnLongClickListener(new SecondCommentLongClickListener(this));
        }
        if (thirdComment != null) {
            thirdComment.setOnClickListener(new ThirdCommentClickListener(this));
            thirdComment.setOnLongClickListener(new ThirdCommentLongClickListener(this));
        }
        // Runs after all four lookups, so commentViews receives the views just bound.
        initCommentViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller must ask for the view's real type.
        return (T) findViewById(id);
    }
}
