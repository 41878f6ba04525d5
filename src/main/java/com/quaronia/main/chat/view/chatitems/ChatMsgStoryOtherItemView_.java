/*
 * Builds a ChatMsgStoryOtherItemView. onFinishInflate inflates the received-story layout into this
 * view once, then fires the notifier this view registered with in its constructor. onViewChanged
 * then looks up the six view fields and attaches the avatar tap, picture tap and picture long
 * press to the parent's handlers. It calls applyTopRounding last. build runs the same steps for
 * code that creates the view directly.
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

public final class ChatMsgStoryOtherItemView_
        extends ChatMsgStoryOtherItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a second onFinishInflate call neither inflates the layout again nor
     * rebinds listeners, yet still reaches the parent's onFinishInflate.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgStoryOtherItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public static ChatMsgStoryOtherItemView build(Context context) {
        ChatMsgStoryOtherItemView_ instance = new ChatMsgStoryOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // This instance's notifier is current only for the registration, and the previous one is
        // restored at once. The listener lands on viewChangedNotifier_ without changing the
        // notifier other views see.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and the null checks below then skip its listeners. A
        // view of another type under the id throws ClassCastException.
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
                    ChatMsgStoryOtherItemView_.this.onAvatarClick();
                }

            });
        }
        View view_img_content = this.contentImage;
        if (view_img_content != null) {
            view_img_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgStoryOtherItemView_.this.onItemClick();
                }

            });
            view_img_content.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatMsgStoryOtherItemView_.this.onItemLongClick();
                    // Returning true consumes the long press, so the picture's click handler and
                    // its analytics event do not also run.
                    return true;
                }

            });
        }
        // Called after every field is assigned, so the parent can round contentImage safely from
        // the @AfterViews method.
        applyTopRounding();
    }

    @Override
    public void onFinishInflate() {
        // Inflation must come before notifyViewChanged, or every lookup in onViewChanged would
        // return null.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.chat_message_story_item_view_other, this);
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
