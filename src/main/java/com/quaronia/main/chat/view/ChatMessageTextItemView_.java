/*
 * Finds the text row's child views once layout inflation finishes. The instance initializer
 * registers this view with its own OnViewChangedNotifier and then restores the previous global
 * notifier. On the first onFinishInflate, that notifier calls onViewChanged, which assigns the
 * text and avatar fields and attaches an avatar click listener built with this view. The injected
 * flag makes this happen once.
 */
package com.quaronia.main.chat.view;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.TextAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageTextItemView_
    extends ChatMessageTextItemView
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
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        // comment_text is the same id that the notice and hail rows use for their message text.
        textView = (NiceEmojiconTextView)view_finder.internalFindViewById(R.id.comment_text);
        avatarView = (AvatarView)view_finder.internalFindViewById(R.id.avatar_view_2);
        // Without an avatar in the layout, no listener is attached, and setData's avatar call
        // would fail inside its catch.
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new TextAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
