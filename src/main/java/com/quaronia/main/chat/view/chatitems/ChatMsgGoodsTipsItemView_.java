/*
 * Produces ready ChatMsgGoodsTipsItemView instances. create() builds the view, whose constructor
 * registers it on its own notifier, then calls onFinishInflate. That method inflates
 * chat_message_send_good_detail_item once and triggers onViewChanged, which fills the annotated
 * fields and connects the send button to onSendClick.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsTipsItemView_ extends ChatMsgGoodsTipsItemView implements HasViews, OnViewChangedListener {
    /**
     * True after the first inflate, so later onFinishInflate calls skip straight to the
     * superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public ChatMsgGoodsTipsItemView_(Context context) {
        super(context);
        initViewChangedHelper();
    }

    public static ChatMsgGoodsTipsItemView create(Context context) {
        ChatMsgGoodsTipsItemView_ view = new ChatMsgGoodsTipsItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangedHelper() {
        // Registration targets the current static notifier, so the own helper is swapped in just
        // for that call and the previous one is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.goodsImage = (SquareDraweeView) finder.internalFindViewById(R.id.icon_good);
        this.goodsName = (TextView) finder.internalFindViewById(R.id.tv_good_name);
        this.goodsPrice = (TextView) finder.internalFindViewById(R.id.tv_good_price);
        this.sendButton = (Button) finder.internalFindViewById(R.id.btn_send);
        // If the layout has no btn_send, sendButton stays null and no handler is attached.
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgGoodsTipsItemView_.this.onSendClick();
                }
            });
        }
    }

    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.chat_message_send_good_detail_item, this);
            // Runs after inflate so the id lookups in onViewChanged find the new children.
            this.viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
