/*
 * Binds the chat screen's views, listeners and intent extras, and provides a builder for the
 * intent that opens it. onCreate installs this instance's view-change notifier, registers itself
 * as the listener and reads the ChatThread extra, all before the superclass onCreate runs. It then
 * restores the previous notifier and sets the layout. Every setContentView overload fires
 * onViewChanged, which looks up the views, attaches click and touch listeners and calls initChat.
 * Because extras are read first, transferredThread is already set when initChat reads it.
 */
package com.quaronia.main.activities;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.chat.view.ChatMessageListView;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.ContentTouchListener;
import unnamed.EmoticonToggleClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.SendButtonClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import unnamed.AppUtils;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatThreadActivity_ extends ChatThreadActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It is installed only around the superclass onCreate and is
     * notified by every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ChatThreadActivity_()
    {
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewcontainer)
    {
        // Views are looked up by resource id. Because of the unchecked cast in
        // internalFindViewById, a view of another type throws ClassCastException at these
        // assignments.
        inputEdit = (EmojiconEditText)viewcontainer.internalFindViewById(2131427506);
        inputContainer = (ViewGroup)viewcontainer.internalFindViewById(2131427446);
        contentView = viewcontainer.internalFindViewById(2131427509);
        sendButton = (Button)viewcontainer.internalFindViewById(2131427507);
        emoticonToggle = (ImageButton)viewcontainer.internalFindViewById(2131427505);
        messageList = (ChatMessageListView)viewcontainer.internalFindViewById(android.R.id.list);
        emojiPanel = (FrameLayout)viewcontainer.internalFindViewById(2131427508);
        // Listeners are attached only to views that were found, but initChat runs even when some
        // are missing and dereferences them.
        if(emoticonToggle != null)
            emoticonToggle.setOnClickListener(new EmoticonToggleClickListener(this));
        if(sendButton != null)
            sendButton.setOnClickListener(new SendButtonClickListener(this));
        if(contentView != null)
            contentView.setOnTouchListener(new ContentTouchListener(this));
        // Every setContentView call reaches this point, so setting content again runs initChat
        // again.
        initChat();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below SDK 5 there is no framework back dispatch, so only the first, non-repeated press
        // calls onBackPressed.
        if(AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    private void injectExtras()
    {
        // Without the transferChatThread key, transferredThread keeps its previous value.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("transferChatThread"))
            transferredThread = (ChatThread)bundle.getParcelable("transferChatThread");
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        injectExtras();
        super.onCreate(bundle);
        // The previous notifier is put back, so this instance's notifier and listener registration
        // apply only during the superclass onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.chat_thread_activity);
    }

    @Override
    public final void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // A new intent re-reads the extra but does not rerun initChat. The screen keeps the thread
        // it was built with until content is set again.
        super.setIntent(intent);
        injectExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result; any other context starts the
            // screen without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }


        public final IntentBuilder withChatThread(ChatThread chatthread)
        {
            // Stores the thread as a Parcelable extra under the key that injectExtras reads.
            return super.extra("transferChatThread", chatthread);
        }

        public IntentBuilder(Context context)
        {
            super(context, ChatThreadActivity_.class);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller expecting a different view type fails only where the
        // result is assigned.
        return (T) findViewById(id);
    }
}
