/*
 * Builds the chat row for a goods-link message sent by the current user. The constructor registers
 * this view on its own notifier. create() then calls onFinishInflate, which inflates
 * chat_message_good_item_view_own into this view and has the notifier call onViewChanged with this
 * view as the finder. That callback fills the inherited fields and wires the click handlers. The
 * fields are non-null only after this sequence, so callers should get instances from create()
 * rather than the bare constructor.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsLinkSelfItemView_ extends ChatMsgGoodsLinkSelfItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and bound at most once, even if the method
     * runs again.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier whose only listener is this view, so notifying it binds this view
     * alone.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public ChatMsgGoodsLinkSelfItemView_(Context context) {
        super(context);
        initViewChangedHelper();
    }

    public static ChatMsgGoodsLinkSelfItemView create(Context context) {
        ChatMsgGoodsLinkSelfItemView_ view = new ChatMsgGoodsLinkSelfItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangedHelper() {
        // The static registration call adds to whichever notifier is current. This swaps in the
        // own helper, registers, then puts the previous notifier back for other views.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.containerView = finder.internalFindViewById(R.id.container);
        this.avatarView = (BaseAvatarView) finder.internalFindViewById(R.id.avatar);
        this.goodsIconView = (SquareDraweeView) finder.internalFindViewById(R.id.icon_good);
        this.nameView = (TextView) finder.internalFindViewById(R.id.tv_good_name);
        this.priceView = (TextView) finder.internalFindViewById(R.id.tv_good_price);
        this.statusView = (ImageView) finder.internalFindViewById(R.id.img_status);
        // The send button is not kept in a field; it is looked up only to attach the buy handler.
        View view = finder.internalFindViewById(R.id.btn_send);
        // A handler is attached only when its view exists in the layout, so a missing id leaves
        // that handler unwired instead of throwing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgGoodsLinkSelfItemView_.this.onBuyClick();
                }
            });
        }
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgGoodsLinkSelfItemView_.this.onAvatarClick();
                }
            });
        }
        if (this.containerView != null) {
            this.containerView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgGoodsLinkSelfItemView_.this.onContainerClick();
                }
            });
            this.containerView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ChatMsgGoodsLinkSelfItemView_.this.onContainerLongClick();
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire when the finger lifts.
                    return true;
                }
            });
        }
    }

    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflation must come before the notify call, because onViewChanged looks children up
            // by id and would get null before they exist.
            inflate(getContext(), R.layout.chat_message_good_item_view_own, this);
            this.viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
