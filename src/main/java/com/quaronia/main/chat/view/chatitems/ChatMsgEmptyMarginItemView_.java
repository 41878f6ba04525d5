/*
 * Builds the spacer chat row. create() constructs the view and calls onFinishInflate, which
 * inflates the margin layout once, guarded by hasInflated. No views are looked up and no listeners
 * are wired. Nothing registers with viewHelper, so notifyViewChanged has nobody to inform.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgEmptyMarginItemView_ extends ChatMsgEmptyMarginItemView
    implements HasViews
{

    /**
     * Stops repeat onFinishInflate calls from inflating the margin layout a second time.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgEmptyMarginItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Returns the row with its layout already inflated.
     */
    public static ChatMsgEmptyMarginItemView create(Context context)
    {
        ChatMsgEmptyMarginItemView_ chatmsgemptymarginitemview_ = new ChatMsgEmptyMarginItemView_(context);
        chatmsgemptymarginitemview_.onFinishInflate();
        return chatmsgemptymarginitemview_;
    }

    private void registerViewChangeHelper()
    {
        // Swaps viewHelper in and the previous notifier straight back, leaving the shared static
        // notifier as it was.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onFinishInflate()
    {
        if(!hasInflated)
        {
            hasInflated = true;
            inflate(getContext(), R.layout.chat_empty_margin, this);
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
