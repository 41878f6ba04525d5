/*
 * Shows a goods card with image, name, price and a send button. bindContent fills the card from
 * the message held by the base class. Pressing send posts a SendGoodsEvent on the default EventBus
 * for whichever subscriber handles it.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.wrappers.SendGoodsEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.chat_message_send_good_detail_item)
public class ChatMsgGoodsTipsItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.icon_good)
    protected SquareDraweeView goodsImage;

    @ViewById(R.id.tv_good_name)
    protected TextView goodsName;

    @ViewById(R.id.tv_good_price)
    protected TextView goodsPrice;

    @ViewById(R.id.btn_send)
    protected Button sendButton;

    public ChatMsgGoodsTipsItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        this.goodsImage.setUri(Uri.parse(this.message.getPhotoUrl()));
        this.goodsName.setText(this.message.getTitle());
        // The label is the key_price string with the ex-desc value appended directly and no
        // separator, so any spacing must come from the resource or the value.
        this.goodsPrice.setText(getContext().getString(R.string.key_price) + this.message.getExDesc());
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    @Click(R.id.btn_send)
    protected void onSendClick() {
        // A fresh event with no payload is posted on each press, so the subscriber gets no message
        // data from it.
        EventBus.getDefault().post(new SendGoodsEvent());
    }
}
