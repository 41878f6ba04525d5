package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.quaronia.main.data.enumerable.ChatThread;
import com.quaronia.main.views.chat.ChatMessageListView;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.ContentTouchListener;
import unnamed.EmoticonToggleClickListener;
import unnamed.IntentBuilderBase;
import unnamed.SendButtonClickListener;
import unnamed.ViewChangeListener;
import unnamed.ViewChangeNotifier;
import unnamed.ViewContainer;
import unnamed.common.AppHelper;

/**
 * Binds the layout views, reads the launch extras and starts the chat once the content view is
 * set.
 */
public final class ChatThreadActivity_ extends ChatThreadActivity
    implements ViewContainer, ViewChangeListener
{

    /**
     * Collects the listeners registered during this activity's onCreate.
     */
    private final ViewChangeNotifier injector = new ViewChangeNotifier();

    public ChatThreadActivity_()
    {
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(ViewContainer viewcontainer)
    {
        // Any view may come back null. Listeners are attached only to views that exist, but
        // initChat runs in every case.
        inputEdit = (EmojiconEditText)viewcontainer.findViewById(2131427506);
        inputContainer = (ViewGroup)viewcontainer.findViewById(2131427446);
        contentView = viewcontainer.findViewById(2131427509);
        sendButton = (Button)viewcontainer.findViewById(2131427507);
        emoticonToggle = (ImageButton)viewcontainer.findViewById(2131427505);
        messageList = (ChatMessageListView)viewcontainer.findViewById(android.R.id.list);
        emojiPanel = (FrameLayout)viewcontainer.findViewById(2131427508);
        if(emoticonToggle != null)
            emoticonToggle.setOnClickListener(new EmoticonToggleClickListener(this));
        if(sendButton != null)
            sendButton.setOnClickListener(new SendButtonClickListener(this));
        if(contentView != null)
            contentView.setOnTouchListener(new ContentTouchListener(this));
        initChat();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // 4 is KEYCODE_BACK. Below SDK 5 there is no framework back dispatch, so only the first,
        // non-repeated press calls onBackPressed.
        if(AppHelper.getSdkVersion() < 5 && keyCode == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Without the extra, transferredThread keeps its current value, which is null on a first
        // launch, and initChat then fails.
        if(bundle != null && bundle.containsKey("transferChatThread"))
            transferredThread = (ChatThread)bundle.getParcelable("transferChatThread");
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Swaps in this instance's notifier so the registration lands there, then restores the
        // previous one after super.onCreate. Extras are read before setContentView triggers
        // initChat.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(injector);
        ViewChangeNotifier.registerListener((ViewChangeListener)this);
        injectExtras();
        super.onCreate(bundle);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903073);
    }

    @Override
    public final void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        injector.notifyViewChanged((ViewContainer)this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((ViewContainer)this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((ViewContainer)this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Re-reads the extras only. initChat does not run again for the new intent.
        super.setIntent(intent);
        injectExtras();
    }

    public static final class IntentBuilder extends IntentBuilderBase<IntentBuilder>
    {

        public final IntentBuilder withChatThread(ChatThread chatthread)
        {
            // The key must match the one injectExtras reads.
            return super.putExtra("transferChatThread", chatthread);
        }

        public IntentBuilder(Context context)
        {
            super(context, ChatThreadActivity_.class);
        }
    }

}
