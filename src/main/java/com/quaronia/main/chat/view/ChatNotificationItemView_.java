/*
 * Builds a chat notification row. On the first onFinishInflate it inflates its layout, then
 * assigns the message, avatar, name, time, status and badge fields by id. The constructor sets
 * injected, creates the notifier, registers this view with it as the global notifier, and restores
 * the previous notifier. onViewChanged also attaches an avatar click listener. It then installs
 * the inherited clickListener and longClickListener as the whole row's click and long-click
 * handlers.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.NotificationAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatNotificationItemView_
    extends ChatNotificationItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected;
    private final OnViewChangedNotifier injector;

    public ChatNotificationItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        injected = false;
        // Assigned before registration, because replaceNotifier needs a non-final reference ready
        // to install.
        injector = new OnViewChangedNotifier();
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            // The children exist only after this inflate call, so the lookups in onViewChanged
            // rely on notifyViewChanged coming after it.
            inflate(getContext(), R.layout.chat_notification_item_view, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        messageView = (NiceEmojiconTextView)view_finder.internalFindViewById(R.id.comment_text);
        avatarView = (AvatarView)view_finder.internalFindViewById(R.id.avatar_view_2);
        nameView = (NiceEmojiconTextView)view_finder.internalFindViewById(R.id.desc_text);
        timeView = (TextView)view_finder.internalFindViewById(R.id.time_view);
        statusIcon = (ImageView)view_finder.internalFindViewById(R.id.status_icon_2);
        unreadBadge = (ImageView)view_finder.internalFindViewById(R.id.photo_view);
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new NotificationAvatarClickListener(this));
        }
        // These row-wide handlers are installed whether or not the avatar was found, unlike the
        // avatar listener above.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
