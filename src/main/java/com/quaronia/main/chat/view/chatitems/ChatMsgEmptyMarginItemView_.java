package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeNotifier;

/**
 * Implements only ViewFinder. The layout has no fields or listeners, so no onViewChanged exists.
 */
public final class ChatMsgEmptyMarginItemView_ extends ChatMsgEmptyMarginItemView
    implements ViewFinder
{

    private boolean hasInflated = false;
    private final ViewChangeNotifier viewHelper = new ViewChangeNotifier();

    public ChatMsgEmptyMarginItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    public static ChatMsgEmptyMarginItemView create(Context context)
    {
        ChatMsgEmptyMarginItemView_ chatmsgemptymarginitemview_ = new ChatMsgEmptyMarginItemView_(context);
        chatmsgemptymarginitemview_.onFinishInflate();
        return chatmsgemptymarginitemview_;
    }

    /**
     * Notifiers are swapped and restored without registering anything, so this view adds no
     * listener.
     */
    private void registerViewChangeHelper()
    {
        ViewChangeNotifier viewchangenotifier = ViewChangeNotifier.replaceNotifier(viewHelper);
        ViewChangeNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onFinishInflate()
    {
        // The guard inflates chat_empty_margin only once, however often onFinishInflate runs.
        if(!hasInflated)
        {
            hasInflated = true;
            inflate(getContext(), R.layout.chat_empty_margin, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int i)
    {
        return findViewById(i);
    }
}
