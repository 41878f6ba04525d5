/*
 * Builds a ChatMsgStorySelfItemView. The constructor registers this view with its own notifier.
 * onFinishInflate inflates the sent-story layout once and fires that notifier, which runs
 * onViewChanged. That method assigns the six view fields, connects avatar tap, picture tap and
 * picture long press to the parent's handlers, and finally calls applyTopRounding. build performs
 * construction and onFinishInflate together for callers that create the view in code.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgStorySelfItemView_
        extends ChatMsgStorySelfItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Flipped before inflating so that later onFinishInflate calls skip inflation and listener
     * binding, while super.onFinishInflate still runs each time.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgStorySelfItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public static ChatMsgStorySelfItemView build(Context context) {
        ChatMsgStorySelfItemView_ instance = new ChatMsgStorySelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // The swap makes viewChangedNotifier_ current only while this view registers. Putting the
        // old notifier back leaves other views' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks an id, the field stays null and the null checks below skip its
        // listeners. A view of the wrong type throws ClassCastException at the cast.
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.txt_time);
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.contentImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_content);
        this.loadingView = (ImageView) hasViews.internalFindViewById(R.id.iv_loading);
        this.expiredContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.viewgroup_expired);
        this.contentText = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        View view_avatar = this.avatarView;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgStorySelfItemView_.this.onAvatarClick();
                }

            });
        }
        View view_img_content = this.contentImage;
        if (view_img_content != null) {
            view_img_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgStorySelfItemView_.this.onItemClick();
                }

            });
            view_img_content.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatMsgStorySelfItemView_.this.onItemLongClick();
                    // Consuming the long press with true keeps onItemClick, and so the analytics
                    // report, from also firing.
                    return true;
                }

            });
        }
        // Placed after all assignments, so contentImage is set when the parent rounds it.
        applyTopRounding();
    }

    @Override
    public void onFinishInflate() {
        // The layout must be inflated before the notifier fires, since onViewChanged finds views
        // by id inside it.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.chat_message_story_item_view_own, this);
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
