/*
 * Builds the chat row for a product link received from the other party. create() constructs the
 * view and calls onFinishInflate(), which inflates the goods layout once and then notifies
 * viewHelper. onViewChanged() then binds the time, container, avatar, icon, name and price views
 * by id. It attaches handlers for the btn_send button, the avatar, and both click and long click
 * on the container. bindContent depends on these fields, so the view must come from create()
 * first.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsLinkOtherItemView_ extends ChatMsgGoodsLinkOtherItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents the goods layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean hasInflated = false;
    /**
     * Carries this view as its single listener, so inflation ends in onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ChatMsgGoodsLinkOtherItemView_(Context context)
    {
        super(context);
        registerViewChangeHelper();
    }

    /**
     * Use this factory to get a view whose fields and listeners are already set.
     */
    public static ChatMsgGoodsLinkOtherItemView create(Context context)
    {
        ChatMsgGoodsLinkOtherItemView_ chatmsggoodslinkotheritemview_ = new ChatMsgGoodsLinkOtherItemView_(context);
        chatmsggoodslinkotheritemview_.onFinishInflate();
        return chatmsggoodslinkotheritemview_;
    }

    private void registerViewChangeHelper()
    {
        // The previous static notifier is swapped out while this view registers with viewHelper,
        // then put back unchanged.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        timeView = (TextView)viewfinder.internalFindViewById(R.id.txt_time);
        containerView = viewfinder.internalFindViewById(R.id.container);
        avatarView = (BaseAvatarView)viewfinder.internalFindViewById(R.id.avatar);
        goodsIconView = (SquareDraweeView)viewfinder.internalFindViewById(R.id.icon_good);
        nameView = (TextView)viewfinder.internalFindViewById(R.id.tv_good_name);
        priceView = (TextView)viewfinder.internalFindViewById(R.id.tv_good_price);
        // btn_send is looked up only to receive a click listener and is not stored in a field.
        View view = viewfinder.internalFindViewById(R.id.btn_send);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onBuyClick();
                }

            });
        // Each listener is attached only if its view was found; a missing id leaves that view
        // without a handler.
        if(avatarView != null)
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAvatarClick();
                }

            });
        // The container gets both listeners. Because the long-click listener returns true, a long
        // press does not also trigger onContainerClick.
        if(containerView != null)
        {
            containerView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onContainerClick();
                }

            });
            containerView.setOnLongClickListener(new android.view.View.OnLongClickListener() {

                public boolean onLongClick(View view)
                {
                    onContainerLongClick();
                    return true;
                }

            });
        }
    }

    @Override
    public void onFinishInflate()
    {
        if(!hasInflated)
        {
            hasInflated = true;
            // Inflating before notifying is required, since onViewChanged searches the freshly
            // added children.
            inflate(getContext(), R.layout.chat_message_good_item_view_else, this);
            viewHelper.notifyViewChanged(this);
        }
        // The super call runs on every invocation, not just the first.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }
}
