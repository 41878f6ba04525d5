/*
 * Builds the self link row in code. build() constructs the view and calls onFinishInflate, which
 * inflates the layout into this view once and then notifies the listener registered in the
 * constructor. That callback fills the fields by id, attaches the avatar click, container click
 * and container long-click listeners, and then runs onViewsReady. build() is the expected entry
 * point, since the constructor alone does not inflate the layout.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

public final class ChatMsgActivityLinkSelfItemView_
    extends ChatMsgActivityLinkSelfItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so another onFinishInflate call does not inflate the layout a second time.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgActivityLinkSelfItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public static ChatMsgActivityLinkSelfItemView build(Context context) {
        ChatMsgActivityLinkSelfItemView_ instance = new ChatMsgActivityLinkSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * registerOnViewChangedListener registers with the current global notifier, so this instance's
     * notifier is swapped in just for the call and the previous one is restored afterwards.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; listeners are attached only to
        // views that were found.
        container = hasViews.internalFindViewById(R.id.container);
        timeView = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar));
        iconView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.icon));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        descView = ((TextView) hasViews.internalFindViewById(R.id.txt_desc));
        if (avatarView!= null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onAvatarClick();
                }
            }
            );
        }
        if (container!= null) {
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onContentClick2();
                }
            }
            );
            container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgActivityLinkSelfItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            }
            );
        }
        // Runs after the fields are assigned, so the icon is present when its corners are rounded.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // Inflation and the change notice happen before super.onFinishInflate, so the fields
            // are ready when it returns.
            inflate(getContext(), R.layout.chat_message_brand_with_title_view_me, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up ids only within this view's own hierarchy.
        return findViewById(id);
    }

}
