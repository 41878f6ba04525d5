/*
 * Concrete comment row. The constructor attaches the view to its own OnViewChangedNotifier.
 * onFinishInflate inflates view_live_comment once and fires the notifier. onViewChanged then
 * assigns the content and avatar views and wires the click handlers. build creates rows from code,
 * where no inflater will call onFinishInflate.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.LiveCircleAvatarView;

import unnamed.AvatarClickListener3;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TextClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCommentItemView_ extends LiveCommentItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public LiveCommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in viewInjector so the registration targets it, then restores the previous
        // notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static LiveCommentItemView build(Context context, AttributeSet attrs) {
        // attrs is ignored and null is passed. onFinishInflate is called by hand so the layout is
        // inflated and the views bound before the row is returned.
        LiveCommentItemView_ view = new LiveCommentItemView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_comment, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        contentView = (NiceEmojiconTextView) finder.internalFindViewById(R.id.comment_content);
        avatarView = (LiveCircleAvatarView) finder.internalFindViewById(R.id.avatar_view);
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener3(this));
        }
        if (contentView != null) {
            contentView.setOnClickListener(new TextClickListener(this));
        }
        // The row itself uses the click and long-click listeners created in the parent class,
        // while the avatar and the text each get their own click listener above.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
