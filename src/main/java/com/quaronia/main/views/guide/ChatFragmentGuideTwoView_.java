/*
 * Concrete second guide screen, which inflates its own layout and binds its views through
 * AndroidAnnotations' OnViewChangedNotifier. The constructors register this view on the view's own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which runs
 * onViewChanged. onViewChanged binds the button, gives it a click listener that receives this
 * view, then sizes the message container as a square and fills it with two positioned chat
 * messages. create() is the entry point for code-built views and calls onFinishInflate itself.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.MessageContainerLayout;

import java.util.ArrayList;

import unnamed.ButtonClickListener;
import unnamed.ChatMessage;
import unnamed.DisplayUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatFragmentGuideTwoView_ extends ChatFragmentGuideTwoView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the inflate and notify step to a single run when onFinishInflate is called by both the
     * framework and create().
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatFragmentGuideTwoView_(Context context) {
        super(context);
        init();
    }

    public ChatFragmentGuideTwoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatFragmentGuideTwoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.chat_fragment_guide_two_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this view's notifier is swapped
        // in for the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * No inflater finishes a view built with new, so onFinishInflate is called here to inflate it
     * and bind its views before returning.
     */
    public static ChatFragmentGuideTwoView create(Context context) {
        ChatFragmentGuideTwoView_ view = new ChatFragmentGuideTwoView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        button = (Button) viewFinder.internalFindViewById(R.id.btn);
        viewFinder.internalFindViewById(R.id.mask_view);
        messageContainer = (MessageContainerLayout) viewFinder.internalFindViewById(R.id.message_container);
        // findViewById returns null when the layout lacks R.id.btn, and in that case no click
        // listener is attached.
        if (button != null) {
            button.setOnClickListener(new ButtonClickListener(this));
        }

        int chatBubbleRadius = DisplayUtils.dpToPx(getContext(), 280.0f);

        // Unlike button, messageContainer is dereferenced without a null check, so
        // R.id.message_container must exist in the layout.
        MessageContainerLayout messageContainerLayout = this.messageContainer.setContainerSize(chatBubbleRadius, chatBubbleRadius);

        ArrayList<ChatMessage> messageArrayList = new ArrayList<>();
        ChatMessage chatMessage1 = new ChatMessage();
        chatMessage1.text = "逗x，只有你是剪刀手😓";
        chatMessage1.positionX = 70D;
        chatMessage1.positionY = 100D;
        chatMessage1.unreadCount = 9999;
        chatMessage1.avatarResId = R.drawable.chat_fragment_guide_two_view_chat_message1_avatar;
        messageArrayList.add(chatMessage1);

        // Second message at a different position and with its own avatar. Both messages are passed
        // to setMessages in the order they were added.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.text = "呵呵～😢";
        chatMessage.positionX = 220D;
        chatMessage.positionY = 300D;
        chatMessage.unreadCount = 9999;
        chatMessage.avatarResId = R.drawable.chat_fragment_guide_two_view_chat_message_avatar;
        messageArrayList.add(chatMessage);

        messageContainerLayout.setMessages(messageArrayList);
    }

    /**
     * Unchecked generic cast, so a mismatched T fails with ClassCastException at the caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
