/*
 * Supplies ready ChatMsgHailOtherItemView instances. build() constructs the view, whose
 * constructor registers it on its own notifier, and then calls onFinishInflate. That method
 * inflates chat_message_hail_item_view a single time and has the notifier call onViewChanged. The
 * callback assigns all eight annotated fields, routes avatar clicks to onAvatarClick and routes
 * text long presses to onContentLongClick.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgHailOtherItemView_ extends ChatMsgHailOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflate; guards against inflating the layout and binding twice.
     */
    private boolean inflated = false;
    /**
     * Notifier owned by this view alone, so notifying it rebinds only this view.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public ChatMsgHailOtherItemView_(Context context) {
        super(context);
        initViewChangedHelper();
    }

    public static ChatMsgHailOtherItemView build(Context context) {
        ChatMsgHailOtherItemView_ view = new ChatMsgHailOtherItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangedHelper() {
        // The static register call targets the current notifier, so the own helper is installed
        // only for that call and the previous one is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.contentText = (NiceEmojiTextView) finder.internalFindViewById(R.id.txt_content);
        this.avatar = (BaseAvatarView) finder.internalFindViewById(R.id.avatar);
        this.extraIcon = (RemoteDraweeView) finder.internalFindViewById(R.id.extra_icon);
        this.extraText = (NiceEmojiTextView) finder.internalFindViewById(R.id.extra_text);
        this.imageContent = (SquareDraweeView) finder.internalFindViewById(R.id.img_content);
        this.contentWrapper = (RelativeLayout) finder.internalFindViewById(R.id.content_wrapper);
        this.extraContainer = (LinearLayout) finder.internalFindViewById(R.id.extra_container);
        // Handlers are attached only when the view was found; a missing id leaves its field null
        // and nothing wired.
        View avatarView = this.avatar;
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgHailOtherItemView_.this.onAvatarClick();
                }
            });
        }
        View contentText = this.contentText;
        if (contentText != null) {
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ChatMsgHailOtherItemView_.this.onContentLongClick();
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }

    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.chat_message_hail_item_view, this);
            // Runs after inflate, because the lookups in onViewChanged need the children to exist.
            this.viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
