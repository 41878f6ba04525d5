/*
 * Builds the chat row for an emoticon sent by the current user. create() constructs the view and
 * calls onFinishInflate(), which inflates the own-emoticon layout once and then notifies
 * viewHelper. onViewChanged() then fills avatarView, timeView, contentView and statusView by id.
 * It routes avatar taps to onAvatarClick and long presses on the image to onContentLongClick.
 * bindContent relies on these fields, so it must run after create().
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgEmoticonSelfItemView_ extends ChatMsgEmoticonSelfItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and views bound only on the first onFinishInflate call.
     */
    private boolean hasInflated = false;
    /**
     * Holds this view as its single registered listener, so notifyViewChanged calls onViewChanged
     * here.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgEmoticonSelfItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Returns a view whose fields are already bound, which the bare constructor does not give.
     */
    public static ChatMsgEmoticonSelfItemView create(Context context)
    {
        ChatMsgEmoticonSelfItemView_ chatmsgemoticonselfitemview_ = new ChatMsgEmoticonSelfItemView_(context);
        chatmsgemoticonselfitemview_.onFinishInflate();
        return chatmsgemoticonselfitemview_;
    }

    private void registerViewChangeHelper()
    {
        // The current static notifier is swapped for viewHelper just long enough to register this
        // view, then the previous notifier is restored.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        avatarView = (BaseAvatarView)viewfinder.internalFindViewById(R.id.avatar);
        timeView = (TextView)viewfinder.internalFindViewById(R.id.txt_time);
        contentView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.chat_message_emoticon_image);
        statusView = (ImageView)viewfinder.internalFindViewById(R.id.img_status);
        // A handler is attached only when the id was found; otherwise the field stays null and the
        // view gets no listener.
        if(avatarView != null)
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAvatarClick();
                }

            });
        if(contentView != null)
            contentView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view)
                {
                    // true tells Android the long press was handled, which stops a click from also
                    // firing.
                    onContentLongClick();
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
            // Inflating first is required, since the notify call below triggers the id lookups in
            // onViewChanged.
            inflate(getContext(), R.layout.chat_message_emoticon_item_view_own, this);
            viewHelper.notifyViewChanged(this);
        }
        // Runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
