/*
 * Subclass of IndexCommentsItemViewNew that inflates R.layout.view_index_comments_item_new into
 * itself and fills the parent's @ViewById fields and click handlers through the AndroidAnnotations
 * notifier. The constructor registers this instance on its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier. onViewChanged then assigns avatar,
 * contentView and container, attaches the listeners and calls onViewsReady. When building an
 * instance in code, use create, because it calls onFinishInflate.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexCommentsItemViewNew_
        extends IndexCommentsItemViewNew
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout being inflated and bound twice when onFinishInflate runs more than once.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public IndexCommentsItemViewNew_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    public static IndexCommentsItemViewNew create(Context context, AttributeSet attrs) {
        IndexCommentsItemViewNew_ instance = new IndexCommentsItemViewNew_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this instance's notifier in just long enough to register itself, then puts the
     * previous one back.
     */
    private void registerViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = (SmallAvatar) hasViews.internalFindViewById(R.id.avatar);
        contentView = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_content);
        container = (LinearLayout) hasViews.internalFindViewById(R.id.layoutContainer);
        {
            // comment_container has no field; it is looked up only to attach the tap and
            // long-press handlers.
            View view = hasViews.internalFindViewById(R.id.comment_container);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContentClick();
                    }
                });
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onContentLongClick();
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        }
        {
            View view = avatar;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAvatarClick();
                    }
                });
            }
        }
        // Called last, once every field and listener is set.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_index_comments_item_new, this);
            // Fires onViewChanged on this instance after the children exist and before
            // super.onFinishInflate.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
