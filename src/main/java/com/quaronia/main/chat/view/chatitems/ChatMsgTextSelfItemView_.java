/*
 * Generated companion for ChatMsgTextSelfItemView. build constructs the view, then onFinishInflate
 * inflates the own-message layout once and fires this instance's notifier. That notifier calls
 * onViewChanged, which looks up the avatar, time, content and status views. It then attaches an
 * avatar click handler and a content long-press handler. The registration made in the constructor
 * has to come before that notification, which is why init_ runs there.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ChatMsgTextSelfItemView_ extends ChatMsgTextSelfItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so a repeat call to onFinishInflate only reaches the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTextSelfItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgTextSelfItemView build(Context context) {
        ChatMsgTextSelfItemView_ instance = new ChatMsgTextSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_message_text_item_view_own, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just for the registration and restores the previous
        // one, so other views being built at the same time are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        avatarView = finder.internalFindViewById(R.id.avatar);
        timeView = finder.internalFindViewById(R.id.txt_time);
        contentView = finder.internalFindViewById(R.id.txt_content);
        statusView = finder.internalFindViewById(R.id.img_status);

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgTextSelfItemView_.this.onAvatarClick();
                }
            });
        }

        // The null check skips wiring when the layout lacks the id; the handler returns true to
        // consume the long press so no click follows.
        if (contentView != null) {
            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgTextSelfItemView_.this.onContentLongClick();
                    return true;
                }
            });
        }
    }
}
