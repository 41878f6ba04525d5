/*
 * Subclass of ChatNotificationItemView that inflates the notification row and binds its views the
 * first time onFinishInflate runs. Unlike the message rows, its constructor is public and the
 * layout is inflated inside onFinishInflate, not by a parent constructor. The child views
 * therefore exist only after create, or the framework, has called it. onViewChanged fills six
 * inherited view fields, attaches an avatar click handler, and installs the inherited click and
 * long-click listeners on the whole row.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.NotificationAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatNotificationItemView_ extends ChatNotificationItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public ChatNotificationItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This instance's notifier is current only during registration, so the listener is
        // attached to injectionHelper. The previous notifier is then restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        {
            OnViewChangedNotifier.registerOnViewChangedListener ((OnViewChangedListener) this);
        }
        OnViewChangedNotifier.replaceNotifier (previous);
    }

    public static ChatNotificationItemView create(Context context, AttributeSet attrs) {
        // The attrs argument is not forwarded; the view is built with null attributes.
        ChatNotificationItemView_ instance = new ChatNotificationItemView_(context, null);
        instance.onFinishInflate ();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.injected) {
            this.injected = true;
            // Inflating inside the injected guard adds the layout's children to this view only
            // once. A second onFinishInflate call would otherwise add a duplicate set.
            inflate (getContext(), R.layout.chat_notification_item_view, this);
            this.injectionHelper.notifyViewChanged ((HasViews)this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.unreadBadge = (ImageView) finder.internalFindViewById (R.id.unreadBadge);
        this.nameView = (EmojiconTextView) finder.internalFindViewById (R.id.nameView);
        this.statusIcon = (ImageView) finder.internalFindViewById (R.id.statusIcon);
        this.avatarView = (AvatarView) finder.internalFindViewById (R.id.avatar_image);
        this.contentView = (EmojiconTextView) finder.internalFindViewById (R.id.textView);
        this.timeView = (TextView) finder.internalFindViewById (R.id.timeView);

        // If the layout has no avatar_image, no avatar click handler is set.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new NotificationAvatarClickListener (this));
        }

        // clickListener and longClickListener are inherited fields. They are set on the row itself
        // after all the lookups.
        setOnClickListener(this.clickListener);
        setOnLongClickListener(this.longClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
