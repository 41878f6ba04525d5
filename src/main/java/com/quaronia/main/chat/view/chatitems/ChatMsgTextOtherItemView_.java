/*
 * Generated companion that makes ChatMsgTextOtherItemView usable: build constructs it, inflates
 * the layout into it and binds the annotated fields. The constructor registers this instance with
 * its own notifier. onFinishInflate inflates the layout once and fires that notifier. The notifier
 * calls onViewChanged, which looks up the avatar, time and content views and attaches the click
 * and long-click handlers. The views can therefore be used only after onFinishInflate has run.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ChatMsgTextOtherItemView_ extends ChatMsgTextOtherItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so a repeat call to onFinishInflate does not inflate the layout a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTextOtherItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgTextOtherItemView build(Context context) {
        ChatMsgTextOtherItemView_ instance = new ChatMsgTextOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_message_text_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so the registration lands here; the old notifier is then put back so other views being
        // built are unaffected.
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

        // Null checks leave the listener off, instead of crashing, when the layout lacks the id.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgTextOtherItemView_.this.onAvatarClick();
                }
            });
        }

        if (contentView != null) {
            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgTextOtherItemView_.this.onContentLongClick(view);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }
}
