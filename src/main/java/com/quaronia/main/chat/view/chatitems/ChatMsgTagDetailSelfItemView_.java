/*
 * Builds a ChatMsgTagDetailSelfItemView. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the sent tag-detail layout once and fires that notifier, so
 * onViewChanged runs against the new layout. onViewChanged assigns the seven fields and wires
 * image-container tap, avatar tap, and container tap and long press to the parent's methods. build
 * runs construction and onFinishInflate in one call for views created in code.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgTagDetailSelfItemView_
        extends ChatMsgTagDetailSelfItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Flipped before inflating, so repeated onFinishInflate calls neither inflate again nor attach
     * duplicate listeners, while the parent's onFinishInflate still runs.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTagDetailSelfItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public static ChatMsgTagDetailSelfItemView build(Context context) {
        ChatMsgTagDetailSelfItemView_ instance = new ChatMsgTagDetailSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // viewChangedNotifier_ is current only while this view registers, and the earlier notifier
        // is restored immediately, so the registration does not leak to other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks an id, the field stays null. A view of a different type under the id
        // throws ClassCastException at the cast.
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.txt_time);
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.tagNameText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.tag_name);
        this.image1View = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img1);
        this.image2View = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img2);
        this.image3View = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img3);
        this.moreButton = (ImageView) hasViews.internalFindViewById(R.id.btn_more);
        // Both views serve only as listener targets and are not stored. Each is skipped by its
        // null check when the layout lacks the id.
        View view_img_container = hasViews.internalFindViewById(R.id.img_container);
        View view_container = hasViews.internalFindViewById(R.id.container);
        if (view_img_container != null) {
            view_img_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onImageContainerClick();
                }

            });
        }
        View view_avatar = this.avatarView;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onAvatarClick();
                }

            });
        }
        if (view_container != null) {
            view_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onContainerClick();
                }

            });
            view_container.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    ChatMsgTagDetailSelfItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so releasing it does not also
                    // trigger onContainerClick.
                    return true;
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        // notifyViewChanged must follow inflate, since onViewChanged resolves every id against the
        // freshly inflated layout.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.chat_message_tag_detail_item_view_me, this);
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
