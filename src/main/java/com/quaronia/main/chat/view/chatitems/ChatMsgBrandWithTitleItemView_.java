/*
 * Builds the titled brand row in code. build() constructs the view and calls onFinishInflate,
 * which inflates the layout once and notifies the listener registered in the constructor. That
 * callback fills the fields by id, attaches the avatar click, container click and container
 * long-click listeners, and runs onViewsReady, which saves the title gravity. bind must not run
 * before build has finished, because bindContent reads that saved gravity.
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

public final class ChatMsgBrandWithTitleItemView_
    extends ChatMsgBrandWithTitleItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated more than once.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgBrandWithTitleItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public static ChatMsgBrandWithTitleItemView build(Context context) {
        ChatMsgBrandWithTitleItemView_ instance = new ChatMsgBrandWithTitleItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewNotifier() {
        // The global notifier is swapped out only for the registration and then restored, so the
        // listener belongs to this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave null fields; listeners are attached only to views that were found.
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        iconView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.icon));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        descView = ((TextView) hasViews.internalFindViewById(R.id.txt_desc));
        // The container has no field on this class, so it stays local.
        final View contentView = hasViews.internalFindViewById(R.id.container);
        if (avatarView!= null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgBrandWithTitleItemView_.this.onAvatarClick();
                }
            }
            );
        }
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgBrandWithTitleItemView_.this.onContentClick4();
                }
            }
            );
            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgBrandWithTitleItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            }
            );
        }
        // Runs last so titleView is assigned when its gravity is read.
        onViewsReady();

    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // Inflation precedes the change notice, which fills the fields.
            inflate(getContext(), R.layout.chat_message_brand_with_title_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's hierarchy.
        return findViewById(id);
    }

}
