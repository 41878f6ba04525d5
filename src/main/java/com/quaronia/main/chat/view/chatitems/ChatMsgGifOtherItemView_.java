/*
 * Builds the chat row for a GIF received from the other party. create() constructs the view and
 * calls onFinishInflate(), which inflates the other-party photo layout once and then notifies
 * viewHelper. onViewChanged() then fills avatarView, timeView, contentView and loadingView by id.
 * Only the avatar gets a listener, which routes taps to onAvatarClick. bindContent uses these
 * fields, so the view must come from create() first.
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

public final class ChatMsgGifOtherItemView_ extends ChatMsgGifOtherItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * First-call guard so the layout is not inflated twice into the same view.
     */
    private boolean hasInflated = false;
    /**
     * Notifier holding this view as listener, so inflation leads to onViewChanged here.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgGifOtherItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Factory returning a view with inflated children and bound fields.
     */
    public static ChatMsgGifOtherItemView create(Context context)
    {
        ChatMsgGifOtherItemView_ chatmsggifotheritemview_ = new ChatMsgGifOtherItemView_(context);
        chatmsggifotheritemview_.onFinishInflate();
        return chatmsggifotheritemview_;
    }

    private void registerViewChangeHelper()
    {
        // viewHelper becomes the current static notifier only while this view registers; the
        // previous one is put back afterwards.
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
        // contentView and loadingView are only bound, not given listeners; the avatar listener is
        // attached only if that id was found.
        if(avatarView != null)
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAvatarClick();
                }

            });
    }

    @Override
    public void onFinishInflate()
    {
        if(!hasInflated)
        {
            hasInflated = true;
            // Inflation precedes the notify call because onViewChanged searches the newly added
            // children.
            inflate(getContext(), R.layout.chat_message_photo_item_view_other, this);
            viewHelper.notifyViewChanged(this);
        }
        // The super call runs every time, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
