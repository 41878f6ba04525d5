/*
 * Finds the hail row's child views and attaches its click handlers after the layout has inflated.
 * The instance initializer registers this view with its own OnViewChangedNotifier and then
 * restores the previous global notifier. The first onFinishInflate makes that notifier call
 * onViewChanged. onViewChanged assigns the six child fields by id, then attaches an image click
 * listener to the row's root id and an avatar click listener; both listeners are built with this
 * view. The injected flag makes the wiring run only once, even if onFinishInflate is called again.
 */
package com.quaronia.main.chat.view;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.HailImageClickListener;
import unnamed.HailAvatarClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageHailItemView_
    extends ChatMessageHailItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            // Runs before super.onFinishInflate, so the child fields are assigned by the time the
            // base hook returns.
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        hailText = (NiceEmojiconTextView)view_finder.internalFindViewById(R.id.hail_text);
        imageView = (SquareDraweeView)view_finder.internalFindViewById(R.id.image_view_4);
        contentText = (NiceEmojiconTextView)view_finder.internalFindViewById(R.id.comment_text);
        container = (ViewGroup)view_finder.internalFindViewById(R.id.container_3);
        avatarView = (AvatarView)view_finder.internalFindViewById(R.id.avatar_view_2);
        iconView = (RemoteDraweeView)view_finder.internalFindViewById(R.id.icon_view);
        // findViewById also matches a view's own id, so this lookup can return this row itself as
        // well as a child.
        View view = view_finder.internalFindViewById(R.id.id_chat_message_hail_item_view);
        // A missing id yields null, and that listener is simply not attached.
        if (view != null)
        {
            view.setOnClickListener(new HailImageClickListener(this));
        }
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new HailAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
