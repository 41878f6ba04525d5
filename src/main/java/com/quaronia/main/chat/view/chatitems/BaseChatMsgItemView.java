/*
 * Base for chat message rows. bind stores the holder's message and time flag, shows or hides the
 * time label returned by the subclass, then calls the subclass's bindContent. Subclasses share the
 * click helpers: a content click logs an analytics event for two card types and routes the message
 * link, an avatar click opens the sender's profile, and a long press goes to the listener stored
 * by setOnLongClickListener. The helpers read the message stored by the latest bind.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.data.ChatMsgHolder;
import com.quaronia.main.chat.helpers.ChatMsgTimeHelper;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;

public abstract class BaseChatMsgItemView extends RelativeLayout implements ViewWrapper.ViewBinder<ChatMsgHolder> {
    private static final String TAG = "BaseChatMsgItemView";
    /**
     * Set by bind; null until the first bind, and every click helper reads it.
     */
    protected ChatMsgData.Msg message;
    protected ChatMsgRecyclerViewAdapter.OnMessageLongClickListener longClickListener;
    /**
     * Copied from holder.checked on each bind; decides whether the time label is shown.
     */
    protected boolean showTime = false;

    public BaseChatMsgItemView(Context context) {
        super(context);
    }

    /**
     * Final so every row binds in the same order, time label first and content second; any
     * Throwable from either is printed and swallowed, so a failure in updateTimeView skips
     * bindContent for that row.
     */
    @Override
    public final void bind(ChatMsgHolder holder) {
        message = holder.msg;
        showTime = holder.checked;

        Log.e(TAG, "bind " + holder.msg.getSenderId());

        try {
            updateTimeView(getTimeView());
            bindContent();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Called after message and showTime are set for the current holder.
     */
    public abstract void bindContent();

    protected abstract TextView getTimeView();

    private void updateTimeView(TextView txtTime) {
        if (showTime) {
            // getCTime is multiplied by 1000, so it is read as seconds; for example 1,700 becomes
            // 1,700,000 ms, formatted against the current time.
            txtTime.setText(ChatMsgTimeHelper.formatChatTime(message.getCTime() * 1000L, System.currentTimeMillis()));
            txtTime.setVisibility(VISIBLE);
        } else {
            txtTime.setVisibility(GONE);
        }
    }

    protected static void setTopRounding(RemoteDraweeView imageView) {
        if (imageView == null) {
            return;
        }

        float radius = ScreenUtils.dp2px(4.0f);
        // Fresco's radii run top-left, top-right, bottom-right, bottom-left, so only the two top
        // corners get the 4dp radius.
        RoundingParams rp = RoundingParams.fromCornersRadii(radius, radius, 0, 0);
        imageView.getHierarchy().setRoundingParams(rp);
    }

    protected static void setLeftRounding(RemoteDraweeView imageView) {
        if (imageView == null) {
            return;
        }

        float radius = ScreenUtils.dp2px(4.0f);
        // Same order, so only the top-left and bottom-left corners are rounded.
        RoundingParams rp = RoundingParams.fromCornersRadii(radius, 0, 0, radius);
        imageView.getHierarchy().setRoundingParams(rp);
    }

    /**
     * Does nothing without a message or link; the analytics event is logged before routing, and a
     * parse or routing exception is printed instead of thrown.
     */
    protected final void onContentClick() {
        if (message == null || TextUtils.isEmpty(message.getLink())) {
            return;
        }

        reportBrandTapped(message.getLink(), message);
        try {
            Router.handleUrl(Uri.parse(message.getLink()), new ContextRouteHandler(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: setOnLongClickListener must have been called, since the listener is used
     * without a null check.
     */
    protected final void onLongClick2() {
        longClickListener.onLongClick(message);
    }


    /**
     * Builds a User carrying only the sender id and routes to that user's profile URI.
     */
    protected final void openUserProfile() {
        User user = new User();
        user.setUid(message.getSenderId());
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getContext()));
    }

    /**
     * Overloads View.setOnLongClickListener with a different parameter type; it only stores the
     * listener for onLongClick2 and attaches nothing to the view.
     */
    public final void setOnLongClickListener(ChatMsgRecyclerViewAdapter.OnMessageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 统计 消息点击率数据
     *
     * @param url     点击链接
     * @param message 消息信息
     */
    protected void reportBrandTapped(String url, ChatMsgData.Msg message) {
        try {
            if (message == null || TextUtils.isEmpty(message.getType())) {
                return;
            }
            // Only types display1 and display2, matched case-insensitively, map to a label; for
            // example "DISPLAY2" yields active_card, and any other type returns without logging.
            String type = "";
            if (message.getType().equalsIgnoreCase("display1")) {
                type = "image_card";
            } else if (message.getType().equalsIgnoreCase("display2")) {
                type = "active_card";
            }

            if (TextUtils.isEmpty(type)) {
                return;
            }
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("url", url);
            paramsMap.put("type", type);
            paramsMap.put("msg_id", String.valueOf(message.getMsgId()));
            // Logs brand_chat_tapped with the url, type label and message id; any exception in
            // this method is printed and ignored.
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "brand_chat_tapped", paramsMap);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
