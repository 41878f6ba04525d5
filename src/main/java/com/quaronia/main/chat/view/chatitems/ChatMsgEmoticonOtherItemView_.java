/*
 * Builds the chat row for an emoticon received from the other party. create() constructs the view
 * and calls onFinishInflate(), which inflates the emoticon layout into this view once and then
 * notifies viewHelper, whose only listener is this object. onViewChanged() then fills the
 * inherited avatarView, timeView and emoticonView fields by id and attaches the click and
 * long-click handlers. Until inflation has run, those fields are unset.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgEmoticonOtherItemView_ extends ChatMsgEmoticonOtherItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound at most once per
     * instance.
     */
    private boolean hasInflated = false;
    /**
     * Per-instance notifier; the constructor registers this view as its listener.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgEmoticonOtherItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Use this rather than the constructor alone: only after onFinishInflate are the view fields
     * filled and the listeners attached.
     */
    public static ChatMsgEmoticonOtherItemView create(Context context)
    {
        ChatMsgEmoticonOtherItemView_ chatmsgemoticonotheritemview_ = new ChatMsgEmoticonOtherItemView_(context);
        chatmsgemoticonotheritemview_.onFinishInflate();
        return chatmsgemoticonotheritemview_;
    }

    private void registerViewChangeHelper()
    {
        // replaceNotifier installs viewHelper as the current static notifier and returns the
        // previous one, so the register call targets viewHelper. Restoring the previous notifier
        // afterwards leaves the shared slot as it was.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        avatarView = (BaseAvatarView)viewfinder.internalFindViewById(R.id.avatar);
        timeView = (TextView)viewfinder.internalFindViewById(R.id.txt_time);
        emoticonView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.chat_message_emoticon_image);
        // A listener is attached only if the id exists in the inflated layout; a missing id leaves
        // the field null with no handler.
        if(avatarView != null)
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAvatarClick();
                }

            });
        if(emoticonView != null)
            emoticonView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view)
                {
                    onContentLongClick(view);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }

            });
    }

    @Override
    public void onFinishInflate()
    {
        if(!hasInflated)
        {
            hasInflated = true;
            // Inflation must come before the notify call, because onViewChanged looks the ids up
            // among the children added here.
            inflate(getContext(), R.layout.chat_message_emoticon_item_view, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
