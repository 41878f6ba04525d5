/*
 * Builds the chat row for a GIF sent by the current user. create() constructs the view and calls
 * onFinishInflate(), which inflates the own-photo layout once and then notifies viewHelper.
 * onViewChanged() then binds avatarView, timeView, contentView, loadingView and statusView by id.
 * It attaches an avatar click handler and a long-click handler on the view with id imageView.
 * bindContent needs these fields, so create() must run first.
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

public final class ChatMsgGifSelfItemView_ extends ChatMsgGifSelfItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so inflation and binding happen only once.
     */
    private boolean hasInflated = false;
    /**
     * Its only listener is this view, registered in the constructor.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgGifSelfItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Returns a view that is already inflated and bound.
     */
    public static ChatMsgGifSelfItemView create(Context context)
    {
        ChatMsgGifSelfItemView_ chatmsggifselfitemview_ = new ChatMsgGifSelfItemView_(context);
        chatmsggifselfitemview_.onFinishInflate();
        return chatmsggifselfitemview_;
    }

    private void registerViewChangeHelper()
    {
        // Temporarily makes viewHelper the static notifier so the registration lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        avatarView = (BaseAvatarView)viewfinder.internalFindViewById(R.id.avatar);
        timeView = (TextView)viewfinder.internalFindViewById(R.id.txt_time);
        contentView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.img_content);
        loadingView = (ImageView)viewfinder.internalFindViewById(R.id.iv_loading);
        statusView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.img_status);
        // Looked up only to receive the long-click handler; no field keeps it, and a null result
        // means no handler is set.
        View view = viewfinder.internalFindViewById(R.id.imageView);
        if(avatarView != null)
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAvatarClick();
                }

            });
        if(view != null)
            view.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view)
                {
                    onContentLongClick();
                    // Consumes the long press so no click is delivered afterwards.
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
            // Must precede the notify call, since onViewChanged finds its views among these
            // inflated children.
            inflate(getContext(), R.layout.chat_message_photo_item_view_own, this);
            viewHelper.notifyViewChanged(this);
        }
        // Called on every invocation, inflated or not.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
