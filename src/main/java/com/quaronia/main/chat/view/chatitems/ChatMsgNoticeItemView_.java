/*
 * Produces ready ChatMsgNoticeItemView instances. create() builds the view, and the constructor
 * registers it on its own notifier. onFinishInflate then inflates chat_message_notice_item_view
 * once and has that notifier call onViewChanged to fill the two label fields. No listeners are set
 * up.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgNoticeItemView_ extends ChatMsgNoticeItemView implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated only on the first onFinishInflate call.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public ChatMsgNoticeItemView_(Context context) {
        super(context);
        initViewChangedHelper();
    }

    public static ChatMsgNoticeItemView create(Context context) {
        ChatMsgNoticeItemView_ view = new ChatMsgNoticeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangedHelper() {
        // Swaps in the own notifier only for registration, then restores the previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public void onViewChanged(HasViews finder) {
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.contentText = (TextView) finder.internalFindViewById(R.id.txt_content);
    }

    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.chat_message_notice_item_view, this);
            // Must follow inflate so the lookups find the labels.
            this.viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
