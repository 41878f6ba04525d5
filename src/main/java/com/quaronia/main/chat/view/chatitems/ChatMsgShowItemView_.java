/*
 * Builds a ChatMsgShowItemView by inflating its layout into itself, then binding the time text,
 * background image and container fields and routing the image's tap and long press to handlers
 * declared in the superclass. The constructor registers this view with its own notifier, and
 * onFinishInflate fires that notifier so onViewChanged runs once the layout exists.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatMessageImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgShowItemView_
        extends ChatMsgShowItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate call skips inflation and rebinding but
     * still reaches the superclass.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgShowItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public static ChatMsgShowItemView build(Context context) {
        ChatMsgShowItemView_ instance = new ChatMsgShowItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // replaceNotifier makes this instance's notifier current and returns the old one, so the
        // registration lands on viewChangedNotifier_. Restoring the old one leaves other views
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null and skips the listeners below. A view of another type
        // under the id throws ClassCastException here.
        this.timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
        this.bgImage = (ChatMessageImageView) hasViews.internalFindViewById(R.id.img_bg);
        this.chatContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.chatViewContainer);
        View view_img_bg = this.bgImage;
        if (view_img_bg != null) {
            view_img_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgShowItemView_.this.onImageClick();
                }

            });
            view_img_bg.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatMsgShowItemView_.this.onItemLongClick();
                    // Returning true consumes the long press, so onImageClick does not also run
                    // for it.
                    return true;
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.chat_message_show_item_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
