/*
 * Shows a chat-list entry for SKU customer support: the last message text, its formatted time and
 * an unread badge, all read from the SkuKfManager singleton, and a tap opens support. setup runs
 * once the layout's views are bound. After that, refresh reads the manager again for every
 * StatusCode event posted to the default EventBus while the view is attached to a window.
 * Registration follows attach and detach, so a detached entry gets no refreshes and shows the
 * values from its last refresh.
 */
package com.quaronia.main.shop.kf.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.helpers.ChatMsgTimeHelper;
import com.quaronia.main.helpers.managers.kf.SkuKfManager;

import app.events.StatusCode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_chat_sku_kf_entrance)
public class ChatSkuKFEntranceView extends RelativeLayout {

    @ViewById(R.id.avatar)
    public SquareDraweeView avatarView;

    @ViewById(R.id.txt_name)
    public NiceEmojiTextView nameView;

    @ViewById(R.id.txt_time)
    public TextView timeView;

    @ViewById(R.id.txt_content)
    public NiceEmojiTextView contentView;

    @ViewById(R.id.chat_img_icon)
    public ImageView iconView;

    @ViewById(R.id.tv_count)
    public TextView countView;

    public ChatSkuKFEntranceView(Context context) {
        super(context);
    }

    public ChatSkuKFEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSkuKFEntranceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The badge is capped at "99+", so 150 shows "99+" and 42 shows "42". A count of zero or less
     * hides the badge with GONE. Visibility is set only when it would actually change.
     */
    private void updateCount(TextView countView, int unreadCount) {
        if(countView == null){
            return;
        }

        if(unreadCount > 0){
            if(unreadCount > 99){
                countView.setText("99+");
            }else{
                countView.setText(String.valueOf(unreadCount));
            }
            if(countView.getVisibility() != View.VISIBLE){
                countView.setVisibility(View.VISIBLE);
            }
        }else{
            if(countView.getVisibility() == View.VISIBLE){
                countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This must run after the views are bound, because refresh writes to contentView, timeView and
     * countView, which are null before then.
     */
    @AfterViews
    public void setup() {
        refresh();

        setOnClickListener(this::onEntranceClick);
    }

    public void refresh() {
        contentView.setText(SkuKfManager.getInstance().getLastMessageContent());

        long timestamp = SkuKfManager.getInstance().getLastMessageTime();
        // A time of zero or less hides the time label instead of formatting it against the current
        // clock.
        if(timestamp > 0){
            timeView.setText(ChatMsgTimeHelper.formatChatTime(timestamp, System.currentTimeMillis()));
            timeView.setVisibility(VISIBLE);
        }else{
            timeView.setVisibility(GONE);
        }

        updateCount(countView, SkuKfManager.getInstance().getUnreadCount());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks mean repeated attach or detach calls never register the same
        // subscriber twice or unregister one that is not registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivery is on the main thread because refresh touches views. The event's value is ignored,
     * so any StatusCode triggers a full re-read of the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCode statusCode){
        refresh();
    }

    private void onEntranceClick(View view){
        SkuKfManager.getInstance().openSupport(getContext());
    }
}
