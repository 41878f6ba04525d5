/*
 * Concrete first guide screen, which inflates its own layout and binds its views through
 * AndroidAnnotations' OnViewChangedNotifier. Each constructor registers this view as a listener on
 * a notifier owned by the view. onFinishInflate then inflates the layout into the view once and
 * fires that notifier, which calls onViewChanged. onViewChanged looks up the message container,
 * gives it a square size and hands it a list holding one chat message. create() covers views built
 * in code, where no XML inflater would call onFinishInflate.
 */
package com.quaronia.main.views.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.MessageContainerLayout;

import java.util.ArrayList;

import unnamed.ChatMessage;
import unnamed.DisplayUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatFragmentGuideOneView_ extends ChatFragmentGuideOneView
        implements HasViews, OnViewChangedListener {

    /**
     * The layout is inflated at most once, even though both the framework and create() can call
     * onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatFragmentGuideOneView_(Context context) {
        super(context);
        init();
    }

    public ChatFragmentGuideOneView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatFragmentGuideOneView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view made with new is never finished by an inflater, so onFinishInflate is called here to
     * inflate and bind the views before the view is returned.
     */
    public static ChatFragmentGuideOneView create(Context context) {
        ChatFragmentGuideOneView_ view = new ChatFragmentGuideOneView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.chat_fragment_guide_one_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The static register call attaches listeners to whichever notifier is current, so this
        // view's notifier is swapped in for that call and the previous one is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        messageContainer = (MessageContainerLayout) viewFinder.internalFindViewById(R.id.message_container);
        viewFinder.internalFindViewById(R.id.mask_view);

        // The same 280 dp value from DisplayUtils.dpToPx is used for width and height, so the
        // container is square.
        int chatBubbleRadius = DisplayUtils.dpToPx(getContext(), 280.0f);

        // messageContainer is dereferenced without a null check, so the layout must contain
        // R.id.message_container. The messages go to the layout that setContainerSize returns.
        MessageContainerLayout messageContainerLayout = this.messageContainer.setContainerSize(chatBubbleRadius, chatBubbleRadius);

        ArrayList<ChatMessage> messageArrayList = new ArrayList<>();
        ChatMessage chatMessage1 = new ChatMessage();
        chatMessage1.text = "小七就差你了😄";
        chatMessage1.positionX = 55D;
        chatMessage1.positionY = 315D;
        chatMessage1.unreadCount = 9999;
        chatMessage1.avatarResId = R.drawable.chat_fragment_guide_one_view_chat_message1_avatar;
        messageArrayList.add(chatMessage1);

        messageContainerLayout.setMessages(messageArrayList);

    }

    /**
     * The cast to T is unchecked, so a wrong type for the id fails with ClassCastException where
     * the caller assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
